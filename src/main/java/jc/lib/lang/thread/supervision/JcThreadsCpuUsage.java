/*
 * Holds the per-thread CPU ratios from one comparison and a limit. Every query counts a thread as
 * critical when its ratio is at or above the limit. The limit starts at 0 until setCriticalLimit
 * is called, so until then every thread counts.
 */
package jc.lib.lang.thread.supervision;

import java.util.ArrayList;
import java.util.Map;

class JcThreadsCpuUsage {

	private final Map<Long, Float> mDiffMap;
	private float mCriticalLimit;


	public JcThreadsCpuUsage(Map<Long, Float> pDiffMap) {
		mDiffMap = pDiffMap;
	}

	public void setCriticalLimit(float pCriticalLimit) {
		mCriticalLimit = pCriticalLimit;
	}

	public boolean hasCriticalThreads() {
		for(Map.Entry<Long, Float> es : mDiffMap.entrySet())
			if (es.getValue() >= mCriticalLimit)
				return true;
		return false;
	}

	public ArrayList<Long> getCriticalThreadIds() {
		final ArrayList<Long> ret = new ArrayList<>(mDiffMap.size());
		for(Map.Entry<Long, Float> es : mDiffMap.entrySet())
			if (es.getValue() >= mCriticalLimit)
				ret.add(es.getKey());
		return ret;
	}

	public ArrayList<Map.Entry<Long, Float>> getCriticalThreadInfo() {
		final ArrayList<Map.Entry<Long, Float>> ret = new ArrayList<>(mDiffMap.size());
		for(Map.Entry<Long, Float> es : mDiffMap.entrySet())
			if (es.getValue() >= mCriticalLimit)
				ret.add(es);
		return ret;
	}


	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		for(Map.Entry<Long, Float> e : mDiffMap.entrySet()) {
			if (e.getValue() < mCriticalLimit)
				continue;
			sb.append(e.getKey() + ": " + e.getValue()+"\t");
		}
		// Only critical entries are listed, separated by tabs; trim drops the trailing tab.
		return sb.toString().trim();
	}

}
