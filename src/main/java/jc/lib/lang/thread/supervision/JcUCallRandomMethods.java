package jc.lib.lang.thread.supervision;

import java.util.Random;

import jc.lib.lang.thread.JcUThread;

/**
 * Loads the calling thread with computations, for testing the CPU supervision.
 */
class JcUCallRandomMethods {

	/** keeps the result, so the computation cannot be optimised away */
	static volatile double sResult;

	/** keeps the calling thread busy computing for pMsec ms */
	static void runTestCalls_msec( final long pMsec ) {
		final long endMs = System.currentTimeMillis() + pMsec;
		final Random random = new Random();
		double result = 0;
		// Checks the clock each round, so the busy time ends at most one round late.
		while( System.currentTimeMillis() < endMs ) {
			result += Math.sqrt( random.nextDouble() ) * Math.sin( random.nextDouble() );
		}
		sResult = result;
	}

	/**@param pBusyIdleMsec busy, idle, busy, idle ... durations in ms */
	static void runTestCalls_intervals( final long... pBusyIdleMsec ) {
		// Even indexes are busy, odd ones idle; 100, 50, 100 gives busy 100, idle 50, busy 100.
		for( int i = 0; i < pBusyIdleMsec.length; i++ ) {
			System.out.println( ( i % 2 == 0 ? "Busy " : "Idle " ) + pBusyIdleMsec[i] + " ms" );
			if( i % 2 == 0 ) runTestCalls_msec( pBusyIdleMsec[i] );
			else JcUThread.sleep( pBusyIdleMsec[i] );
		}
	}
}
