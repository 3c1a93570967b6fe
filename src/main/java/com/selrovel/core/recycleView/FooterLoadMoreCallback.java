package com.selrovel.core.recycleView;

/**
 * Handed to a loader with each page that arrived: the loader sets the footer's next state.
 * States are those of {@link com.obribex.adapter.page.LoadMore}: 0 idle (more to load),
 * 1 loading, 2 no more data, 3 error.
 */
public interface FooterLoadMoreCallback {

    void setState(int state);
}
