/*
 * Checks by hand that a TLS link to a local server works. The static block sets the look and feel,
 * registers the app and checks for updates before main runs. main takes the port from the first
 * argument, or else the server's minimum port. The constructor then does the handshake, sends one
 * fixed text and prints everything that arrives until the server closes the stream.
 */
package jc.io.net.remotedesktop.client.test;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.PublicKey;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import jc.io.net.ports.infos.JcEPortUsingApp;
import jc.io.net.remotedesktop.shared.util.JcRemoteDesktopInfos;
import jc.lib.gui.util.JcUGui;
import jc.lib.io.files.smallupdater.JcSmallUpdateChecker;
import jc.lib.io.net.sockets.server.JcUCertificate;
import jc.lib.io.net.sockets.server.JcUSslServerSocketFactory;
import jc.lib.lang.app.JcAppInfo;
import jc.lib.lang.app.JcEAppReleaseState;
import jc.lib.lang.app.JcUApp;

@JcAppInfo(aTitle = "JC Remote Desktop Client", bVMjr = 0, cVMnr = 0, dVSec=1, eVState=JcEAppReleaseState.PROOF_OF_CONCEPT, fRelYr = 2023, gRelMth = 11, hRelDy = 10)
public class ClientSslConnectionTest {
	static {
		JcUGui.setSystemLookAndFeel();
		JcUApp.init();
		JcSmallUpdateChecker.checkForUpdate(true);
	}
	public static void main(String[] args) throws Exception {
		System.out.println(JcUApp.getDefaultDialogTitle());
		System.out.println("\t" + JcUApp.getDefaultCommandLine());
		
		// With no arguments the lowest port of the server's range is used; an argument that is not
		// a number throws NumberFormatException.
		final int port = args.length < 1 ? JcEPortUsingApp.JcRemoteDesktopServer.getMinPort() : Integer.parseInt(args[0]);
		new ClientSslConnectionTest("localhost", port);
	}

	@SuppressWarnings("resource")
	public ClientSslConnectionTest(String pHost, int pPort) throws Exception {
		// Paths are resolved relative to this class, hence the res/ prefix; Comms does not need it
		// because it loads relative to Res itself.
		final PublicKey pk = JcUCertificate.loadPublicKey(getClass(), "res/cbsoft.pub");
		final X509Certificate cert = (X509Certificate) JcUCertificate.loadCertificate(getClass(), "res/cbsoft.cer");
		
		final SSLSocketFactory socketFactory = JcUSslServerSocketFactory.createSocketFactory(JcRemoteDesktopInfos.TLS_PROTOCOL, pk, cert);
		final SSLSocket socket = (SSLSocket) socketFactory.createSocket(pHost, pPort);
		
		socket.startHandshake();
		
		final InputStream in = socket.getInputStream();
		final OutputStream out = socket.getOutputStream();
		
		final String SEND_STR = "wean, heast!!! laiwand l\u00e4ssig oida!!!";
		System.out.println("Sending: " + SEND_STR);
		// getBytes with no argument encodes with the platform default charset, so the non-ASCII
		// character's bytes depend on the system.
		out.write(SEND_STR.getBytes());
		out.flush();
		System.out.println("\tSent.");
		
		System.out.println("\tReading...");
		final byte[] buffer = new byte[1024];
		while (true) {
			// Blocks until data arrives and returns -1 only once the peer closes its side, which
			// ends the loop; each chunk of up to 1024 bytes is printed as it comes.
			final int len = in.read(buffer);
			if (len < 0) {
				System.out.println("All done.");
				break;
			}
			System.out.println("\tReceived: " + new String(buffer, 0, len));
		}
	}
}
