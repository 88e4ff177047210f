package jc.lib.lang.variable.primitives.arrays;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import jc.lib.lang.string.JcUByteArray;

public class JcUCharArr {

	/** overwrites every char with 0; null is ignored */
	public static void clear( final char[] pChars ) {
		if( pChars != null ) Arrays.fill( pChars, '\0' );
	}

	/**@return the chars as UTF-8, without passing through a String; null for null */
	public static byte[] toBytes( final char[] pChars ) {
		if( pChars == null ) return null;
		final ByteBuffer buffer = StandardCharsets.UTF_8.encode( CharBuffer.wrap( pChars ) );
		// The encoder's backing array can be larger than the encoded bytes; only position to limit
		// is copied.
		final byte[] ret = Arrays.copyOfRange( buffer.array(), buffer.position(), buffer.limit() );
		// Wipes the encoder's array so no second copy of the bytes is left behind.
		JcUByteArray.clear( buffer.array() );
		return ret;
	}
}
