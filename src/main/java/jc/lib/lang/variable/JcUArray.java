package jc.lib.lang.variable;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class JcUArray {

	/**@return the items as a list backed by the array; null for null */
	@SafeVarargs public static <T> List<T> _toIterable( final T... pItems ) {
		if( pItems == null ) return null;
		// The list is fixed-size and writes through to pItems; add and remove throw.
		return Arrays.asList( pItems );
	}

	/** compares with Objects.equals, so null finds a null entry */
	public static <T> boolean _contains( final T[] pItems, final T pItem ) {
		if( pItems == null ) return false;
		for( final T t : pItems ) {
			if( Objects.equals( t, pItem ) ) return true;
		}
		return false;
	}

	/** example: _toString(" or ", a, b) gives "a or b" */
	@SafeVarargs public static <T> String _toString( final String pSeparator, final T... pItems ) {
		final StringBuilder sb = new StringBuilder();
		for( int i = 0; i < pItems.length; i++ ) {
			if( i > 0 ) sb.append( pSeparator );
			// A null item appends as "null".
			sb.append( pItems[i] );
		}
		return sb.toString();
	}
}
