/*
 * Writes protocol data to a socket's output stream. It offers primitive and string writers, plus
 * op code, error and user-record writers whose field order must match the reads in DIS.
 */
package jc.io.net.remotedesktop.shared.logic.dataio;

import java.io.IOException;
import java.net.Socket;

import jc.io.net.remotedesktop.shared.entities.SupportUser;
import jc.io.net.remotedesktop.shared.entities.User;
import jc.io.net.remotedesktop.shared.enums.OpCode;
import jc.lib.io.stream.data.JcDOS;

public class DOS implements AutoCloseable {

	private final JcDOS mDOS;

	public DOS(Socket pSocket) throws IOException {
		this.mDOS = new JcDOS(pSocket.getOutputStream());
	}

	public void writeShort(short pValue) throws IOException { this.mDOS.writeShort(pValue); }
	public void writeInt(int pValue) throws IOException { this.mDOS.writeInt(pValue); }

	public void writeString(String pString) throws IOException { this.mDOS.writeUTF_NullSafe(pString); }

	@Override
	public void close() throws Exception { this.mDOS.close(); }

	/**
	 * Sends only the code's short Value, which OpCode.resolve maps back on the other end.
	 */
	public void writeOpCode(OpCode pOpCode) throws IOException { writeShort(pOpCode.Value);	}

	/**
	 * Writes the code followed by its message, the pair that DIS.readResponseCode expects for
	 * codes flagged IsError.
	 */
	public void writeError(OpCode pCode, String pMessage) throws IOException {
		writeOpCode( pCode );
		writeString( pMessage );
	}

	/**
	 * Writes two strings, the ID then the name, with no length or type prefix of its own.
	 */
	public void writeUser(User pUser) throws IOException{ //@formatter:off
		writeString(pUser.ID);
		writeString(pUser.UserName);
	}
	
	/**
	 * Writes the three strings before the int port, and a change here must be mirrored in
	 * DIS.readSupportUser.
	 */
	public void writeSupportUser(SupportUser pSupportUser) throws IOException{
		//@formatter:off
		writeString(pSupportUser.ID);
		writeString(pSupportUser.UserName);
		writeString(pSupportUser.Address);
		writeInt(pSupportUser.Port);
	}

}
