package jc.lib.container.queue.simple;

import java.io.Serializable;
import java.util.Objects;
import java.util.function.Predicate;

import jc.lib.container.collection.JcIArrayProjectable;
import jc.lib.container.iterable.JcUIterable;
import jc.lib.container.queue.JcLinkedListIterator;
import jc.lib.container.queue.JcLinkedListNode;

public class JcSimpleLinkedList<T> implements Serializable, Iterable<T>, JcIArrayProjectable<T> {
	private static final long serialVersionUID = -1930838729368459109L;
	protected JcLinkedListNode<T> mFirstNode = null;
	protected JcLinkedListNode<T> mLastNode  = null;
	protected int                 mItemCount = 0;
	
	
	/**@return true, the item is always added
	 *  Adds item at the end of the queue.*/
	public boolean addItem( final T pItem ) {
		JcLinkedListNode<T> newNode = new JcLinkedListNode<>( pItem );
		if( mFirstNode == null ) { //linked list is empty, no nodes set yet
			mFirstNode = newNode;
			mLastNode = newNode;
		} else {
			mLastNode.next = newNode;
			mLastNode      = newNode;			
		}
		mItemCount++;
		return true;
	}

	public T removeFirstItem() {
		final T ret = mFirstNode == null ? null : mFirstNode.item;

		// Covers both the empty list (both ends null, returns null) and a single node; either way
		// the list ends empty with count 0.
		if( mFirstNode == mLastNode ) {
			mFirstNode = null;
			mLastNode  = null;
			mItemCount = 0;
			return ret;
		}

		// the second item moves into the first node, so the first node reference stays valid
		mFirstNode.item = mFirstNode.next.item;
		// When only two nodes were present, the head node becomes the last node as well.
		if( mFirstNode.next == mLastNode ) {
			mLastNode = mFirstNode;
		}
		mFirstNode.next = mFirstNode.next.next;
		mItemCount--;
		return ret;
	}
	public T removeItem( final Predicate<T> pPredicate ) {
		if( mFirstNode == null ) return null;
		if( pPredicate.test( mFirstNode.item ) ) {
			return this.removeFirstItem();
		}
		// The head was already tested above, so the walk starts at its successor and keeps
		// prevNode for unlinking.
		for( JcLinkedListNode<T> prevNode = mFirstNode; prevNode.next != null; prevNode = prevNode.next ) {
			final JcLinkedListNode<T> currentNode = prevNode.next;
			if( pPredicate.test( currentNode.item ) ) {
				final T ret = currentNode.item;
				prevNode.next = currentNode.next;
				// Removing the tail moves mLastNode back to its predecessor, which keeps addItem
				// appending at the right place.
				if( currentNode == mLastNode ) {
					mLastNode = prevNode;
				}
				if( currentNode.next != null ) { //currentNode is not last element?
					currentNode.item = currentNode.next.item;
				}
				mItemCount--;
				return ret;
			}
		}
		return null;
	}
	/**removes the first item equal to pItem; use {@link #removeItem_id} to remove by identity*/
	public T removeItem( final T pItem ) {
		// Passes the item to Objects.equals, so a null pItem removes the first null entry.
		return this.removeItem( p -> Objects.equals( p, pItem ) );
	}
	/**removes the first item identical to pItem*/
	public T removeItem_id( final T pItem ) {
		return this.removeItem( p -> p == pItem );
	}
	
	/**returns the current count of elements in the collection*/
	public int getItemCount(){
		return this.mItemCount;
	}

	@Override public JcLinkedListIterator<T> iterator() {
		// The iterator starts at a dummy node placed ahead of the head, so its first step yields
		// the first item.
		JcLinkedListNode<T> prevNode = new JcLinkedListNode<T>( null );
		prevNode.next =  mFirstNode;
		return new JcLinkedListIterator<>( prevNode );
	}

	@Override public Object[] toArray() {
		return JcUIterable.toArray(this);
	}

	@Override public T[] toArray( T... pSampleArray ) {
		return JcUIterable.toArray(this,pSampleArray);
	}
	@Override public T[] toArray( Class<T> pSampleClass ) {
		return JcUIterable.toArray(this,pSampleClass);
	}

	@Override public String toString() {
		return this.toString( ", " );
	}
	public String toString( final String pSeparator ) {
		final StringBuilder sb = new StringBuilder();
		// The separator goes only between items, so [a, b] prints "a, b" and an empty list prints
		// "".
		for( JcLinkedListNode<T> node = mFirstNode; node != null; node = node.next ) {
			sb.append( node.item );
			if( node.next != null ) {
				sb.append( pSeparator );
			}
		}
		return sb.toString();
	}

	public T get( int pIndex ) {
		return JcUIterable.getItemByIndex(this, pIndex);
	}
}
