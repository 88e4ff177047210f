package jc.lib.lang.thread.supervision;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import jc.lib.lang.thread.JcUThread;
import jc.lib.lang.thread.event.JcEvent;

/** A little more nuanced system than JcThreadWatcher, because:<br>
 * + Each critical thread is known for its specific state, like the time it's critical,
 *    so that critical threads can be combined over several checks<br>
 * + Each detected critical thread is only reported once overall, identified by its unique thread string<br>
 * TODO when a critical thread was actually identified (once) by name, report for each new id again
 */
public class JcCriticalThreadManager {

	public static boolean DEBUG = false;

	public final JcEvent<Long> EVENT_THREAD_CRITICAL = new JcEvent<>();

	/** Threads in this map are currently/still critical*/
	private final HashMap<Long, CritThreadInfo> mCriticalThreadInfos = new HashMap<>();

	private final HashSet<String> mUniqueThreadNamesWarned = new HashSet<>();// prevent sending redundant warnings

	private final long mThreadCriticality2NotificationMs;

	private final JcThreadWatcher mThreadWatcher;
	private final long mMaxAbsenceMs;

	/**
	 * Per-thread timing of one critical period, in epoch milliseconds.
	 */
	private static class CritThreadInfo {
		long mFirstMs; // first critical detection start
		long mLastMs; // last critial detection
		boolean mCritWarned; // crit criticality reached
		public CritThreadInfo( final long pFirstMs, final long pLastMs) {
			mFirstMs = pFirstMs;
			mLastMs = pLastMs;
		}
		public void reset(long pNow) {
			mFirstMs = pNow;
			mLastMs = pNow;
			mCritWarned = false;
		}
	}

	/**Constructs without an own ThreadWatcher; critical thread ids have to be submitted from outside */
	public JcCriticalThreadManager(final long pCritDuration2NotificationMs, final long pMaxAbsenceMs) {
		mThreadCriticality2NotificationMs = pCritDuration2NotificationMs;
		mMaxAbsenceMs = pMaxAbsenceMs;
		mThreadWatcher = null;
	}

	/**Constructs an own ThreadWatcher:<br>
	 * @param pSleepMs time to sleep between the thread watcher's samples<br>
	 * @param pThreadCriticality threads that display more than this ratio of cpu time on average will trigger the event
	 * @param pThreadCriticality2NotificationMs Time that a thread has to stay critical until it will cause an event
	 * @param pMaxAbsenceMs maximum time that a thread may be reported missing (not critial)
	 */
	public JcCriticalThreadManager( final long pSleepMs, final float pThreadCriticality, final long pThreadCriticality2NotificationMs, final long pMaxAbsenceMs) {
		mThreadCriticality2NotificationMs = pThreadCriticality2NotificationMs;
		mMaxAbsenceMs = pMaxAbsenceMs;
		mThreadWatcher = new JcThreadWatcher(pSleepMs, pThreadCriticality);
		mThreadWatcher.EVENT_CRITICAL_THREAD_DETECTED.addListener(l -> submitCriticalThreads(l));
	}

	public void stopActiveDetection() {
		if (mThreadWatcher != null)
			mThreadWatcher.stop();
	}

	/** invoke in periodic intervals to detect critical statues of threads*/
	public synchronized void submitCriticalThreadId(long pCriticalThreadId) {
		Long threadId = pCriticalThreadId;
		synchronized (mCriticalThreadInfos) {
			final long now = System.currentTimeMillis();
			CritThreadInfo critInfo = mCriticalThreadInfos.get(threadId);
			if (critInfo == null) {
				if (DEBUG) System.out.println("\t\tRegistering new "+threadId);
				mCriticalThreadInfos.put(threadId, new CritThreadInfo(now, now));
				return;
			}
			// found old thread. try to reset it after a period
			long absenceMs = now - critInfo.mLastMs;
			// A thread whose reports stop for longer than the allowed absence starts counting
			// again from now, and its warned flag is cleared.
			if (absenceMs > mMaxAbsenceMs) {
				if (DEBUG) System.out.println("\t\tResetting "+threadId);
				critInfo.reset(now);
				return;
			}
			// known thread. handle crit time and eventually log warning
			critInfo.mLastMs = now;
			final long critMs = now - critInfo.mFirstMs;
			// Example: with a limit of 3000 ms and reports every 100 ms, the warning comes on the
			// first report more than 3000 ms after mFirstMs. It is raised only once for each
			// critical period.
			if (critMs > mThreadCriticality2NotificationMs && !critInfo.mCritWarned) {
				if (DEBUG) System.out.println("\t\tTriggering CRITICAL for "+threadId);
				critInfo.mCritWarned = true;
				// prevent unlimited scaling by warning only a certain unique thread once
				String uniqueThreadName = JcUThread.getUniqueString(pCriticalThreadId);
				// The name set is never cleared, so a unique thread string is warned about at most
				// once for the lifetime of this manager, even across resets.
				if (!mUniqueThreadNamesWarned.contains(uniqueThreadName)) {
					mUniqueThreadNamesWarned.add(uniqueThreadName);
					// The listener runs in its own thread, so a slow listener does not hold this
					// lock.
					EVENT_THREAD_CRITICAL.triggerInOwnThread(threadId);
				}
			}
		}
	}

	public void submitCriticalThreadId(final Long pCriticalThreadId) {
		if (pCriticalThreadId != null)
			submitCriticalThreadId(pCriticalThreadId.longValue());
	}

	/** @param pCriticalThreads The map with ID's mapped to corresponding Red-Flag levels*/
	public void submitCriticalThreads(final ArrayList<Map.Entry<Long, Float>> pCriticalThreads) {
		for(Map.Entry<Long, Float> entry : pCriticalThreads)
			submitCriticalThreadId(entry.getKey());
	}

	/** @param pCriticalThreads The ID's of critical threads*/
	public void submitCriticalThreads2(final ArrayList<Long> pCriticalThreads) {
		for(Long id : pCriticalThreads)
			submitCriticalThreadId(id);
	}
}
