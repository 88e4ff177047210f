package jc.lib.container.queue.counting;

import jc.lib.container.queue.simple.JcSimpleLinkedList;

/**
 * Queue which counts the values of its individual items (not the queue length).
 * add() is allowed until the summed value exceeds the max value; take() removes items first in first out.
 */
public class JcCountingQueue<T> {
	public static final boolean DEBUG = true;

	/**
	 * Keeps each item together with its value, so take() can subtract exactly what add() summed.
	 */
	private static final class Pair<T> {
		final long mValue;
		final T mItem;
		public Pair( long pValue, T pItem ) {
			mValue = pValue;
			mItem = pItem;
		}
	}
	private final JcSimpleLinkedList<Pair<T>> mDataQueue = new JcSimpleLinkedList<>();
	// Both locks are the queue itself: add() and take() hold its monitor, and wait() on it lets the
	// other side in while this side is parked. Readers and writers park on the same monitor, so each
	// wakes all and a woken thread checks its condition again.
	private final Object              mWaitingReadersLock = this;
	private final Object              mWaitingWritersLock = this;

	private final long                            mMaxValue;
	private long                                  mValue;
	private boolean                               mEndSignalled;

	/**@param pMaxValue value which shall not be exceeded more than a single time (otherwise a single piece might block all writers) */
	public JcCountingQueue( long pMaxValue ) {
		mMaxValue = pMaxValue;
	}

	public boolean isEmpty() {
		if( this.mDataQueue.getItemCount() < 1 )	return true;
		else	return false;
	}

	public boolean isFull() {
		// Full only once the sum is strictly above the maximum, so a sum equal to the maximum
		// still lets writers in.
		if( mMaxValue < mValue ) {
			return true;
		}
		return false;
	}

	public synchronized void signalEnd() {
		mEndSignalled = true;
		synchronized( mWaitingReadersLock ) {
			mWaitingReadersLock.notifyAll();
		}
	}

	/** blocks until value can be added */
	public synchronized void add( long pValue, T pItem ) throws InterruptedException {
		// Checked again after each wake, as a wake may be meant for a reader.
		while( isFull() ) {
			System.out.println("Parking Writer.");
			synchronized (mWaitingWritersLock) {
				mWaitingWritersLock.wait();
			}
		}
		// Adding an item clears a pending end signal, so readers keep waiting for further items.
		mEndSignalled = false;
		mDataQueue.addItem( new Pair<>( pValue, pItem ) );
		mValue += pValue;
		System.out.println("Waking Reader.");
		synchronized (mWaitingReadersLock) {
			mWaitingReadersLock.notifyAll();
		}
	}

	/** blockingly removes value   (returns null once the end was signalled and the queue is empty)
	 * @return value */
	public synchronized T take() throws InterruptedException {
		if( isEmpty() ){
			// After signalEnd() an empty queue returns null at once instead of parking the reader.
			if( mEndSignalled ) return null;
			System.out.println("Parking Reader.");
			synchronized( mWaitingReadersLock ) {
				while( isEmpty() && !mEndSignalled ) mWaitingReadersLock.wait();
				if( isEmpty() && this.mEndSignalled ) return null;
			}
		}
		Pair<T> packet = mDataQueue.removeFirstItem();
		mValue -= packet.mValue;
		if( !isFull() ) {
			System.out.println("Waking Writer.");
			synchronized( mWaitingWritersLock ) {
				mWaitingWritersLock.notifyAll();
			}
		}
		// The reader that empties the queue after the end signal wakes all parked readers so each
		// can return null.
		if( isEmpty() && mEndSignalled ) {
			System.out.println("Show is over, waking all other Readers.");
			synchronized( mWaitingReadersLock ) {
				mWaitingReadersLock.notifyAll();
			}
		}
		return packet.mItem;
	}
}
