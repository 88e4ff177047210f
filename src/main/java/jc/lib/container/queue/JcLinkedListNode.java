package jc.lib.container.queue;

import java.io.Serializable;

/**
 * One link of a linked list: the item and the node that follows it, null at the end.
 */
public class JcLinkedListNode<T> implements Serializable {
	private static final long serialVersionUID = 4526981357707632114L;

	public T					item;
	/**
	 * null marks the last node; the iterator stops there.
	 */
	public JcLinkedListNode<T>	next;

	public JcLinkedListNode( final T pItem ) {
		item = pItem;
	}
}
