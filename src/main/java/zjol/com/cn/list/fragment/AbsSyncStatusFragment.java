/*
 * Keeps the rows of a RecyclerView list in step with changes made elsewhere in the app: likes,
 * collects, shares, reservations, comment counts, topic and user follows, and deleted articles or
 * reports. The fragment registers itself with six local status managers and one local broadcast
 * receiver in onCreate, and removes all of them in onDestroy. Each callback finds the adapter
 * through getRecyclerView(), walks its data, patches the matching beans in place and refreshes
 * only the affected rows. A delete that arrives while the fragment is hidden is queued in
 * pendingDeleteIds and applied the next time setUserVisibleHint(true) is called.
 */
package zjol.com.cn.list.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.ProposalRecommendBean;
import cn.com.jalvimex.biz.core.model.TopicLabelBean;
import cn.com.jalvimex.biz.core.model.UserInfoBean;
import cn.com.jalvimex.biz.core.model.reporthelp.ReporterHelpDetailBean;
import cn.com.jalvimex.biz.core.utils.CollectUtils;
import cn.com.jalvimex.biz.core.utils.LocalCollectStatusManager;
import cn.com.jalvimex.biz.core.utils.LocalLikeStatusManager;
import cn.com.jalvimex.biz.core.utils.LocalRegisterStatusManager;
import cn.com.jalvimex.biz.core.utils.LocalShareCountManager;
import cn.com.jalvimex.biz.core.utils.LocalTopicFollowStatusManager;
import cn.com.jalvimex.biz.core.utils.LocalUserFollowStatusManager;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.utils.UserBiz;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.selrovel.core.base.BaseFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import zjol.com.cn.list.bean.RecommendLiveForecastBean;
import zjol.com.cn.list.listeners.SyncDataParent;

/**
 * Subclasses only supply the RecyclerView. Every callback below does nothing unless that view
 * holds a BaseRecyclerAdapter.
 */
public abstract class AbsSyncStatusFragment extends BaseFragment implements LocalUserFollowStatusManager.OnUserFollowStatusChangedListener, LocalLikeStatusManager.OnLikeStatusChangedListener, LocalTopicFollowStatusManager.OnTopicFollowStatusChangedListener, LocalShareCountManager.OnShareCountChangedListener, LocalCollectStatusManager.OnCollectStatusChangedListener, LocalRegisterStatusManager.OnRegisterStatusChangedListener {
    /**
     * Created in the constructor, registered in onCreate and unregistered in onDestroy, so it is
     * live only between those two calls.
     */
    public BroadcastReceiver syncReceiver;
    /**
     * Ids deleted while the fragment was not visible. Duplicates are allowed, and the list is
     * emptied each time removePendingDeletes runs.
     */
    public final List<String> pendingDeleteIds;

