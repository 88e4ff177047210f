package jc.lib.encryption;

import java.util.prefs.Preferences;

import jc.lib.gui.window.dialog.JcUDialog;
import jc.lib.lang.string.JcUByteArray;
import jc.lib.lang.variable.primitives.arrays.JcUCharArr;

/**Stores passwords encrypted in the user preferences. <br>
 * The salt is not stored with the password; it is built from the class name, user name and app name. <br>
 * passwords should not be stored in the String class as this sensible data might be open for a long time on the heap/stack */
public class JcUPassword {
	public static enum EMode {
		GET_SKIP_REQUEST,
		GET_REQUESTIFMISSING,
		RESET_ALWAYSREQUEST
	}
	public static class SecureBytesWrapper implements AutoCloseable {
		private byte[] mBytes;

		public SecureBytesWrapper( byte[] pBytes ) {
			mBytes = pBytes;
		}

		public byte[] getBytes() {
			return mBytes;
		}

		@Override
		public void close() {
			// close() may be called more than once; after the first call the array is cleared and
			// getBytes() returns null.
			if( mBytes == null )
				return;
			JcUByteArray.clear( mBytes );
			mBytes = null;
		}
	}
	public static class SecureCharsWrapper implements AutoCloseable {
		private char[] mChars;

		public SecureCharsWrapper( char[] pChars ) {
			mChars = pChars;
		}

		public char[] getChars() {
			return mChars;
		}

		@Override
		public void close() {
			// Same rule as for bytes: the array is cleared once and then released, so getChars()
			// returns null afterwards.
			if( mChars == null )
				return;
			JcUCharArr.clear( mChars );
			mChars = null;
		}
	}
	/** @param pMode: GET_SKIP_REQUEST:  will return null if password not present (good for testing and testrunners), <br>
	 *                GET_REQUESTIFMISSING:  will show password-dialog only if no password is stored, <br>
	 *                RESET_ALWAYSREQUEST:  will always re-ask for password       <br><br>
	 * please overwrite the char array in your code when you're done using it in order to keep this sensible data from lingering in ram! */
	public static char[] getPassword( String pAppName, String pUserName, EMode pMode ) throws Exception {
		//look for pw
		final Preferences appNode = Preferences.userNodeForPackage( JcUPassword.class ).node( pAppName );
		// Each user has one entry under the app node, keyed by the user name; null means no
		// password has been stored yet.
		String hash = appNode.get( pUserName, null );
		// The skip mode never shows a dialog and returns null when nothing is stored.
		if( hash == null && pMode == EMode.GET_SKIP_REQUEST ) {
			return null;
		}
		// A missing entry, or the reset mode, asks the user and stores the new entry before it is
		// decrypted below.
		if( hash == null || pMode == EMode.RESET_ALWAYSREQUEST ) {
			final char[] passChars = JcUDialog.showInputPassword( null, "Enter Password", "Please enter password for [" + pUserName + "]@[" + pAppName + "]", true );
			// Returns null when the dialog yields no password; nothing is stored in that case.
			if( passChars == null ) {
				return null;
			}
			//encrypt hash and store it
			hash = storePassword( pAppName, pUserName, passChars );
		}
		// Decryption uses the same salt as storePassword, so app name and user name must match the
		// ones used when storing.
		return JcPasswordBasedEncryption.decryptPasswordToCharArray2( getSalt( pAppName, pUserName ), hash );
	}
	public static SecureCharsWrapper getPasswordWrapped( String pAppName, String pUserName, EMode pMode ) throws Exception {
		return new SecureCharsWrapper( getPassword( pAppName, pUserName, pMode ) );
	}
	public static byte[] getPasswordBytes( String pAppName, String pUserName, EMode pMode ) throws Exception {
		final char[] password = getPassword( pAppName, pUserName, pMode );
		// The char copy is cleared right after conversion; the caller owns the returned bytes and
		// should clear them.
		final byte[] passBytes = JcUCharArr.toBytes( password );
		JcUCharArr.clear( password );
		return passBytes;
	}
	public static SecureBytesWrapper getPasswordBytesWrapped( String pAppName, String pUserName, EMode pMode ) throws Exception {
		return new SecureBytesWrapper( getPasswordBytes( pAppName, pUserName, pMode ) );
	}

	/** @return hash */
	public static String storePassword( String pAppName, String pUserName, char[] pPassChars ) throws Exception {
		final String hash = JcPasswordBasedEncryption.encryptPasswordToString2( getSalt( pAppName, pUserName ), pPassChars );
		final Preferences appNode = Preferences.userNodeForPackage( JcUPassword.class ).node( pAppName );
		appNode.put( pUserName, hash );
		return hash;
	}

	private static String getSalt( String pAppName, String pUserName ) throws Exception {
		// The salt depends only on this class name, the user name and the app name, so "test user"
		// in "my test app" always gets the same salt.
		return JcUPassword.class.getName() + ":" + pUserName + "@" + pAppName;
	}

	public static void main( String[] args ) throws Exception {
		final String appName = "my test app";
		final String userName = "test user";
		final char[] pw = JcUPassword.getPassword( appName, userName, EMode.GET_REQUESTIFMISSING );
		System.out.print( "PW: " );
		for( final char c : pw ) {
			System.out.print( c );
		}
		System.out.println();
	}
}
