package jc.lib.lang.string;

public class JcUString {

	/**@return pString pCount times in a row; null for null */
	public static String _repeat( final String pString, final int pCount ) {
		if( pString == null ) return null;
		// A negative pCount throws IllegalArgumentException; 0 gives an empty string.
		return pString.repeat( pCount );
	}
}
