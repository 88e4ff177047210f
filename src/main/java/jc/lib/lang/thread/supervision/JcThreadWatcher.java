/*
 * Samples the CPU time of every JVM thread on its own daemon thread and reports threads that use
 * too much of it. Each cycle sleeps mSleepMs, takes a JcThreadsCpuState snapshot, compares it with
 * the one before to get a per-thread JcThreadsCpuUsage, and fires EVENT_CRITICAL_THREAD_DETECTED
 * with the entries at or above mThreadCriticality. stop() ends the sampling.
 */
package jc.lib.lang.thread.supervision;

import java.util.ArrayList;
import java.util.Map;

import jc.lib.lang.thread.JcUThread;
import jc.lib.lang.thread.event.JcEvent;

public class JcThreadWatcher {

	public static boolean DEBUG = false;

	public final JcEvent<ArrayList<Map.Entry<Long, Float>>> EVENT_CRITICAL_THREAD_DETECTED = new JcEvent<>();

	private final Thread mWorkingThread;

	private long mSleepMs;
	private float mThreadCriticality;

	private boolean mStopRequested = false;

	public JcThreadWatcher(final long pSleepMs, final float pThreadCriticality) {
		setSleepMs(pSleepMs);
		setThreadCriticality(pThreadCriticality);
		// Started last, after both setters, so the loop reads the given sleep time and limit from
		// its first pass.
		mWorkingThread = JcUThread.startDaemonThread(getClass(), () -> runMainLoop());
	}

	public long getSleepMs() {
		return mSleepMs;
	}

	public void setSleepMs(long pSleepMs) {
		mSleepMs = pSleepMs;
	}

	public float getThreadCriticality() {
		return mThreadCriticality;
	}

	public void setThreadCriticality(float pThreadCriticality) {
		mThreadCriticality = pThreadCriticality;
	}

	private void runMainLoop() {
		JcThreadsCpuState lastState = null;
		while (!mStopRequested) {
			try {
				JcUThread.sleep(getSleepMs());
				final JcThreadsCpuState currentState = new JcThreadsCpuState();
				// The first snapshot only becomes the baseline, because there is no earlier sample
				// to compare it with.
				if (lastState == null) {
					lastState = currentState;
					continue;
				}
				final JcThreadsCpuUsage diff = currentState.compareTo(lastState);
				lastState = currentState; // restet monitor
				// The limit is read on every cycle, so setThreadCriticality takes effect from the
				// next sample.
				diff.setCriticalLimit(mThreadCriticality);
				if (!diff.hasCriticalThreads())
					continue;
				ArrayList<Map.Entry<Long, Float>> info = diff.getCriticalThreadInfo();
				if (DEBUG) System.out.println("\t\t\tJcThreadWatcher.runMainLoop() Detected critical threads: " + info);
				// TODO optimize! how about map(id->id, percent->percent)
				EVENT_CRITICAL_THREAD_DETECTED.trigger(info);
			} catch (final Exception e) {
				// Any exception in a cycle is printed and the loop carries on with the next
				// sample.
				System.err.println(e);
			}
		}
	}

	/**
	 * The loop ends the next time it checks the flag; the interrupt goes to the sampling thread.
	 */
	public void stop() {
		mStopRequested = true;
		if (mWorkingThread != null)
			mWorkingThread.interrupt();
	}
}
