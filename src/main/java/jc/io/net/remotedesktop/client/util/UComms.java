/*
 * Client-side request helpers. Each one opens its own connection through Comms.getComms, writes an
 * opcode and its arguments, then reads the expected response code and any payload. The nested
 * try-with-resources close the reader, the writer and the connection whether the method returns or
 * throws. getUserList and getSupportInfosForUser first read a count, and the latter treats zero as
 * meaning there is no support entry.
 */
package jc.io.net.remotedesktop.client.util;

import java.util.ArrayList;

import jc.io.net.remotedesktop.client.logic.Comms;
import jc.io.net.remotedesktop.shared.entities.SupportUser;
import jc.io.net.remotedesktop.shared.entities.User;
import jc.io.net.remotedesktop.shared.enums.OpCode;
import jc.io.net.remotedesktop.shared.logic.dataio.DIS;
import jc.io.net.remotedesktop.shared.logic.dataio.DOS;

public class UComms {

	public static String getUniqueId() throws Exception {
		try (final Comms comms = Comms.getComms()) {
			try (final DIS dis = comms.getDIS()) {
				try (final DOS dos = comms.getDOS()) {
					dos.writeOpCode(OpCode.UNIQUE_ID_REQ);
					// Reads the reply's opcode, passing UNIQUE_ID_RESP as the one expected; the ID
					// string follows it.
					dis.readResponseCode(OpCode.UNIQUE_ID_RESP);
					final String uniqueId = dis.readString();
					System.out.println("UComms.getUniqueId() Got unique ID: " + uniqueId);
					return uniqueId;
				}
			}
		}
	}

	public static void receiveSupport(User pUser, int pPort) throws Exception {
		try (final Comms comms = Comms.getComms()) {
			try (final DIS dis = comms.getDIS()) {
				try (final DOS dos = comms.getDOS()) {
					dos.writeOpCode(OpCode.SUPPORT_REQ);
					dos.writeUser(pUser);
					// Order on the wire: opcode, then the full user record, then the port as an
					// int.
					dos.writeInt(pPort);
					System.out.println("SENT PORT: " + pPort);
					dis.readResponseCode(OpCode.SUPPORT_RESP);
					System.out.println("UComms.receiveSupport() Requested support.");
				}
			}
		}
	}

	public static void cancelReceiveSupport(User pUser) throws Exception {
		try (final Comms comms = Comms.getComms()) {
			try (final DIS dis = comms.getDIS()) {
				try (final DOS dos = comms.getDOS()) {
					dos.writeOpCode(OpCode.CANCEL_SUPPORT_REQ);
					// Only the user's ID is sent here, not the full record that receiveSupport
					// writes.
					dos.writeString(pUser.ID);
					dis.readResponseCode(OpCode.CANCEL_SUPPORT_RESP);
					System.out.println("UComms.receiveSupport() Support request cancelled.");
				}
			}
		}
	}
	
	public static ArrayList<User> getUserList() throws Exception {
		try (final Comms comms = Comms.getComms()) {
			try (final DIS dis = comms.getDIS()) {
				try (final DOS dos = comms.getDOS()) {
					dos.writeOpCode(OpCode.USERLIST_REQ);
					dis.readResponseCode(OpCode.USERLIST_RESP);
					final int count = dis.readInt();
					// count sets the list's initial size, and exactly count user records are read
					// after it; a count of 0 gives an empty list.
					final ArrayList<User> ret = new ArrayList<>(count);
					for (int i = 0; i < count; i++) {
						ret.add(dis.readUser());
					}
					System.out.println("UComms.getUserList() Got users: " + ret.size());
					return ret;
				}
			}
		}
	}
	public static SupportUser getSupportInfosForUser(User pUser) throws Exception {
		try (final Comms comms = Comms.getComms()) {
			try (final DIS dis = comms.getDIS()) {
				try (final DOS dos = comms.getDOS()) {
					dos.writeOpCode(OpCode.SUPPORT_DETAILS_REQ);
					dos.writeString(pUser.ID);
					dis.readResponseCode(OpCode.SUPPORT_DETAILS_RESP);
					final int count = dis.readInt();
					// A zero count means the server has no support details for this user, so null
					// is returned and callers must check for it; any other count reads exactly one
					// record.
					if (count == 0) return null;
					return dis.readSupportUser();
				}
			}
		}
	}

}
