package jc.lib.lang.string;

import java.util.Arrays;

public class JcUByteArray {

	/** overwrites every byte with 0; null is ignored */
	public static void clear( final byte[] pBytes ) {
		// Used to wipe key and password bytes once they are no longer needed.
		if( pBytes != null ) Arrays.fill( pBytes, (byte) 0 );
	}
}