    public AbsSyncStatusFragment() {
        this.pendingDeleteIds = new ArrayList<>();
        this.syncReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts are dropped when there is no adapter or its data is empty, so a
                // delete for an empty list is neither applied nor queued.
                if (intent != null) {
                    BaseRecyclerAdapter adapter = AbsSyncStatusFragment.adapterOf(AbsSyncStatusFragment.this);
                    if (adapter != null) {
                        List data = adapter.getData();
                        if (data != null && !data.isEmpty()) {
                            switch (intent.getAction()) {
                                case "key_delete_article":
                                case "key_delete_report":
                                    AbsSyncStatusFragment.this.handleDeleteIntent(intent);
                                    break;
                                case "refresh_comment":
                                    String id = intent.getStringExtra("id");
                                    // A missing extra gives 0, which then counts as a real comment
                                    // count for the matching row.
                                    long commentCount = intent.getLongExtra("comment_count", 0L);
                                    AbsSyncStatusFragment.this.updateCommentCount(id, commentCount);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
            }
        };
    }

    /**
     * Returning null turns every sync handler into a no-op.
     */
    public abstract @Nullable RecyclerView getRecyclerView();

    private @Nullable BaseRecyclerAdapter<?> findAdapter() {
        RecyclerView recyclerView = this.getRecyclerView();
        if (recyclerView == null) {
            return null;
        } else {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            // A RecyclerView adapter of any other class also yields null, so the handlers skip it.
            return adapter instanceof BaseRecyclerAdapter ? (BaseRecyclerAdapter) adapter : null;
        }
    }

    /**
     * findViewHolderForAdapterPosition returns null for rows that are not laid out, so off-screen
     * rows are skipped here and pick up the changed bean when they are next bound.
     */
    public final void refreshHolder(@Nullable RecyclerView.ViewHolder viewHolder) {
        if (viewHolder == null) {
            return;
        }
        if (viewHolder instanceof SyncDataParent) {
            ((SyncDataParent) viewHolder).syncData();
        }
    }

    public final void addPendingDelete(String id) {
        this.pendingDeleteIds.add(id);
    }

    /**
     * Removes only the first article or report whose id matches. Example: with one header row and
     * a match at data index 2, the adapter is told that position 3 was removed. It is then told
     * that the positions from 3 on changed, for the new data size minus 2 items.
     */
    public final void removeItemById(String id) {
        BaseRecyclerAdapter<?> adapter = this.findAdapter();
        if (adapter == null) {
            return;
        }
        List<?> data = adapter.getData();
        if (data == null || data.isEmpty()) {
            return;
        }
        int index = 0;
        Iterator<?> iterator = data.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            if (item instanceof ArticleBean) {
                if (TextUtils.equals(id, ((ArticleBean) item).getId())) {
                    iterator.remove();
                    // Adapter positions are data indexes shifted by the header count.
                    adapter.notifyItemRemoved(index + adapter.getHeaderCount());
                    adapter.notifyItemRangeChanged(index + adapter.getHeaderCount(), adapter.getDataSize() - index);
                    return;
                }
            } else if (item instanceof ReporterHelpDetailBean) {
                if (TextUtils.equals(id, ((ReporterHelpDetailBean) item).getId())) {
                    iterator.remove();
                    adapter.notifyItemRemoved(index + adapter.getHeaderCount());
                    adapter.notifyItemRangeChanged(index + adapter.getHeaderCount(), adapter.getDataSize() - index);
                    return;
                }
            } else {
                // rows of other types still take an adapter position
                index++;
                continue;
            }
            // Article and report rows that did not match advance the position the same way as
            // other rows.
            index++;
        }
    }

    /**
     * Unlike removeItemById, removes every matching article and report and sends one
     * notifyDataSetChanged. Ids that match nothing are still dropped when the list is cleared.
     */
    public final void removePendingDeletes() {
        BaseRecyclerAdapter<?> adapter = this.findAdapter();
        if (adapter == null) {
            return;
        }
        List<?> data = adapter.getData();
        if (data == null || data.isEmpty()) {
            return;
        }
        boolean changed = false;
        Iterator<?> iterator = data.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            if (item instanceof ArticleBean) {
                if (pendingDeleteIds.contains(((ArticleBean) item).getId())) {
                    iterator.remove();
                    changed = true;
                }
            } else if (item instanceof ReporterHelpDetailBean) {
                if (pendingDeleteIds.contains(((ReporterHelpDetailBean) item).getId())) {
                    iterator.remove();
                    changed = true;
                }
            }
        }
        pendingDeleteIds.clear();
        if (changed) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Matches on the comment id that NewsUtils derives for each article, not on the article id,
     * and stops after the first row whose count actually changes. Rows whose count already equals
     * the new value are passed over. For a ProposalRecommendBean, only the first article is
     * checked, and only when the bean has a vote.
     */
    public void updateCommentCount(String id, long count) {
        BaseRecyclerAdapter<?> adapter = findAdapter();
        if (adapter == null) {
            return;
        }
        int size = adapter.getDataSize();
        for (int i = 0; i < size; i++) {
            Object item = adapter.getData(i);
            if (item instanceof ArticleBean) {
                ArticleBean article = (ArticleBean) item;
                if (TextUtils.equals(NewsUtils.getCommentId(article), id) && article.getComment_count() != count) {
                    article.setComment_count((int) count);
                    // The payload lets the adapter rebind just the comment count instead of the
                    // whole row.
                    adapter.notifyItemChanged(i + adapter.getHeaderCount(), "payload_update_comment_count");
                    return;
                }
            } else if (item instanceof ProposalRecommendBean) {
                ProposalRecommendBean recommend = (ProposalRecommendBean) item;
                if (recommend.getVote() != null && recommend.getArticles() != null && !recommend.getArticles().isEmpty()) {
                    ArticleBean article = recommend.getArticles().get(0);
                    // A null first article skips this row but keeps scanning the rest.
                    if (article == null) {
                        continue;
                    }
                    if (TextUtils.equals(NewsUtils.getCommentId(article), id) && article.getComment_count() != count) {
                        article.setComment_count((int) count);
                        adapter.notifyItemChanged(i + adapter.getHeaderCount(), "payload_update_comment_count");
                        return;
                    }
                }
            }
        }
    }

    /**
     * An empty or missing id is ignored. Otherwise the row is removed at once if the fragment is
     * visible, or queued until it becomes visible.
     */
    public void handleDeleteIntent(@NonNull Intent intent) {
        String id = intent.getStringExtra("id");
        if (TextUtils.isEmpty(id)) {
            return;
        }
        if (getUserVisibleHint()) {
            removeItemById(id);
        } else {
            addPendingDelete(id);
        }
    }

    @Override
    public void onCollectStatusChanged(String id, int type, boolean collected) {
        // Collect events for non-article types are ignored here.
        if (!CollectUtils.isArticle(type)) {
            return;
        }
        BaseRecyclerAdapter<?> adapter = findAdapter();
        if (adapter == null) {
            return;
        }
        List<?> data = adapter.getData();
        if (data == null || data.isEmpty()) {
            return;
        }
        for (int i = 0, size = data.size(); i < size; i++) {
            Object item = data.get(i);
            if (item instanceof ArticleBean) {
                if (TextUtils.equals(NewsUtils.getLikeAndCollectId((ArticleBean) item), id)) {
                    ((ArticleBean) item).setFollowed(collected);
                    return;
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registering in onCreate and unregistering in onDestroy keeps each registration paired
        // with exactly one removal.
        super.onCreate(savedInstanceState);
        LocalUserFollowStatusManager.getInstance().addListener(this);
        LocalLikeStatusManager.getInstance().addListener(this);
        LocalTopicFollowStatusManager.getInstance().addListener(this);
        LocalShareCountManager.getInstance().addListener(this);
        LocalCollectStatusManager.getInstance().addListener(this);
        LocalRegisterStatusManager.getInstance().addListener(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("key_delete_article");
        filter.addAction("key_delete_report");
        filter.addAction("refresh_comment");
        // Uses getActivity(), so the fragment must be attached to an activity when onCreate runs.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(syncReceiver, filter);
    }

    @Override
    public void onDestroy() {
        LocalUserFollowStatusManager.getInstance().removeListener(this);
        LocalLikeStatusManager.getInstance().removeListener(this);
        LocalTopicFollowStatusManager.getInstance().removeListener(this);
        LocalShareCountManager.getInstance().removeListener(this);
        LocalCollectStatusManager.getInstance().removeListener(this);
        LocalRegisterStatusManager.getInstance().removeListener(this);
        if (syncReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(syncReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onLikeStatusChanged(String id, boolean liked, long count) {
        BaseRecyclerAdapter<?> adapter = findAdapter();
        if (adapter == null) {
            return;
        }
        int size = adapter.getDataSize();
        for (int i = 0; i < size; i++) {
            Object item = adapter.getData(i);
            if (item instanceof ArticleBean) {
                ArticleBean article = (ArticleBean) item;
                if (TextUtils.equals(NewsUtils.getLikeAndCollectId(article), id) && (article.isLiked() != liked || article.getLike_count() != count)) {
                    article.setLiked(liked);
                    article.setLike_count(count);
                    adapter.notifyItemChanged(i + adapter.getHeaderCount(), "payload_update_praise_count");
                    return;
                }
            }
        }
    }

    @Override
    public void onRegisterStatusChanged(String id, boolean reserved) {
        BaseRecyclerAdapter<?> adapter = findAdapter();
        if (adapter == null) {
            return;
        }
        List<?> data = adapter.getData();
        if (data == null || data.isEmpty()) {
            return;
        }
        for (int i = 0, size = data.size(); i < size; i++) {
            Object item = data.get(i);
            if (item instanceof ArticleBean) {
                if (TextUtils.equals(NewsUtils.getLikeAndCollectId((ArticleBean) item), id) && ((ArticleBean) item).isReserved() != reserved) {
                    ((ArticleBean) item).setReserved(reserved);
                    adapter.notifyItemChanged(i + adapter.getHeaderCount());
                    return;
                }
            } else if (item instanceof RecommendLiveForecastBean) {
                // Each nested article is compared by its like-and-collect id, and the containing
                // row is the one that gets notified.
                if (((RecommendLiveForecastBean) item).getElements() != null && !((RecommendLiveForecastBean) item).getElements().isEmpty()) {
                    for (ArticleBean articleBean : ((RecommendLiveForecastBean) item).getElements()) {
                        //判断文章id及操作状态是否有变化
                        if (!TextUtils.equals(NewsUtils.getLikeAndCollectId(articleBean), id) || articleBean.isReserved() == reserved) {
                            continue;
                        }
                        articleBean.setReserved(reserved);
                        adapter.notifyItemChanged(adapter.getHeaderCount() + i);
                        break;
                    }
                }
            } else if (item instanceof ProposalRecommendBean) {
                if (((ProposalRecommendBean) item).getArticles() != null && !((ProposalRecommendBean) item).getArticles().isEmpty()) {
                    for (ArticleBean articleBean : ((ProposalRecommendBean) item).getArticles()) {
                        //判断文章id及操作状态是否有变化
                        if (!TextUtils.equals(NewsUtils.getLikeAndCollectId(articleBean), id) || articleBean.isReserved() == reserved) {
                            continue;
                        }
                        articleBean.setReserved(reserved);
                        adapter.notifyItemChanged(adapter.getHeaderCount() + i);
                        break;
                    }
                }
            }

        }
    }

    @Override
    public void onShareCountChanged(String id, long count) {
        BaseRecyclerAdapter<?> adapter = findAdapter();
        if (adapter == null) {
            return;
        }
        List<?> data = adapter.getData();
        if (data == null || data.isEmpty()) {
            return;
        }
        for (int i = 0, size = data.size(); i < size; i++) {
            Object item = data.get(i);
            if (item instanceof ArticleBean) {
                if (TextUtils.equals(NewsUtils.getLikeAndCollectId((ArticleBean) item), id) && count != ((ArticleBean) item).getShareCount()) {
                    ((ArticleBean) item).setShareCount(count);
                    return;
                }
            }
        }
    }

    @Override
    public void onTopicFollowStatusChanged(String id, boolean followed) {
        BaseRecyclerAdapter<?> adapter = findAdapter();
        if (adapter == null) {
            return;
        }
        int size = adapter.getDataSize();
        for (int i = 0; i < size; i++) {
            Object item = adapter.getData(i);
            if (item instanceof ArticleBean) {
                ArticleBean article = (ArticleBean) item;
                if (TextUtils.equals(article.getColumn_studio_id(), id) && article.isColumn_subscribed() != followed) {
                    article.setColumn_subscribed(followed);
                    adapter.notifyItemChanged(i + adapter.getHeaderCount(), "payload_update_follow_status");
                }
            } else if (item instanceof ProposalRecommendBean) {
                ProposalRecommendBean vote = (ProposalRecommendBean) item;
                if (vote.getUsers() != null && !vote.getUsers().isEmpty()) {
                    for (UserInfoBean userInfoBean : vote.getUsers()) {
                        // Only users of type 3 are matched here; onUserFollowStatusChanged handles
                        // the other types. The boolean is stored as 1 or 0 to compare with
                        // getFollow_status.
                        if (userInfoBean.getType() == 3 && TextUtils.equals(userInfoBean.getAccount_id(), id) && (followed ? 1 : 0) != userInfoBean.getFollow_status()) {
                            userInfoBean.setFollow_status(followed ? 1 : 0);
                            // The holder's syncData is called directly instead of notifying the
                            // adapter. This works only if the holder implements SyncDataParent and
                            // is currently laid out.
                            refreshHolder(getRecyclerView().findViewHolderForAdapterPosition(i + adapter.getHeaderCount()));
                            break;
                        }
                    }
                } else if (vote.getColumns() != null && !vote.getColumns().isEmpty()) {
                    for (TopicLabelBean topicLabelBean : vote.getColumns()) {
                        if (topicLabelBean.isIs_studio() && TextUtils.equals(topicLabelBean.getId(), id) && topicLabelBean.isFollow_studio() != followed) {
                            topicLabelBean.setFollow_studio(followed);
                            refreshHolder(getRecyclerView().findViewHolderForAdapterPosition(i + adapter.getHeaderCount()));
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onUserFollowStatusChanged(String id, int status) {
        BaseRecyclerAdapter<?> adapter = findAdapter();
        if (adapter == null) {
            return;
        }
        int size = adapter.getDataSize();
        for (int i = 0; i < size; i++) {
            Object item = adapter.getData(i);
            if (item instanceof ArticleBean) {
                ArticleBean article = (ArticleBean) item;
                if (TextUtils.equals(article.getAccount_id(), id) && status != article.getFollow_status()) {
                    // The change is detected with the incoming status, but when no user is logged
                    // in the stored status is 0. Example: status 1 with no login stores 0.
                    article.setFollow_status(UserBiz.get().isLoginUser() ? status : 0);
                    adapter.notifyItemChanged(i + adapter.getHeaderCount(), "payload_update_follow_status");
                }
            } else if (item instanceof ProposalRecommendBean) {
                ProposalRecommendBean proposalRecommendBean = (ProposalRecommendBean) item;
                if (proposalRecommendBean.getUsers() != null && !proposalRecommendBean.getUsers().isEmpty()) {
                    for (int j = 0; j < proposalRecommendBean.getUsers().size(); j++) {
                        UserInfoBean userInfoBean = proposalRecommendBean.getUsers().get(j);
                        // Users of type 3 are left to onTopicFollowStatusChanged.
                        if (userInfoBean.getType() != 3 && TextUtils.equals(userInfoBean.getAccount_id(), id) && status != userInfoBean.getFollow_status()) {
                            userInfoBean.setFollow_status(UserBiz.get().isLoginUser() ? status : 0);
                            // Refreshes through the bound view holder, as in the topic handler.
                            refreshHolder(getRecyclerView().findViewHolderForAdapterPosition(i + adapter.getHeaderCount()));
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Static entry point the receiver uses to reach the private findAdapter.
     */
    public static BaseRecyclerAdapter adapterOf(AbsSyncStatusFragment fragment) {
        return fragment.findAdapter();
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible && !pendingDeleteIds.isEmpty()) {
            removePendingDeletes();
        }
    }
}
