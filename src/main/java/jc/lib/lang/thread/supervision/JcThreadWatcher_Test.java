/*
 * Manual check of JcThreadWatcher: it samples every 100 ms with a limit of 0.5, waits three
 * seconds, then runs five seconds of test calls while printing the reported critical threads.
 */
package jc.lib.lang.thread.supervision;

import jc.lib.lang.thread.JcUThread;

public class JcThreadWatcher_Test {

	public static void main(String...args) {
		final JcThreadWatcher tw = new JcThreadWatcher(
				100, // sample ms
				0.5f // 50 percent is critical for now 
				);
		tw.EVENT_CRITICAL_THREAD_DETECTED.addListener(l -> System.out.println("Critical threads: "+l));

		System.out.println("Waiting for go...");
		JcUThread.sleep(3000);
		System.out.println("GO!");
		JcUCallRandomMethods.runTestCalls_msec(5000);

		System.out.println("All done.");
	}
}
