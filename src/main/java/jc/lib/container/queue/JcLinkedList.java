/*
 * Extends the singly linked list with head insertion, bulk adds from iterables, arrays and
 * enumerations, a membership test, copying and clearing. All tail adds go through addItem, and
 * head inserts splice new nodes before the current head while keeping mFirstNode, mLastNode and
 * mItemCount in step.
 */
package jc.lib.container.queue;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Objects;

import jc.lib.collection.conversion.JcUEnumeration;
import jc.lib.container.collection.JcICollection;
import jc.lib.container.queue.simple.JcSimpleLinkedList;
import jc.lib.lang.variable.JcUArray;

public class JcLinkedList<T> extends JcSimpleLinkedList<T> implements JcICollection<T> {
	private static final long serialVersionUID = 8601912095361715200L;
	
	public JcLinkedList() {}
	public JcLinkedList( JcLinkedList<T> pOriginal ) {
		this();
		this.addItems( pOriginal );
	}
	public JcLinkedList( Iterable<T> pIterable) {
		this();
		this.addItems( pIterable );
	}
	@SafeVarargs
	public JcLinkedList( T... pItems ) {
		this();
		this.addItems( pItems );
	}
	
	/**@return true, the item is always added
	 *  Adds item at the end of the queue.*/
	@Override public boolean addItem( final T pItem ) {
		return super.addItem( pItem );
	}
	/**
	 * Links the node before the current head and counts it; on an empty list it is the last node too.
	 */
	public boolean addItemFirst( final T pItem ) {
		mItemCount++;
		JcLinkedListNode<T> newNode = new JcLinkedListNode<>( pItem );
		newNode.next=mFirstNode;
		mFirstNode=newNode;
		if( mLastNode == null ) mLastNode = newNode;
		return true;
	}
	/**
	 * Returns false for null or an empty source and true once any item was appended; each item
	 * goes through addItem, so an override of it applies here too.
	 */
	public boolean addItems( final Iterable<? extends T> pItems ) {
		if( pItems == null ) return false;
		boolean changed = false;
		for( final T t : pItems ) {
			this.addItem( t );
			changed = true;
		}
		return changed;
	}
	public boolean addItems( final T... pItems ) {
		return this.addItems( JcUArray._toIterable( pItems ) );
	}
	public boolean addItems( final Enumeration<? extends T> pItems ) {
		return this.addItems( JcUEnumeration._toIterable( pItems ));
	}
	public boolean addItemsFirst( final Iterable<? extends T> pItems ) {
		// The source is iterated twice, once to test for emptiness and once to add, so it must
		// yield a fresh iterator each time.
		if( pItems == null || !pItems.iterator().hasNext() ) {
			return false;
		}
		else {
			final JcLinkedListNode<T> oldFirstNode = mFirstNode;
			JcLinkedListNode<T> left = null;
			for( final T t: pItems ) {
				final JcLinkedListNode<T> newNode = new JcLinkedListNode<>( t );
				// Each node first points at the old head; the next pass relinks it, so only the
				// last new node keeps that link, and adding a,b before x gives a,b,x.
				newNode.next = oldFirstNode;
				mItemCount++;
				if( left == null ) {
					mFirstNode = newNode; // first new item becomes the head
				}
				else {
					left.next = newNode;
				}
				left = newNode;
			}
			if( oldFirstNode == null ) mLastNode = left; // the list was empty
			return true;
		}
	}
	public boolean addItemsFirst( final T... pItems ) {
		return this.addItemsFirst( JcUArray._toIterable( pItems ) );
	}
	public boolean addItemsFirst( final Enumeration<? extends T> pItems ) {
		return this.addItemsFirst( JcUEnumeration._toIterable( pItems ));
	}
	@Override public int getItemCount() {
		return mItemCount;
	}
	@Override public boolean isEmpty(){
		// Treats any count below one as empty.
		if( mItemCount < 1 )	return true;
		else					return false ;
	}
	@Override public Iterator<T> getIterator() {
		return super.iterator();
	}
	@Override public void copyTo( final Collection<T> pCollection ) {
		// Items are appended to the target in head-to-tail order.
		for( T t : this ) {
			pCollection.add( t );
		}
	}
	public boolean containsItem( Object pItem ) {
		for( T t : this ) {
			// Objects.equals lets a null argument match a null item.
			if( Objects.equals( t, pItem ) ) {
				return true;
			}
		}
		return false;
	}
	public void removeAllItems() {
		// Clearing both ends and the count makes isEmpty true; nodes are not unlinked one by one.
		mFirstNode = null;
		mLastNode = null;
		mItemCount = 0;
	}
	
}
