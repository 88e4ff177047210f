package jc.lib.collection.conversion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;

public class JcUEnumeration {

	/**@return the remaining elements, which can be iterated more than once; null for null */
	public static <T> ArrayList<T> _toIterable( final Enumeration<T> pEnumeration ) {
		if( pEnumeration == null ) return null;
		// Collections.list drains the enumeration, so it cannot be read again afterwards.
		return Collections.list( pEnumeration );
	}
}
