/*
 * STAND-IN: the real remote desktop server is another program, not part of this code. This small
 * replacement speaks the protocol as the client writes and reads it, on loopback, with the key pair
 * in stubs/cbsoft.p12 whose certificate the client pins. It keeps the support requests in memory.
 */
package jc.io.net.remotedesktop.server;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import jc.io.net.ports.infos.JcEPortUsingApp;
import jc.io.net.remotedesktop.shared.entities.SupportUser;
import jc.io.net.remotedesktop.shared.enums.OpCode;
import jc.io.net.remotedesktop.shared.logic.dataio.DIS;
import jc.io.net.remotedesktop.shared.logic.dataio.DOS;
import jc.io.net.remotedesktop.shared.util.JcRemoteDesktopInfos;
import jc.lib.io.JcCloser;

public class JcRemoteDesktopServer implements AutoCloseable {

	public static final String	KEYSTORE_FILE		= "stubs/cbsoft.p12";
	private static final char[]	KEYSTORE_PASSWORD	= "standin".toCharArray();

	public static void main(final String... args) throws Exception {
		final JcRemoteDesktopServer server = new JcRemoteDesktopServer(JcEPortUsingApp.JcRemoteDesktopServer.getMinPort());
		System.out.println("Stand-in remote desktop server listening on " + server.mServerSocket.getLocalSocketAddress());
		server.run();
	}

	private final ServerSocket							mServerSocket;
	private final LinkedHashMap<String, SupportUser>	mSupportUsers	= new LinkedHashMap<>();	// by user ID, in order of request

	public JcRemoteDesktopServer(final int pPort) throws Exception {
		final KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (final InputStream in = new FileInputStream(KEYSTORE_FILE)) {
			keyStore.load(in, KEYSTORE_PASSWORD);
		}
		final KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keyStore, KEYSTORE_PASSWORD);
		final SSLContext context = SSLContext.getInstance(JcRemoteDesktopInfos.TLS_PROTOCOL);
		context.init(kmf.getKeyManagers(), null, null);
		mServerSocket = context.getServerSocketFactory().createServerSocket(pPort, 50, InetAddress.getLoopbackAddress());
	}

	/** accepts connections until closed, each one handled in a thread of its own */
	public void run() {
		while (!mServerSocket.isClosed()) {
			try {
				final Socket socket = mServerSocket.accept();
				new Thread(() -> handle(socket), "connection " + socket.getRemoteSocketAddress()).start();
			} catch (final IOException e) {
				if (!mServerSocket.isClosed()) e.printStackTrace();
			}
		}
	}

	/** reads the client's version and one op code, answers it and closes */
	private void handle(final Socket pSocket) {
		try (pSocket; final DIS dis = new DIS(pSocket); final DOS dos = new DOS(pSocket)) {
			try {
				final short major = dis.readShort();
				final short minor = dis.readShort();
				final OpCode code = dis.readOpCode();
				System.out.println(pSocket.getRemoteSocketAddress() + " version " + major + "." + minor + ": " + code);
				answer(code == null ? OpCode.$UNKNOWN$ : code, pSocket, dis, dos);
			} catch (final Exception e) {
				System.out.println("\tError: " + e);
				dos.writeError(OpCode.ERROR_UNKNOWN_ERROR, e.getMessage());
			}
		} catch (final Exception e) {
			System.out.println("\tConnection lost: " + e);
		}
	}

	private void answer(final OpCode pCode, final Socket pSocket, final DIS pDIS, final DOS pDOS) throws IOException {
		switch (pCode) {
			case UNIQUE_ID_REQ: {
				pDOS.writeOpCode(OpCode.UNIQUE_ID_RESP);
				pDOS.writeString(UUID.randomUUID().toString());
				return;
			}
			case SUPPORT_REQ: {
				final SupportUser user = new SupportUser(pDIS.readUser(), pSocket.getInetAddress().getHostAddress(), pDIS.readInt());
				synchronized (mSupportUsers) {
					mSupportUsers.put(user.ID, user);
				}
				pDOS.writeOpCode(OpCode.SUPPORT_RESP);
				return;
			}
			case CANCEL_SUPPORT_REQ: {
				final String id = pDIS.readString();
				synchronized (mSupportUsers) {
					mSupportUsers.remove(id);
				}
				pDOS.writeOpCode(OpCode.CANCEL_SUPPORT_RESP);
				return;
			}
			case USERLIST_REQ: {
				synchronized (mSupportUsers) {
					pDOS.writeOpCode(OpCode.USERLIST_RESP);
					pDOS.writeInt(mSupportUsers.size());
					for (final SupportUser user : mSupportUsers.values()) {
						pDOS.writeUser(user);
					}
				}
				return;
			}
			case SUPPORT_DETAILS_REQ: {
				final String id = pDIS.readString();
				final SupportUser user;
				synchronized (mSupportUsers) {
					user = mSupportUsers.get(id);
				}
				pDOS.writeOpCode(OpCode.SUPPORT_DETAILS_RESP);
				pDOS.writeInt(user == null ? 0 : 1);
				if (user != null) pDOS.writeSupportUser(user);
				return;
			}
			default:
				throw new IOException("Unexpected op code [" + pCode + "]!");
		}
	}

	@Override public void close() {
		JcCloser.closeSilently(mServerSocket);
	}
}
