/*
 * Lists a user's works, both drafts and videos, in a RecyclerView with a load-more footer, paging
 * by the create date of the last article loaded. onLoadMore first cancels the host fragment's own
 * request, then asks for type "1" pages after lastCreateDate. onLoadMoreSuccess drops articles
 * equal to one in excludedArticles, flags the one whose id matches the stored just-see id, and
 * appends the rest. A local broadcast receiver registered in the constructor removes a deleted
 * video, or swaps in an updated article. unregisterDeleteReceiver detaches it and cancels the
 * adapter's requests.
 */
package cn.com.jalvimex.userhome.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.network.compatible.APICallManager;
import cn.com.jalvimex.userhome.adapter.holder.UserDraftViewHolder;
import cn.com.jalvimex.userhome.adapter.holder.UserVideoViewHolder;
import cn.com.jalvimex.userhome.bean.UserVideoResponse;
import cn.com.jalvimex.userhome.network.request.ArticleListRequest;

import com.core.network.api.ApiCall;
import com.selrovel.core.base.BaseFragment;
import com.selrovel.core.prefs.PreferenceHelper;
import com.selrovel.core.load.LoadCallback;
import com.selrovel.core.load.Loadable;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.recycleView.FooterLoadMoreV2;
import com.selrovel.core.recycleView.FooterLoadMoreCallback;
import com.obribex.adapter.BaseRecyclerAdapter;

import java.util.Iterator;
import java.util.List;

import zjol.com.cn.list.fragment.ListRequestFragment;

public class UserWorksAdapter extends BaseRecyclerAdapter<ArticleBean> implements Loadable<UserVideoResponse.DataBean> {

    public static final int TYPE_DRAFT = 0;
    public static final int TYPE_VIDEO = 1;
    private Context context;
    private FooterLoadMoreV2<UserVideoResponse.DataBean> footerLoadMore;
    /**
     * These articles are removed from each loaded page, matched with List.remove, which uses
     * ArticleBean.equals.
     */
    private List<ArticleBean> excludedArticles;
    private String userId;
    private long lastCreateDate;
    private ViewGroup hostView;
    private BroadcastReceiver deleteReceiver;

