/*
 * Carries a user's identity plus the network address and port where that user can be reached for
 * support, built either from raw values or from an existing User.
 */
package jc.io.net.remotedesktop.shared.entities;

public class SupportUser extends User {

	public final String Address;
	public final int Port;

	public SupportUser(String pID, String pUserName, String pAddress, int pPort) {
		super(pID, pUserName);
		this.Address = pAddress;
		this.Port = pPort;
	}


	public SupportUser(User pUser, String pAddress, int pPort) {
		this(pUser.ID, pUser.UserName, pAddress, pPort);
	}

	@Override
	public String toString() {
		// The output has the form "id name @address:port".
		return ID + " " + UserName + " @" + Address + ":" + Port;
	}
}
