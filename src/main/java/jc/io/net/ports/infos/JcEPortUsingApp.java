/*
 * Registers each known app with the protocol and port pairs it listens on, so the port tools can
 * scan every constant for its lowest or highest port, print it as text, or find ports shared
 * between apps. Each constant hands its sockets to the varargs constructor, and one declared
 * without arguments, such as JcNewsOverwatch, gets an empty array.
 */
package jc.io.net.ports.infos;

import java.util.Arrays;

public enum JcEPortUsingApp {
	JcAppManager(new JcSocketInfo(JcENetProtocol.HTTP, 6543), new JcSocketInfo(JcENetProtocol.HTTPS, 6543), new JcSocketInfo(JcENetProtocol.WEBSOCKET, 6544))
	, JcAppSuiteServer_cbsoft_work(new JcSocketInfo(JcENetProtocol.HTTP, 8088))
	, JcAppSuiteServer_cbsof_biz(new JcSocketInfo(JcENetProtocol.HTTP, 8086))
	, JcDnd5InventoryManager(new JcSocketInfo(JcENetProtocol.HTTP, 8096))
	, JcEmailServer(new JcSocketInfo(JcENetProtocol.HTTP, 25), new JcSocketInfo(JcENetProtocol.HTTP, 587), new JcSocketInfo(JcENetProtocol.HTTP, 465))
	, JcInsultGeneratorCooperationServer(new JcSocketInfo(JcENetProtocol.HTTP, 8091))
	, JcKeepAliveServer(new JcSocketInfo(JcENetProtocol.HTTP, 8092))
	, JcNewsOverwatch
	, JcPingServiceServer(new JcSocketInfo(JcENetProtocol.UDP, 8095))
	, JcPollenChecker(new JcSocketInfo(JcENetProtocol.HTTP, 8087))
	, JcProjectManager(new JcSocketInfo(JcENetProtocol.HTTP, 8084))
	, JcRemoteDesktopServer(new JcSocketInfo(JcENetProtocol.TCPS, 8093))
	, JcRemoteDesktopWebServer(new JcSocketInfo(JcENetProtocol.HTTP, 8094))
	, JcRemoteShellServer(new JcSocketInfo(JcENetProtocol.HTTP, 8097))
	, JcWebClipboard(new JcSocketInfo(JcENetProtocol.HTTP, 8085))
	, KeepRemoteDirUpToDate		// IP?
	, MemoryTiles(new JcSocketInfo(JcENetProtocol.HTTP, 8089))
	, MySQL_cbsoft_biz(new JcSocketInfo(JcENetProtocol.HTTPS, 3306))
	, Payara_cbsoft_work(new JcSocketInfo(JcENetProtocol.HTTPS, 8081))
	, Payara_admin_cbsoft_work(new JcSocketInfo(JcENetProtocol.HTTPS, 4848))
	, Payara_cbsoft_biz(new JcSocketInfo(JcENetProtocol.HTTPS, 8082))
	, Payara_admin_cbsoft_biz(new JcSocketInfo(JcENetProtocol.HTTPS, 4848))
	;

	private final JcSocketInfo[] mUsedSockets;
	private JcEPortUsingApp(JcSocketInfo... pUsedSockets) {
		mUsedSockets = pUsedSockets;
	}
	
	/**
	 * Returns a copy of the array, so callers cannot reorder or replace the constant's entries;
	 * the JcSocketInfo objects inside are shared.
	 */
	public JcSocketInfo[] getUsedSockets() {
		if (mUsedSockets == null) return null;
		return Arrays.copyOf(mUsedSockets, mUsedSockets.length);
	}
	
	/**
	 * Scans for the smallest port. For JcAppManager, min(6543, 6543, 6544) gives 6543; with no
	 * sockets the loop never runs and Integer.MAX_VALUE comes back.
	 */
	public int getMinPort() {
		if (mUsedSockets == null) return -1;
		int min = Integer.MAX_VALUE;
		for (final JcSocketInfo s : mUsedSockets) {
			min = Math.min(min, s.Port);
		}
		return min;
	}
	/**
	 * Mirror of getMinPort; with no sockets it yields Integer.MIN_VALUE.
	 */
	public int getMaxPort() {
		if (mUsedSockets == null) return -1;
		int max = Integer.MIN_VALUE;
		for (final JcSocketInfo s : mUsedSockets) {
			max = Math.max(max, s.Port);
		}
		return max;
	}
	
	
	/**
	 * Lists name and sockets, e.g. "JcAppManager (HTTP:6543, HTTPS:6543, WEBSOCKET:6544)".
	 */
	@Override
	public String toString() {
		if (mUsedSockets == null) return name();
		final String SEP = ", ";
		final StringBuilder sb = new StringBuilder();
		sb.append(name() + " (");
		for (final JcSocketInfo us : mUsedSockets) {
			sb.append(us.Protocol + ":" + us.Port + SEP);
		}
		// Drops the trailing separator left by the loop; with no sockets nothing was appended, so
		// the result is "JcNewsOverwatch ()".
		if (sb.toString().endsWith(SEP)) sb.setLength(sb.length() - SEP.length());
		sb.append(")");
		return sb.toString();
	}
	
	
	public static void main(String[] args) {
		new JcSocketInfo(JcENetProtocol.HTTP, 6543);
		new JcSocketInfo(JcENetProtocol.HTTPS, 6543);
	}
	
}
