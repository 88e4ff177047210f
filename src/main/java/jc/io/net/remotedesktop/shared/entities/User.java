/*
 * Holds a user's identifier and display name as immutable public fields; toString shows only the
 * name.
 */
package jc.io.net.remotedesktop.shared.entities;

public class User {

	public final String ID;
	public final String UserName;

	public User(String pID, String pUserName) {
		ID = pID;
		UserName = pUserName;
	}

	public User(User pOriginal) {
		this(pOriginal.ID, pOriginal.UserName);
	}

	@Override
	public String toString() {
		return UserName;
	}
}
