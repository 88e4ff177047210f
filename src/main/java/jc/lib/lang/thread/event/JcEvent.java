package jc.lib.lang.thread.event;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import jc.lib.lang.thread.JcUThread;

/**
 * Listeners that all get each triggered item.
 */
public class JcEvent<T> {
	/**
	 * Copy-on-write: listeners may be added while trigger iterates; a running loop keeps the old
	 * list.
	 */
	private final CopyOnWriteArrayList<Consumer<T>> mListeners = new CopyOnWriteArrayList<>();

	public void addListener( final Consumer<T> pListener ) {
		mListeners.add( pListener );
	}

	/** calls every listener in this thread */
	public void trigger( final T pItem ) {
		for( final Consumer<T> listener : mListeners ) {
			// An exception from one listener stops the rest from being called.
			listener.accept( pItem );
		}
	}

	/** calls every listener in a new daemon thread, so the caller does not wait for them */
	public void triggerInOwnThread( final T pItem ) {
		JcUThread.startDaemonThread( JcEvent.class, () -> trigger( pItem ) );
	}
}
