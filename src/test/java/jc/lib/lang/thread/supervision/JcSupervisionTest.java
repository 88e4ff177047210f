/*
 * Runs the thread supervision classes on the test thread itself. A watcher must report it while it
 * runs busy calls, and a manager fed repeated critical reports must raise its event only once, and
 * only after the time limit.
 */
package jc.lib.lang.thread.supervision;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;

import jc.lib.lang.thread.JcUThread;

class JcSupervisionTest {

	@Test void watcherReportsBusyThread() {
		final JcThreadWatcher tw = new JcThreadWatcher(100, 0.5f);
		final List<Long> reported = new CopyOnWriteArrayList<>();
		// Each event carries a list of entries whose keys are thread IDs, and every key is
		// collected.
		tw.EVENT_CRITICAL_THREAD_DETECTED.addListener(l -> l.forEach(e -> reported.add(e.getKey())));
		JcUThread.sleep(2000); // idle samples come first
		// Keeps the test thread busy for 1500 ms, so the watcher has cause to report it.
		JcUCallRandomMethods.runTestCalls_msec(1500);
		// Stops the watcher before the check, so no more events arrive after it.
		tw.stop();
		assertTrue(reported.contains(Thread.currentThread().getId()), reported.toString());
	}

	@Test void managerWarnsOnceAfterTheLimit() {
		final JcCriticalThreadManager man = new JcCriticalThreadManager(1000, 2000);
		final List<Long> events = new CopyOnWriteArrayList<>();
		man.EVENT_THREAD_CRITICAL.addListener(events::add);
		final long id = Thread.currentThread().getId();
		for (int i = 0; i < 8; i++) { // 350 ms critical
			man.submitCriticalThreadId(id);
			JcUThread.sleep(50);
		}
		JcUThread.sleep(200);
		// About 350 ms of reports stay below the limit, so no event may have been raised yet.
		assertEquals(0, events.size());
		for (int i = 0; i < 16; i++) { // past 1000 ms and on
			man.submitCriticalThreadId(id);
			JcUThread.sleep(50);
		}
		JcUThread.sleep(200);
		// Reports go on well past 1000 ms, yet only one event is expected for this thread.
		assertEquals(List.of(id), events);
	}
}
