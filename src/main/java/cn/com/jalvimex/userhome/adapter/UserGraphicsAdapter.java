/*
 * Lists a user's articles in a RecyclerView with a load-more footer, paging by the create date of
 * the last article loaded. refreshData replaces the list and onLoadMoreSuccess appends a page.
 * Both update lastCreateDate, which onLoadMore sends with userId and the type "2". A null or empty
 * page puts the footer in state 2. List style 3 gets the multi-image holder; every other style
 * gets the text-image holder.
 */
package cn.com.jalvimex.userhome.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.network.compatible.APICallManager;
import cn.com.jalvimex.userhome.bean.UserVideoResponse;
import cn.com.jalvimex.userhome.network.request.ArticleListRequest;

import com.selrovel.core.load.LoadCallback;
import com.selrovel.core.load.Loadable;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.recycleView.FooterLoadMoreV2;
import com.selrovel.core.recycleView.FooterLoadMoreCallback;
import com.obribex.adapter.BaseRecyclerAdapter;

import java.util.List;

import zjol.com.cn.list.holder.me.MyNewsMultiImageHolder;
import zjol.com.cn.list.holder.me.MyNewsTextImageHolder;

public class UserGraphicsAdapter extends BaseRecyclerAdapter<ArticleBean> implements Loadable<UserVideoResponse.DataBean> {

    public static final int TYPE_TEXT = 0;
    public static final int TYPE_MULTI_IMAGE = 1;

    private Context context;
    private FooterLoadMoreV2<UserVideoResponse.DataBean> footerLoadMore;
    private String userId;
    /**
     * Zero until a non-empty list is seen; an empty page keeps the previous value.
     */
    private long lastCreateDate;

    public UserGraphicsAdapter(RecyclerView rv, List<ArticleBean> datas) {
        super(datas);
        context = rv.getContext();
        // Taken from the initial list, so the first load-more continues after it.
        updateLastCreateDate(datas);
        footerLoadMore = new FooterLoadMoreV2<>(rv, this);
        setFooterLoadMore(footerLoadMore.footerView);
    }

    public void setUserId(String id) {
        this.userId = id;
    }

    /**
     * 取消请求
     */
    public void cancelRequests() {
        APICallManager.get().cancel(this);
    }

    @Override
    public int getAbsItemViewType(int position) {
        int itemType = TYPE_TEXT;
        ArticleBean bean = getData(position);
        if (bean != null) {
            // Style 2 and any other unlisted style keep TYPE_TEXT.
            switch (bean.getList_style()) {
                case 2:
                    break;
                case 3:
                    itemType = TYPE_MULTI_IMAGE;
                    break;
            }
        }
        return itemType;
    }

    @Override
    public void onLoadMoreSuccess(UserVideoResponse.DataBean dataBean, FooterLoadMoreCallback footerLoadMoreCallback) {
        // A null page appends nothing, and isEmptyResponse then ends paging.
        if (dataBean != null) {
            addData(dataBean.elements, true);
            updateLastCreateDate(dataBean.elements);
        }
        if (isEmptyResponse(dataBean)) {
            footerLoadMore.setState(2);
        }
    }

    @Override
    public void onLoadMore(LoadCallback<UserVideoResponse.DataBean> callback) {
        new ArticleListRequest(callback).setTag(this).exe(userId, "2", lastCreateDate);
    }

    public void refreshData(UserVideoResponse.DataBean dataBean) {
        cancelRequests();
        // State 2 when the page is null or empty, otherwise 0, so paging can resume after a
        // refresh.
        footerLoadMore.setState(
                isEmptyResponse(dataBean) ?
                        2 :
                        0);
        setData(dataBean != null ? dataBean.elements : null);
        if (dataBean != null) {
            updateLastCreateDate(dataBean.elements);
        }
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_MULTI_IMAGE:
                return new MyNewsMultiImageHolder(parent);
            default:
                return new MyNewsTextImageHolder(parent);
        }
    }

    /**
     * 返回true：没有更多数据了
     * 返回false：还有更多数据
     */
    private boolean isEmptyResponse(UserVideoResponse.DataBean dataBean) {
        return dataBean == null || dataBean.elements == null || dataBean.elements.size() == 0;
    }

    private void updateLastCreateDate(List<ArticleBean> dataList) {
        if (dataList != null && !dataList.isEmpty()) {
            // The cursor is the create date of the list's last item.
            lastCreateDate = dataList.get(dataList.size() - 1).getCreate_date();
        }
    }
}
