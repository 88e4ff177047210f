package jc.lib.container.collection;

/**
 * Containers that can copy their items into a new array.
 */
public interface JcIArrayProjectable<T> {
	Object[] toArray();
	/**@param pSampleArray gives the array's type; used itself when large enough */
	@SuppressWarnings( "unchecked" ) T[] toArray( T... pSampleArray );
	/**
	 * Gets the array's type from the class, for when no sample array exists.
	 */
	T[] toArray( Class<T> pSampleClass );
}
