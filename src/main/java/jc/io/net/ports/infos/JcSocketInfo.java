/*
 * Immutable pairing of a network protocol with a port number.
 */
package jc.io.net.ports.infos;

public class JcSocketInfo {

	public final JcENetProtocol Protocol;
	public final int Port;
	public JcSocketInfo(JcENetProtocol pProtocol, int pPort) {
		Protocol = pProtocol;
		Port = pPort;
	}

}
