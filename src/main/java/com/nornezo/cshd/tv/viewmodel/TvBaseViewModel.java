package com.nornezo.cshd.tv.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * Paging state of a TV feed: the page to ask for next, and the page a failed load more stopped
 * at (-1 when none), so a refresh can resume there.
 */
public class TvBaseViewModel extends ViewModel {
    public int pageNum = 1;
    public int loadMorePageNum = -1;
}
