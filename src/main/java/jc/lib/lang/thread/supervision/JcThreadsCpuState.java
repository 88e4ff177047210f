/*
 * Takes a snapshot of each live thread's total CPU time in nanoseconds, together with the JVM
 * uptime in milliseconds. compareTo turns two snapshots into the share of one CPU that each thread
 * used between them.
 */
package jc.lib.lang.thread.supervision;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;
import java.lang.management.ThreadMXBean;
import java.util.HashMap;
import java.util.Map;

class JcThreadsCpuState {

	private final Map<Long, Long> mThreadId2CpuUsage = new HashMap<>();
	private final long mCurrentUptime = ManagementFactory.getRuntimeMXBean().getUptime();

	public JcThreadsCpuState() {
		final ThreadMXBean threadMxBean = ManagementFactory.getThreadMXBean();
		final ThreadInfo[] threadInfos =  threadMxBean.dumpAllThreads(false, false);
		for(ThreadInfo info : threadInfos)
			mThreadId2CpuUsage.put(info.getThreadId(), threadMxBean.getThreadCpuTime(info.getThreadId()));
	}

	public JcThreadsCpuUsage compareTo(JcThreadsCpuState pOther) {
		final Map<Long, Float> threadCPUUsage = new HashMap<>();
		final long elapsedTime = this.mCurrentUptime - pOther.mCurrentUptime;
		// The ratio is per single CPU, so a thread on one core can reach about 1.0.
		for(final Long threadId : this.mThreadId2CpuUsage.keySet() ) {
			final Long initialCPU = pOther.mThreadId2CpuUsage.get(threadId);
			// A thread found in only one snapshot has started or ended in between, so it gets no
			// ratio.
			if (initialCPU == null) continue;
			final Long currentCPU = this.mThreadId2CpuUsage.get(threadId);
			if (currentCPU == null) continue;
			final long elapsedCpu = currentCPU - initialCPU;
			// Milliseconds times 1,000,000 gives nanoseconds; for example, 50,000,000 ns of CPU
			// over 100 ms gives 0.5. If the two uptimes are equal, float division gives Infinity
			// or NaN.
			final float cpuUsage = elapsedCpu / (elapsedTime*1000000f);
			threadCPUUsage.put(threadId, cpuUsage);
		}
		return new JcThreadsCpuUsage(threadCPUUsage);
	}
}
