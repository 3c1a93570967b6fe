/*
 * Keeps one lazily created LiveListPlayerManager behind a soft reference, so it can be reclaimed
 * under memory pressure and is rebuilt on the next getInstance call.
 */
package zjol.com.cn.player.manager.normal;

import java.lang.ref.SoftReference;

public class LiveListPlayerManager extends DailyPlayerManager {

    public static volatile SoftReference<LiveListPlayerManager> instance;

    public static LiveListPlayerManager getInstance() {
        // Double-checked under the class lock, so concurrent first callers create only one
        // instance.
        if (instance == null || instance.get() == null) {
            synchronized (LiveListPlayerManager.class) {
                if (instance == null || instance.get() == null) {
                    instance = new SoftReference<>(new LiveListPlayerManager());
                }
            }
        }
        return instance.get();
    }
}
