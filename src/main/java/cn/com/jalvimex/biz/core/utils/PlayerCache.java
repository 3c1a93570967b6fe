package cn.com.jalvimex.biz.core.utils;

import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Playback progress of the media played in this process, keyed by the video URL (or an article id),
 * so a player that is rebuilt (list -> full screen -> list, detail re-opened) resumes where it stopped.
 * Keeps the most recently used entries only.
 */
public class PlayerCache {
    private static final int MAX_ENTRIES = 100;
    private static volatile PlayerCache instance;

    private final Map<String, Long> progress = new LinkedHashMap<String, Long>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Long> eldest) {
            return size() > MAX_ENTRIES;
        }
    };

    private PlayerCache() {
    }

    public static PlayerCache getInstance() {
        if (instance == null) {
            synchronized (PlayerCache.class) {
                if (instance == null) {
                    instance = new PlayerCache();
                }
            }
        }
        return instance;
    }

    public synchronized void setProgress(String key, long position) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        progress.put(key, Math.max(0L, position));
    }

    /** The saved position in milliseconds, 0 when none is saved. */
    public synchronized long getProgress(String key) {
        if (TextUtils.isEmpty(key)) {
            return 0L;
        }
        Long value = progress.get(key);
        return value == null ? 0L : value;
    }
}
