package jc.lib.lang.thread;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;

public class JcUThread {

	/**@return the started daemon thread, named after pClass */
	public static Thread startDaemonThread( final Class<?> pClass, final Runnable pRunnable ) {
		final Thread ret = new Thread( pRunnable, pClass.getSimpleName() );
		// A daemon thread does not keep the JVM alive once all other threads end.
		ret.setDaemon( true );
		ret.start();
		return ret;
	}

	/** an interrupt ends the sleep early and stays set on the thread */
	public static void sleep( final long pMs ) {
		try {
			Thread.sleep( pMs );
		} catch( final InterruptedException e ) {
			// Restores the flag that catching InterruptedException cleared, so callers can still
			// see it.
			Thread.currentThread().interrupt();
		}
	}

	/**@return id and name, for example "1:main"; only the id once the thread has ended */
	public static String getUniqueString( final long pThreadId ) {
		final ThreadInfo info = ManagementFactory.getThreadMXBean().getThreadInfo( pThreadId );
		// getThreadInfo gives null for an ended or unknown id.
		if( info == null ) return String.valueOf( pThreadId );
		return pThreadId + ":" + info.getThreadName();
	}
}
