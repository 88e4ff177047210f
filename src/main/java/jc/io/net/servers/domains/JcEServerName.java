/*
 * Maps each host name to the server that serves it, and uses the host name as its string form.
 */
package jc.io.net.servers.domains;

import jc.io.net.servers.JcEServer;

public enum JcEServerName {

	CBSOFT_WORK(JcEServer.WINDOWS, "beta-host.example"),
	CBSOFT_BIZ(JcEServer.LINUX, "alpha-host.example"),

	JAYC_INFO(JcEServer.LINUX, "gamma-host.example"),
	FLORIAN_DEICHL_DE(JcEServer.LINUX, "delta-host.example"),
	TP_FORUM_DE(JcEServer.LINUX, "epsilon-host.example"),

	;

	public final JcEServer Server;
	public final String Address;

	JcEServerName(JcEServer pServer, String pAddress) {
		Server = pServer;
		Address = pAddress;
	}

	@Override
	public String toString() {
		// JcEServerSubdomainName builds its full names from this value.
		return Address;
	}
}
