/*
 * Contract for containers that take items, count them, hand out an iterator and copy their items
 * into a java.util Collection.
 */
package jc.lib.container.collection;

import java.util.Collection;
import java.util.Iterator;

public interface JcICollection<T> {
	boolean addItem( T pItem );
	int getItemCount();
	boolean isEmpty();
	Iterator<T> getIterator();
	void copyTo( Collection<T> pCollection );
}
