/*
 * Opens a TLS connection to the remote-desktop server and wraps it in the project's data streams.
 * getComms stores the first server from HOSTS that accepts a connection in a static field. Later
 * calls skip the search and connect straight to that server, so every call returns a new
 * connection that the caller must close. The private constructor loads the key and certificate,
 * completes the handshake and sends the app version before any request is made. close shuts the
 * writer, the reader and the socket.
 */
package jc.io.net.remotedesktop.client.logic;

import java.io.IOException;
import java.net.ConnectException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import jc.io.net.remotedesktop.client.res.Res;
import jc.io.net.remotedesktop.shared.logic.dataio.DIS;
import jc.io.net.remotedesktop.shared.logic.dataio.DOS;
import jc.io.net.remotedesktop.shared.util.JcRemoteDesktopInfos;
import jc.lib.io.JcCloser;
import jc.lib.io.net.sockets.server.JcUCertificate;
import jc.lib.io.net.sockets.server.JcUSslServerSocketFactory;
import jc.lib.lang.app.JcApp;
import jc.lib.lang.app.JcUApp;

public class Comms implements AutoCloseable {

	/**
	 * Stays null until a connection succeeds, and nothing here resets it, so after that every call
	 * goes to this one server.
	 */
	private static JcRemoteDesktopInfos.ServerDef sServer = null;
	private final DIS mDIS;
	private final DOS mDOS;
	private final SSLSocket mSocket;
	
	public static Comms getComms() throws Exception {
		// Only failures other than refused connections or missing algorithms are kept here, and
		// the last one becomes the cause of the final IOException.
		Exception lastException = null;
		if (sServer == null) {
			for (JcRemoteDesktopInfos.ServerDef server : JcRemoteDesktopInfos.HOSTS) {
				try {
					System.out.println("Trying to connect to " + server);
					final Comms comms = new Comms(server.Host, server.Port);
					sServer = server;
					return comms;
				} catch (NoSuchAlgorithmException nsaex) {
					// silently skip this server and try the next one
				} catch (ConnectException cex) {
					System.err.println("Could not connect to " + server);
				}catch (Exception e) {
					lastException = e;
					System.err.println("Comms.getComms() -----------------------------------------------------");
					e.printStackTrace();
				}
			}
		}
		
		if (sServer == null) 
			throw new IOException("Cannot connect to any server!", lastException);

		// Runs on every call after the first success; a new connection is opened to the stored
		// server.
		return new Comms(sServer.Host, sServer.Port);
	}

	@SuppressWarnings("resource")
	private Comms(final String pHost, final int pPort) throws Exception {
		final PublicKey pk = JcUCertificate.loadPublicKey(Res.class, "cbsoft.pub");
		final X509Certificate cert = (X509Certificate) JcUCertificate.loadCertificate(Res.class, "cbsoft.cer");
		
		final SSLSocketFactory socketFactory = JcUSslServerSocketFactory.createSocketFactory(JcRemoteDesktopInfos.TLS_PROTOCOL, pk, cert);
		mSocket = (SSLSocket) socketFactory.createSocket(pHost, pPort);
		
		// A failed handshake or version write closes the socket before the exception moves on.
		try {
			mSocket.startHandshake();
		
			mDIS = new DIS(mSocket);
			mDOS = new DOS(mSocket);
		
			final JcApp app = JcUApp.getRegisteredApp();
			// Major and then minor, each cast to short, are the first data written after the
			// handshake.
			mDOS.writeShort((short) app.mVersion.mMajor);
			mDOS.writeShort((short) app.mVersion.mMinor);
		
			mSocket.getOutputStream().flush();
		} catch (final Exception e) {
			JcCloser.closeSilently(mSocket);
			throw e;
		}
	}

	public DIS getDIS() {		return mDIS;	}
	public DOS getDOS() {		return mDOS;	}

	@Override
	public void close() throws Exception {
		JcCloser.close(mDOS, mDIS, mSocket);
	}
}
