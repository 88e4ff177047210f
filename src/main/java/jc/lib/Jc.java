package jc.lib;

import jc.lib.lang.thread.JcUThread;

public class Jc {

	/** ends the program pMs ms from now, from a thread of its own
	 * @param pVerbose prints when the program will end */
	public static void exitLater( final long pMs, final boolean pVerbose ) {
		if( pVerbose ) System.out.println( "Exiting in " + pMs + " ms." );
		// Not a daemon thread, so the JVM stays alive until System.exit runs.
		new Thread( () -> {
			JcUThread.sleep( pMs );
			System.exit( 0 );
		}, "Jc.exitLater" ).start();
	}
}
