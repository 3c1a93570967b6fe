/*
 * Article list adapter that pages further results through its footer. FooterLoadMoreV2 calls
 * loadData, which requests the next page for the same group, using the last article's sort number
 * as the cursor. onLoadMore then appends the returned articles and sets the footer to state 0, or
 * sets state 2 without changing the data when nothing came back.
 */
package com.selrovel.zjxw.detail.ui.special;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import com.selrovel.core.load.LoadCallback;
import com.selrovel.core.load.Loadable;
import com.selrovel.core.recycleView.FooterLoadMoreCallback;
import com.selrovel.core.recycleView.FooterLoadMoreV2;
import com.selrovel.zjxw.detail.data.api.SubjectListRequest;
import com.selrovel.zjxw.detail.request.bean.SubjectListBean;

import java.util.List;

import zjol.com.cn.list.NewsBaseAdapter;

public class SpecialListAdapter extends NewsBaseAdapter implements Loadable<SubjectListBean> {

    private String mGroupId;
    private FooterLoadMoreV2<SubjectListBean> footerLoadMore;

    public SpecialListAdapter(RecyclerView recyclerView, List data, String groupId) {
        super(data);
        mGroupId = groupId;
        // The footer loader receives this adapter as its Loadable, so it drives both loadData and
        // onLoadMore.
        footerLoadMore = new FooterLoadMoreV2<>(recyclerView, this);
        setFooterLoadMore(footerLoadMore.rootView);
    }

    // sort number of the last article in the list, used as the paging cursor
    private Long getLastSortNumber() {
        // Walks backwards from the last item until it finds an ArticleBean. For example, with 3
        // items [article sort 5, X, Y] it checks index 2, then 1, then 0 and returns 5. If no item
        // is an article, index reaches -1 and the method returns null.
        int dataSize = getDataSize();
        if (dataSize > 0) {
            int temp = 1;
            int index = 0;
            Object lastItem;
            do {
                index = dataSize - temp;
                if (index < 0) {
                    return null;
                }
                temp++;
                lastItem = getData(index);
            } while (!(lastItem instanceof ArticleBean));

            return ((ArticleBean) lastItem).getSort_number();
        }
        return null;
    }

    @Override
    public void loadData(LoadCallback<SubjectListBean> callback) {
        // A null cursor is passed when the list holds no ArticleBean.
        new SubjectListRequest(callback).setTag(this).exe(mGroupId, getLastSortNumber());
    }

    private boolean isEmptyBean(SubjectListBean bean) {
        if (bean == null || bean.getArticle_list() == null || bean.getArticle_list().size() == 0) {
            return true;
        }
        return false;
    }

    @Override
    public void onLoadMore(SubjectListBean data, FooterLoadMoreCallback callback) {
        // A null bean, a null list and an empty list all count as empty here.
        if (isEmptyBean(data)) {
            callback.setState(2);
            return;
        }

        if (data != null) {
            addData(data.getArticle_list(), false);
            callback.setState(0);
        }
    }

}
