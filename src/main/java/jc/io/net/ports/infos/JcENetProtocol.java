package jc.io.net.ports.infos;

public enum JcENetProtocol {
	IP(null),							// Internet Protocol
	TCP(null),							// Transmission Control Protocol
	TCPS(null),		//XXX Test
	UDP(null),							// User Datagram Protocol
	
	HTTP(TCP),
	HTTPS(HTTP),
	WEBSOCKET(HTTPS)
	;
	
	/**
	 * Protocol this one is layered on; null for the base protocols.
	 */
	public final JcENetProtocol Parent;
	private JcENetProtocol(JcENetProtocol pParent) {
		Parent = pParent;
	}
}
