package jc.lib.lang.thread.supervision;

class JcCriticalThreadManager_Test {

	private JcCriticalThreadManager_Test() {}

	public static void main(String...args) {

		JcThreadWatcher.DEBUG = true;
		JcCriticalThreadManager.DEBUG = true;

		//Builds up it's own thread watcher
		final JcCriticalThreadManager man = new JcCriticalThreadManager(
				100,// criticality sample sleep time
				0.2f,   // over 20 percent is critical for now
				3000,// how many ms must the interval be to trigger the event
				1000 // after what time (ms) will the interval reset if not again critical
				);
		man.EVENT_THREAD_CRITICAL.addListener(id -> System.out.println("Critical thread exploded: "+id));

		final long sleepMs = 1000;

		// Alternating busy and idle periods of 1 to 4 s, so that only the longer busy periods
		// should go past the 3 s limit.
		JcUCallRandomMethods.runTestCalls_intervals(
				sleepMs, sleepMs,
				sleepMs*2, sleepMs,
				sleepMs*3, sleepMs,
				sleepMs*4, sleepMs
				);

		System.out.println("All done.");
	}

}
