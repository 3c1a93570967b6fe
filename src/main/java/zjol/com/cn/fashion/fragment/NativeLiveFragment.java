/*
 * Drives a short-video list tab. A refresh fetches the first page through ShortVideoRequest, and
 * loadMore fetches the next page using the last article's sort number and the current list size.
 * Both hand the response to bindData, with false for a refresh and true for an appended page.
 * parseArticles drops articles already held in articleQueue, preloads each new cover image and
 * then records the new ones in the queue, so pages already shown are not shown again. refreshCall
 * and loadMoreCall hold the requests in flight and are set back to null when they complete.
 */
package zjol.com.cn.fashion.fragment;

import android.os.Bundle;
import android.view.View;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.ShortVideoBean;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.biz.core.utils.NewsUtils;

import com.selrovel.core.model.TabBean;
import com.selrovel.core.utils.click.ClickUtils;

import network.request.api.ApiTask;
import network.request.api.header.RequestHeaders;

import java.util.ArrayList;
import java.util.List;

import zjol.com.cn.fashion.R;
import zjol.com.cn.fashion.task.ShortVideoRequest;
import zjol.com.cn.player.ui.widget.EmptyView;
import zjol.com.cn.player.utils.preload.ImagePreloader;

public class NativeLiveFragment extends PlayListVideoFragment implements View.OnClickListener {


    private int pendingCount;

    public static NativeLiveFragment newInstance(TabBean bean) {
        Bundle bundle = new Bundle();
        // Concatenating with "" means a null tab name is stored as the text "null" rather than as
        // null.
        bundle.putString("channel_name", bean.getName() + "");
        NativeLiveFragment nativeLiveFragment = new NativeLiveFragment();
        nativeLiveFragment.setArguments(bundle);
        return nativeLiveFragment;
    }

    @Override
    protected void loadData(final boolean load) {
        // No request is made here, but the top bar's refresh indicator is still finished so a
        // pull-to-refresh does not keep spinning.
        if (shouldSkipLoad()) {
            if (topBarHolder != null)
                topBarHolder.onRefreshFinish();
            return;
        }
        // Any earlier loading placeholder is finished and dropped first, so at most one is bound
        // to a request.
        if (loadViewHolder != null) {
            loadViewHolder.finishLoad();
            loadViewHolder = null;
        }
        // A true load means a first load shown with a loading view over headerRefresh; false means
        // a refresh started from the top bar.
        if (load) {
            loadViewHolder = replaceLoad(headerRefresh, true);
        }
        ApiTask request = new ShortVideoRequest(new APIExpandCallBack<ShortVideoBean>() {
            @Override
            public void onError(String errorMessage, int status) {
                super.onError(errorMessage, status);
                // Only refreshes stop the refresh indicator and show the error as a toast; on
                // first loads nothing beyond the superclass handling happens here.
                if (!load) {
                    topBarHolder.onRefreshFinish();
                    ZBToast.showShort(errorMessage);
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Clearing refreshCall here as well as in onSuccess releases the field once the
                // call has finished.
                refreshCall = null;
            }

            @Override
            public void onSuccess(ShortVideoBean dataBean) {
                refreshCall = null;
                topBarHolder.onRefreshFinish();
                // A missing or empty article list leaves the current content untouched; only the
                // refresh indicator is stopped above.
                if (dataBean == null || dataBean.getArticle_list() == null || dataBean.getArticle_list().isEmpty()) {
                    return;
                }
                bindData(dataBean, false, dataBean.isHas_more());

            }
        }).setTag(this).bindLoadViewHolder(loadViewHolder);
        // Only refreshes send the no_cache Cache-Control header, so a pull-to-refresh asks for
        // current data.
        if (!load) {
            request.addHeader(RequestHeaders.cacheControl(), "no_cache");
        }
        refreshCall = request.exe();
        // The empty view is created once, after the request is started, and only for first loads.
        if (load && adapter != null) {
            if (adapter.getEmptyView() == null) {
                adapter.setEmptyView(new EmptyView(headerRefresh, EmptyView.Builder.create().image(R.mipmap.module_biz_ic_empty_content_dark).text("哎呀,内容离家出走了~")).itemView);
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void onClick(View v) {
        // Repeated taps are dropped, and no click does anything else.
        if (ClickUtils.isDoubleClick()) return;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_fashion_fragment_native_live;
    }

    @Override
    protected void loadMore() {
        // A load-more request still in progress is cancelled before a new one starts, so two pages
        // are never bound out of order.
        if (loadMoreCall != null && !loadMoreCall.isCanceled()) {
            loadMoreCall.cancel();
            loadMoreCall = null;
        }

        // With 20 articles whose last has sort number 1500, the request is exe(1500, 20); an empty
        // list sends exe(0, 0).
        int size = articleList.size();
        long sort_number = 0;
        if (size > 0) {
            ArticleBean last = articleList.get(size - 1);
            sort_number = last.getSort_number();
        }
        loadMoreCall = new ShortVideoRequest(new APIExpandCallBack<ShortVideoBean>() {

            @Override
            public void onSuccess(ShortVideoBean dataBean) {
                loadMoreCall = null;
                bindData(dataBean, true, dataBean.isHas_more());
            }

        }).setTag(this).exe(sort_number, size);
    }


    @Override
    protected List<ArticleBean> parseArticles(ShortVideoBean dataBean) {
        List<ArticleBean> articles = dataBean.getArticle_list();
        // A missing or empty response list yields null, not an empty list.
        if (articles == null || articles.isEmpty()) {
            return null;
        }

        List<ArticleBean> filter = new ArrayList<>();

        List<ArticleBean> array = articles;
        if (array != null && array.size() != 0) {
            // 去除已经存在的数据
            for (int i = 0; i < array.size(); i++) {
                ArticleBean bean = array.get(i);
                // An article counts as new only if articleQueue does not already hold it, and only
                // new articles get their cover preloaded.
                if (!articleQueue.hasElement(bean)) {
                    ImagePreloader.getInstance().preload(getActivity(), NewsUtils.getLiveVideoCover(bean));
                    filter.add(bean);
                }
            }
            // 把去完重复的数据缓存在内存
            for (int i = 0; i < filter.size(); i++) {
                ArticleBean bean = filter.get(i);
                // Queueing the kept articles makes them count as existing for later pages.
                articleQueue.offer(bean);
            }
        }
        return filter;
    }

}
