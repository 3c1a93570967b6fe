package zjol.com.cn.list.callback.holder;

/**
 * A list holder that can redraw itself from its bound data in place, for example after the
 * follow state of a person in its card changed.
 */
public interface ListRefreshCallback {

    void refresh();
}
