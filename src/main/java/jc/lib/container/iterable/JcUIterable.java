/*
 * Turns any Iterable into arrays by copying it into an ArrayList first, and finds the item at a
 * position by walking the iteration from the start.
 */
package jc.lib.container.iterable;

import java.lang.reflect.Array;
import java.util.ArrayList;

public class JcUIterable {

	private static <T> ArrayList<T> toList( final Iterable<T> pIterable ) {
		final ArrayList<T> ret = new ArrayList<>();
		for( final T t : pIterable ) {
			ret.add( t );
		}
		return ret;
	}

	public static <T> Object[] toArray( final Iterable<T> pIterable ) {
		return toList( pIterable ).toArray();
	}
	public static <T> T[] toArray( final Iterable<T> pIterable, final T[] pSampleArray ) {
		return toList( pIterable ).toArray( pSampleArray );
	}
	@SuppressWarnings( "unchecked" ) public static <T> T[] toArray( final Iterable<T> pIterable, final Class<T> pSampleClass ) {
		// The empty array of pSampleClass only carries the element type, so ArrayList.toArray
		// allocates a new array of the right length.
		return toArray( pIterable, (T[]) Array.newInstance( pSampleClass, 0 ) );
	}

	/**@throws IndexOutOfBoundsException when pIndex is not below the item count */
	public static <T> T getItemByIndex( final Iterable<T> pIterable, final int pIndex ) {
		int index = 0;
		for( final T t : pIterable ) {
			// index counts every item passed, so a negative or too large pIndex ends the loop with
			// index equal to the item count; example: three items and pIndex 5 report count 3.
			if( index++ == pIndex ) return t;
		}
		throw new IndexOutOfBoundsException( "Index [" + pIndex + "] is not below the item count [" + index + "]!" );
	}
}
