/*
 * Adds the page stay time under "dur" to the page event data, then renames keys found in
 * EventKeyMapper.keyMap, and returns that same object as the data to store. The PageEventData is
 * changed in place rather than copied.
 */
package com.calbedor.ta.proguard.runnables;

import com.calbedor.ta.proguard.TAEnvironment;
import com.calbedor.ta.proguard.EventKeyMapper;
import com.calbedor.ta.proguard.PageEventData;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 存储页面事件
 *
 */
public class PageEventStorageRunnable extends BaseStorageRunnable {

	private PageEventData mTaPageEventData;
	private long mDuration;

	public PageEventStorageRunnable(TAEnvironment taEnvironment, PageEventData taPageEventData, long duration) {
		super(taEnvironment);
		this.mTaPageEventData = taPageEventData;
		this.mDuration = duration;
	}

	// 将映射表中存在的键替换为映射后的键
	@SuppressWarnings("unchecked")
	private void replaceKeys(Map<String, Object> data) {
		if (data == null) {
			return;
		}
		Iterator<Map.Entry<String, Object>> entryIterator;
		// Renamed entries are collected here and added only after the loop, because putting into
		// data while iterating it would break the iterator. For example, a mapping from a to b
		// turns {a=1} into {b=1} and overwrites any b already present.
		Map<String, Object> replaceEventData = new HashMap<String, Object>();
		entryIterator = data.entrySet().iterator();
		while (entryIterator.hasNext()) {
			Map.Entry<String, Object> nextEntry = entryIterator.next();
			if (EventKeyMapper.keyMap.containsKey(nextEntry.getKey())) {

                replaceEventData.put(EventKeyMapper.keyMap.get(nextEntry.getKey()), nextEntry.getValue());
				entryIterator.remove();
			}
		}
		data.putAll(replaceEventData);
	}
	
	@Override
	protected Map<String, Object> data(TAEnvironment env) {
		// 写入页面停留时长
		mTaPageEventData.put("dur", mDuration);
		replaceKeys(mTaPageEventData);
		return mTaPageEventData;
	}

}
