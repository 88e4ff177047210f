package jc.lib.encryption;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import jc.lib.lang.string.JcUByteArray;
import jc.lib.lang.variable.primitives.arrays.JcUCharArr;

/**
 * AES-GCM with a key derived from the salt by PBKDF2; the text is the Base64 of the random IV and
 * the cipher text. GCM authenticates, so a wrong salt fails instead of giving other chars.
 */
public class JcPasswordBasedEncryption {
	private static final int	IV_BYTES	= 12;
	private static final int	TAG_BITS	= 128;

	private static Cipher getCipher( final String pSalt, final int pMode, final byte[] pIV ) throws Exception {
		// The salt string serves as both PBKDF2 password and salt, with 65536 iterations and a
		// 256-bit key; the same salt always derives the same key, which decryption relies on.
		final PBEKeySpec spec = new PBEKeySpec( pSalt.toCharArray(), pSalt.getBytes( StandardCharsets.UTF_8 ), 65536, 256 );
		final byte[] key = SecretKeyFactory.getInstance( "PBKDF2WithHmacSHA256" ).generateSecret( spec ).getEncoded();
		spec.clearPassword();
		final Cipher ret = Cipher.getInstance( "AES/GCM/NoPadding" );
		// GCM needs a new IV for each encryption under the same key; the caller supplies it.
		ret.init( pMode, new SecretKeySpec( key, "AES" ), new GCMParameterSpec( TAG_BITS, pIV ) );
		JcUByteArray.clear( key );
		return ret;
	}

	public static String encryptPasswordToString2( final String pSalt, final char[] pPassword ) throws Exception {
		final byte[] iv = new byte[IV_BYTES];
		new SecureRandom().nextBytes( iv );
		final byte[] plain = JcUCharArr.toBytes( pPassword );
		final byte[] encrypted = getCipher( pSalt, Cipher.ENCRYPT_MODE, iv ).doFinal( plain );
		JcUByteArray.clear( plain );
		// Layout is 12 IV bytes, then the cipher text with the 16-byte tag at its end; a 5-byte
		// password gives 12 + 5 + 16 = 33 bytes, 44 Base64 chars.
		final byte[] ret = Arrays.copyOf( iv, IV_BYTES + encrypted.length );
		System.arraycopy( encrypted, 0, ret, IV_BYTES, encrypted.length );
		return Base64.getEncoder().encodeToString( ret );
	}

	/**@throws javax.crypto.AEADBadTagException when pSalt is not the one the text was made with */
	public static char[] decryptPasswordToCharArray2( final String pSalt, final String pEncrypted ) throws Exception {
		final byte[] data = Base64.getDecoder().decode( pEncrypted );
		// The first 12 bytes are the IV; the rest, tag included, is checked and decrypted. Input
		// shorter than 12 bytes fails here.
		final byte[] plain = getCipher( pSalt, Cipher.DECRYPT_MODE, Arrays.copyOf( data, IV_BYTES ) ).doFinal( data, IV_BYTES, data.length - IV_BYTES );
		final CharBuffer chars = StandardCharsets.UTF_8.decode( ByteBuffer.wrap( plain ) );
		JcUByteArray.clear( plain );
		// The decoder's buffer can be larger than the text, so only position to limit is copied.
		final char[] ret = Arrays.copyOfRange( chars.array(), chars.position(), chars.limit() );
		JcUCharArr.clear( chars.array() );
		return ret;
	}
}
