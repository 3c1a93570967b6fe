package com.jalvimex.video.choose;

import com.jalvimex.video.base.DraftStore;
import com.jalvimex.video.bean.StoreBean;

import java.util.List;

/**
 * Removes the chosen drafts from the draft box.
 */
public class DraftDeleter {

    public void delete(List<StoreBean> drafts) {
        if (drafts == null) return;
        for (StoreBean bean : drafts) {
            DraftStore.delete(bean);
        }
    }
}
