/*
 * Collects the connection constants for the remote desktop service: the TLS protocol name and the
 * list of server host/port pairs that clients can use.
 */
package jc.io.net.remotedesktop.shared.util;

import jc.io.net.ports.infos.JcEPortUsingApp;

public class JcRemoteDesktopInfos {

	public static final String TLS_PROTOCOL = "TLSv1.3";

	public static class ServerDef {
		public final String	Host;
		public final int	Port;
		public ServerDef(String pHost, int pPort) {
			Host = pHost;
			Port = pPort ;
		}
		@Override
		public String toString() { return Host+":"+Port; }
	}

	/**
	 * Both hosts use the same port, the minimum port of the JcRemoteDesktopServer entry.
	 */
	public static final ServerDef CBSOFT_HOST_1 = new ServerDef("alpha-host.example", JcEPortUsingApp.JcRemoteDesktopServer.getMinPort());
	public static final ServerDef CBSOFT_HOST_2 = new ServerDef("beta-host.example", JcEPortUsingApp.JcRemoteDesktopServer.getMinPort());

	public static final ServerDef[] HOSTS = {
			CBSOFT_HOST_1,
			CBSOFT_HOST_2,
	};

}
