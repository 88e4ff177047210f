/*
 * Reads protocol data from a socket's input stream. It decodes op codes, strings, ints and user
 * records in the same field order that DOS writes them. readResponseCode checks that a reply is
 * either an error or one of the codes the caller expected.
 */
package jc.io.net.remotedesktop.shared.logic.dataio;

import java.io.IOException;
import java.net.Socket;

import jc.io.net.remotedesktop.shared.entities.SupportUser;
import jc.io.net.remotedesktop.shared.entities.User;
import jc.io.net.remotedesktop.shared.enums.OpCode;
import jc.lib.io.stream.data.JcDIS;
import jc.lib.lang.variable.JcUArray;

public class DIS implements AutoCloseable {

	private final JcDIS mDIS;

	public DIS(Socket pSocket) throws IOException {
		this.mDIS = new JcDIS(pSocket.getInputStream());
	}

	public short readShort() throws IOException { return this.mDIS.readShort(); }
	public int readInt() throws IOException { return this.mDIS.readInt(); }

	public String readString() throws IOException { return this.mDIS.readUTF_NullSafe(); }

	@Override
	public void close() throws Exception { this.mDIS.close(); }

	public OpCode readOpCode() throws IOException {
		return OpCode.resolve(readShort());
	}

	/**
	 * An error code is always followed by a message string, which is read here so the stream stays
	 * aligned before it is thrown as an IOException. Any other code that is not in pExpected is
	 * also turned into an IOException.
	 */
	public OpCode readResponseCode(OpCode...pExpected) throws IOException{
		final OpCode code =  readOpCode();
		if (code.IsError) {
			final String errMsg = readString();
			throw new IOException(errMsg); //@formatter:off
		} else
		if( !JcUArray._contains(pExpected, code) ) {
			throw new IOException("Unexpected response code! Got ["+code+"],  but expected ["+JcUArray._toString(" or ", pExpected)+"]."); 
		}
		return code;
	}

	/**
	 * Reads the fields in the order ID then name, matching DOS.writeUser.
	 */
	public User readUser() throws IOException{ //@formatter:off
		final String userId = readString();
		final String userName = readString();
		return new User(
				userId,
				userName);
	}
	
	/**
	 * Reads ID, name and address as strings, then the port as an int, matching the order in
	 * DOS.writeSupportUser.
	 */
	public SupportUser readSupportUser() throws IOException{
		//@formatter:off
		final String userId = readString();
		final String userName = readString();
		final String address = readString();
		final int port = readInt();
		return new SupportUser(
				userId,
				userName,
				address, 
				port);
	}
	//@formatter:on
}
