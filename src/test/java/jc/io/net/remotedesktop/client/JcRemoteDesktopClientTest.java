/*
 * Runs the remote desktop client against a server started once in this JVM on the lowest port
 * registered for it: UComms calls, the raw Comms streams, an SSL connection check and the client
 * frame. Frame work goes through onEdt, which runs a call on the Swing event thread, waits for it
 * and returns its result or rethrows its exception in the test thread. Controls are found by
 * walking the component tree, buttons by their text.
 */
package jc.io.net.remotedesktop.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.Timeout.ThreadMode;

import jc.io.net.ports.infos.JcEPortUsingApp;
import jc.io.net.remotedesktop.client.logic.Comms;
import jc.io.net.remotedesktop.client.test.ClientSslConnectionTest;
import jc.io.net.remotedesktop.client.util.UComms;
import jc.io.net.remotedesktop.server.JcRemoteDesktopServer;
import jc.io.net.remotedesktop.shared.entities.SupportUser;
import jc.io.net.remotedesktop.shared.entities.User;
import jc.io.net.remotedesktop.shared.enums.OpCode;
import jc.lib.gui.controls.tagged.TagValue;

/** Against the stand-in server; the frames are never disposed, as dispose ends the JVM. */
@Timeout(value = 60, threadMode = ThreadMode.SEPARATE_THREAD)
class JcRemoteDesktopClientTest {
	private static JcRemoteDesktopServer sServer;

	@BeforeAll static void startServer() throws Exception {
		// Class.forName with one argument also initialises the class, so its static block runs
		// here.
		Class.forName(JcRemoteDesktopClient.class.getName()); // registers the app, as its start does
		sServer = new JcRemoteDesktopServer(JcEPortUsingApp.JcRemoteDesktopServer.getMinPort());
		// The server runs on a thread of its own so that the setup can return.
		new Thread(sServer::run).start();
	}
	@AfterAll static void stopServer() {
		sServer.close();
	}

	private static boolean isListed(final String pId) throws Exception {
		// Asks the server for its current list and matches on the ID field alone.
		return UComms.getUserList().stream().anyMatch(u -> pId.equals(u.ID));
	}

	@Test void supportRequestIsListedWithDetailsUntilCancelled() throws Exception {
		final String id = UComms.getUniqueId();
		assertNotNull(id);
		final User user = new User(id, "carol");
		// 4711 is the port given with the request; it shows up after the address in the details
		// below.
		UComms.receiveSupport(user, 4711);
		assertTrue(isListed(id));
		final SupportUser su = UComms.getSupportInfosForUser(user);
		assertEquals(id + " carol @127.0.0.1:4711", su.toString());
		UComms.cancelReceiveSupport(user);
		assertFalse(isListed(id));
		// Once cancelled, the server has no details for the user, and the lookup yields null.
		assertNull(UComms.getSupportInfosForUser(user));
	}

	@Test void serverErrorReachesCallerAsIOException() throws Exception {
		// try-with-resources closes the connection even when an assertion fails.
		try (final Comms comms = Comms.getComms()) {
			// Sends a response op code as if it were a request; the error coming back must reach
			// the caller as an IOException naming that op code.
			comms.getDOS().writeOpCode(OpCode.UNIQUE_ID_RESP);
			final IOException e = assertThrows(IOException.class, () -> comms.getDIS().readResponseCode(OpCode.UNIQUE_ID_RESP));
			assertEquals("Unexpected op code [UNIQUE_ID_RESP]!", e.getMessage());
		}
	}

	@Test void sslConnectionTestGetsReplyUntilClosed() throws Exception {
		// Passes as long as the constructor returns without throwing, within the class timeout.
		new ClientSslConnectionTest("localhost", JcEPortUsingApp.JcRemoteDesktopServer.getMinPort());
	}

