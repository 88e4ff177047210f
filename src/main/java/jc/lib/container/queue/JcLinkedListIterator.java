package jc.lib.container.queue;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the nodes from the one after the given node; each next() steps one node on.
 */
public class JcLinkedListIterator<T> implements Iterator<T> {
	private JcLinkedListNode<T> mCurrentNode;

	/**@param pPrevNode node placed before the first node to be returned */
	public JcLinkedListIterator( final JcLinkedListNode<T> pPrevNode ) {
		mCurrentNode = pPrevNode;
	}

	@Override public boolean hasNext() {
		// Looks one node ahead, since mCurrentNode is the node already returned, or the start
		// node.
		return mCurrentNode.next != null;
	}

	@Override public T next() {
		if( mCurrentNode.next == null ) throw new NoSuchElementException();
		mCurrentNode = mCurrentNode.next;
		return mCurrentNode.item;
	}
}
