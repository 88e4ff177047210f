/*
 * Stores a password under an app and user name and reads it back through the user preferences,
 * without asking for it. It also checks that stored text copied under another user name does not
 * decrypt. Each test removes the app's preferences node afterwards.
 */
package jc.lib.encryption;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.prefs.Preferences;

import javax.crypto.AEADBadTagException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import jc.lib.encryption.JcUPassword.EMode;

class JcUPasswordTest {
	private static final String APP = "JcUPasswordTest app";

	/**
	 * Removing the node keeps values from leaking into the next test or into the next run on the
	 * same machine.
	 */
	@AfterEach void removeApp() throws Exception {
		Preferences.userNodeForPackage(JcUPassword.class).node(APP).removeNode();
	}

	@Test void storedPasswordComesBackWithoutRequest() throws Exception {
		// With nothing stored, this mode gives null instead of asking the user.
		assertNull(JcUPassword.getPassword(APP, "anna", EMode.GET_SKIP_REQUEST));
		// A non-ASCII character checks that the chars survive storing and reading unchanged.
		JcUPassword.storePassword(APP, "anna", "s\u00e9cret".toCharArray());
		assertArrayEquals("s\u00e9cret".toCharArray(), JcUPassword.getPassword(APP, "anna", EMode.GET_SKIP_REQUEST));
	}

	@Test void storedTextGivesNothingUnderAnotherUser() throws Exception {
		final String hash = JcUPassword.storePassword(APP, "anna", "secret".toCharArray());
		// The stored text is copied unchanged under another user key. The authentication tag then
		// fails, so the text is bound to the user name it was stored for.
		Preferences.userNodeForPackage(JcUPassword.class).node(APP).put("bert", hash);
		assertThrows(AEADBadTagException.class, () -> JcUPassword.getPassword(APP, "bert", EMode.GET_SKIP_REQUEST));
	}
}