    public UserWorksAdapter(RecyclerView rv, List<ArticleBean> list, List<ArticleBean> excludedArticles) {
        super(list);
        hostView = rv;
        context = rv.getContext();
        this.excludedArticles = excludedArticles;
        // lastCreateDate is not taken from list here. It stays 0 until refreshData, a loaded page
        // or a call to the public updateLastCreateDate sets it.
        registerDeleteReceiver();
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
        ArticleBean data = getData(position);

        // Expects a non-null item at every position; every item is shown either as a draft or as a
        // video.
        return (data.isDraft()) ? TYPE_DRAFT : TYPE_VIDEO;
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore(LoadCallback<UserVideoResponse.DataBean> callback) {
        // Cancels the ApiCall held by the host ListRequestFragment, if there is one, before this
        // page request starts.
        this.cancelFragmentRequest();
        new ArticleListRequest(callback).setTag(this).exe(userId, "1", lastCreateDate);
    }

    /**
     * 下一页 更多 回调
     */
    @Override
    public void onLoadMoreSuccess(UserVideoResponse.DataBean dataBean, FooterLoadMoreCallback footerLoadMoreCallback) {
        if (dataBean != null) {
            // The cursor is taken before filtering, so excluding the page's last item does not
            // move the cursor back.
            updateLastCreateDate(dataBean.elements);

            dataBean.elements = filterExcluded(dataBean.elements);

            // Only the first element with the matching id is flagged.
            String justSeeId = PreferenceHelper.getInstance().getString("key_just_see_id", "");

            if (dataBean.elements != null) {
                for (ArticleBean element: dataBean.elements) {
                    if (justSeeId.equals(element.getId())) {
                        element.setJust_see(true);
                        break;
                    }
                }
            }

            addData(dataBean.elements, true);
        }

        // This is checked after filtering, so a page whose items were all excluded also ends
        // paging.
        if (isEmptyResponse(dataBean)) {
            footerLoadMore.setState(2);
        }
    }

    public void updateLastCreateDate(List<ArticleBean> articleBeans) {
        if (articleBeans != null && !articleBeans.isEmpty()) {
            lastCreateDate = articleBeans.get(articleBeans.size() - 1).getCreate_date();
        }
    }

    public void refreshData(UserVideoResponse.DataBean dataBean) {
        cancelRequests();
        footerLoadMore.setState(
                isEmptyResponse(dataBean) ?
                        2 :
                        0);
        // Unlike onLoadMoreSuccess, a refreshed list is neither filtered nor flagged for just-see.
        setData(dataBean != null ? dataBean.elements : null);
        if (dataBean != null) {
            updateLastCreateDate(dataBean.elements);
        }
    }

    public void setExcludedArticles(List<ArticleBean> articles) {
        excludedArticles = articles;
    }

    /**
     * 返回一个Holder创建实例
     */
    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_DRAFT:
                return new UserDraftViewHolder(parent);
            default:
                return new UserVideoViewHolder(parent);
        }
    }

    private List<ArticleBean> filterExcluded(List<ArticleBean> serverArticleBeans) {
        if (serverArticleBeans == null) {
            return null;
        }

        // Page and excluded articles both get url filled from article_url when it is empty, before
        // remove compares them.
        for (ArticleBean bean : serverArticleBeans) {
            if (TextUtils.isEmpty(bean.getUrl())) {
                bean.setUrl(bean.getArticle_url());
            }
        }
        if (excludedArticles != null && excludedArticles.size() > 0) {
            for (ArticleBean b : excludedArticles) {
                if (TextUtils.isEmpty(b.getUrl())) {
                    b.setUrl(b.getArticle_url());
                }
                // Each excluded article removes at most the first element equal to it.
                serverArticleBeans.remove(b);
            }
        }

        // The same list is changed and returned, not a copy.
        return serverArticleBeans;
    }

    /**
     * 返回true：没有更多数据了
     * 返回false：还有更多数据
     */
    private boolean isEmptyResponse(UserVideoResponse.DataBean dataBean) {
        return dataBean == null || dataBean.elements == null || dataBean.elements.size() == 0;
    }

    private void cancelFragmentRequest() {
        // The fragment is found from the RecyclerView passed to the constructor.
        Fragment fragment = BaseFragment.findAttachFragmentByView(hostView);
        if (fragment instanceof ListRequestFragment) {
            ApiCall call = ((ListRequestFragment) fragment).getApiCall();
            if (call != null) {
                call.cancel();
            }
        }
    }

    private void registerDeleteReceiver() {
        unregisterDeleteReceiver();
        deleteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String requestAction = intent.getAction();
                //删除视频
                if (TextUtils.equals(requestAction, "key_delte_video")) {
                    // Deletion matches by video id, not by article id, and only the first match is
                    // removed. position counts the items before it; for example, one header and a
                    // match at index 2 give notifyItemRemoved(3).
                    if (datas == null || datas.isEmpty()) return;
                    String id = intent.getStringExtra("key_video_id");
                    if (TextUtils.isEmpty(id)) return;
                    int position = 0;
                    boolean deleted = false;
                    Iterator<ArticleBean> iterator = datas.iterator();
                    while (iterator.hasNext()) {
                        ArticleBean bean = iterator.next();
                        if (TextUtils.equals(id, bean.getVideo_id())) {
                            iterator.remove();
                            deleted = true;
                            break;
                        }
                        position++;
                    }

                    if (deleted) {
                        notifyItemRemoved(position + getHeaderCount());
                    }
                } else if (TextUtils.equals(requestAction, "update_elements_bean")) {
                    if (datas == null || datas.isEmpty()) return;
                    // A missing extra, or one that is not an ArticleBean, is ignored.
                    if (intent.getParcelableExtra("key_element") instanceof ArticleBean) {
                        ArticleBean articleBean = (ArticleBean) intent.getParcelableExtra("key_element");
                        for (int i = 0; i < datas.size(); i++) {
                            if (TextUtils.equals(datas.get(i).getId(), articleBean.getId())) {
                                // Replaces the first item with the same id by the bean from the
                                // intent and redraws its row.
                                datas.set(i, articleBean);
                                notifyItemChanged(i + getHeaderCount());
                                break;
                            }
                        }
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("key_delte_video");
        intentFilter.addAction("update_elements_bean");

        LocalBroadcastManager.getInstance(context).registerReceiver(deleteReceiver, intentFilter);
    }

    public void unregisterDeleteReceiver() {
        // Also cancels any page request tagged with this adapter, as cancelRequests does.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(deleteReceiver);
        APICallManager.get().cancel(this);
    }
}