	private static <T> T onEdt(final Callable<T> pCall) throws Exception {
		// The lists carry the result and the exception out of the lambda, which cannot assign
		// locals; invokeAndWait has finished before they are read.
		final List<T> ret = new ArrayList<>();
		final List<Exception> error = new ArrayList<>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				ret.add(pCall.call());
			} catch (final Exception e) {
				error.add(e);
			}
		});
		if (!error.isEmpty()) throw error.get(0);
		// A call that returns null still adds null, so get(0) also works for calls such as the one
		// in click.
		return ret.get(0);
	}

	private static <T extends Component> List<T> find(final Container pParent, final Class<T> pType, final List<T> pFound) {
		for (final Component c : pParent.getComponents()) {
			// Components inside a TagValue are skipped, so get(0) on JTextField hits a field of
			// the frame itself, not the one within the name TagValue; the search goes depth first
			// in tree order.
			if (pType.isInstance(c) && !(c.getParent() instanceof TagValue)) pFound.add(pType.cast(c));
			if (c instanceof Container) find((Container) c, pType, pFound);
		}
		return pFound;
	}
	private static AbstractButton button(final JcRemoteDesktopClient pFrame, final String pText) {
		// get throws NoSuchElementException when no button has that text, which fails the test.
		return find(pFrame, AbstractButton.class, new ArrayList<>()).stream().filter(b -> pText.equals(b.getText())).findFirst().get();
	}
	private static void click(final JcRemoteDesktopClient pFrame, final String pText) throws Exception {
		onEdt(() -> {
			// doClick runs the listeners at once on the event thread, so their effects are done
			// when click returns.
			button(pFrame, pText).doClick();
			return null;
		});
	}

	@Test void framesButtonsRequestAndCancelSupportAndFieldsAreRestored() throws Exception {
		// The frame is built on the event thread, as Swing wants.
		final JcRemoteDesktopClient frame = onEdt(JcRemoteDesktopClient::new);
		final TagValue name = find(frame, TagValue.class, new ArrayList<>()).get(0);
		final JTextField password = find(frame, JTextField.class, new ArrayList<>()).get(0);
		onEdt(() -> {
			name.setText("dora");
			password.setText("pw");
			return null;
		});
		// The buttons are fetched once; their enabled state is read again after each click.
		final AbstractButton receive = button(frame, "Receive Support");
		final AbstractButton cancel = button(frame, "Cancel");
		final AbstractButton give = button(frame, "Give Support");

		// After a request only Cancel is enabled, and the server lists the id the frame saved
		// under UNIQUE_ID_KEY.
		click(frame, "Receive Support");
		assertTrue(cancel.isEnabled());
		assertFalse(receive.isEnabled() || give.isEnabled());
		final String id = frame.getSettings().loadString(JcRemoteDesktopClient.UNIQUE_ID_KEY, null);
		assertTrue(isListed(id));

		click(frame, "Cancel");
		assertFalse(cancel.isEnabled());
		assertTrue(receive.isEnabled() && give.isEnabled());
		assertFalse(isListed(id));

		// save stores each field under the name of the frame member holding it, found by
		// reflection, so a new frame of the same class loads the values back.
		frame.getSettings().save(name); // as dispose does
		frame.getSettings().save(password);
		final JcRemoteDesktopClient next = onEdt(JcRemoteDesktopClient::new);
		assertEquals("dora", find(next, TagValue.class, new ArrayList<>()).get(0).getText());
		assertEquals("pw", find(next, JTextField.class, new ArrayList<>()).get(0).getText());
	}

	@Test void generatePasswordFillsThePasswordAndRequestsNoSupport() throws Exception {
		final JcRemoteDesktopClient frame = onEdt(JcRemoteDesktopClient::new);
		final JTextField password = find(frame, JTextField.class, new ArrayList<>()).get(0);
		onEdt(() -> {
			find(frame, TagValue.class, new ArrayList<>()).get(0).setText("erin");
			password.setText("pw");
			return null;
		});
		click(frame, "Generate Password");
		assertNotEquals("pw", password.getText());
		assertEquals(12, password.getText().length());
		// Generating must leave the support state alone: Receive stays enabled and Cancel
		// disabled, as before any request.
		assertTrue(button(frame, "Receive Support").isEnabled());
		assertFalse(button(frame, "Cancel").isEnabled());
	}
}
