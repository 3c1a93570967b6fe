/*
 * Keeps the rows of a fragment's RecyclerView list in step with changes made elsewhere in the app:
 * follow, like, collect, reservation, share-count and comment-count updates, plus deletions of
 * articles or reports. onCreate registers the fragment with six singleton status managers and a
 * local broadcast receiver, and onDestroy removes them again. Each callback walks the adapter's
 * data list, finds beans whose id matches, and changes them in place. It then refreshes the
 * affected row, usually with a payload or by asking a laid-out ViewHolder to resync. Deletions
 * that arrive while the fragment is hidden are queued and applied once setUserVisibleHint reports
 * it visible, and subclasses supply the adapter and RecyclerView.
 */
package zjol.com.cn.list.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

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
 * 同步状态Fragment
 */

public abstract class AbsSyncStatusFragmentUser extends BaseFragment implements
        LocalUserFollowStatusManager.OnUserFollowStatusChangedListener,
        LocalLikeStatusManager.OnLikeStatusChangedListener,
        LocalTopicFollowStatusManager.OnTopicFollowStatusChangedListener,
        LocalShareCountManager.OnShareCountChangedListener,
        LocalCollectStatusManager.OnCollectStatusChangedListener,
        LocalRegisterStatusManager.OnRegisterStatusChangedListener {
    /**
     * Ids of articles or reports deleted while the fragment was not visible; filled by
     * addPendingId and emptied by removePendingItems once the fragment becomes visible. The same
     * id may be queued twice; removal only tests contains, so a duplicate has no extra effect.
     */
    private List<String> pendingIds = new ArrayList<>();

    /**
     * Routes the local broadcasts registered in onCreate: the two delete actions go to
     * handleDeleteIntent, and refresh_comment goes to updateCommentCount.
     */
    private BroadcastReceiver syncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            // Both handlers read the adapter's data list, so a missing adapter or data list drops
            // the broadcast; this is also what lets removeItemById skip its own null checks on
            // this path.
            if (getAdapter() == null) {
                return;
            }
            if (getAdapter().getData() == null) {
                return;
            }
            switch (intent.getAction()) {
                case "key_delete_article":
                case "key_delete_report":
                    handleDeleteIntent(intent);
                    break;
                case "refresh_comment":
                    // A broadcast without an id extra yields null, which matches only beans whose
                    // comment id is also null; a missing count defaults to 0.
                    String id = intent.getStringExtra("id");
                    int commentCount = intent.getIntExtra("comment_count", 0);
                    updateCommentCount(id, commentCount);
                    break;
            }
        }
    };

    /**
     * 更新评论数量
     *
     * @param commentId   对应文章id
     * @param commentCount 最新评论数
     */
    public void updateCommentCount(String commentId, int commentCount) {

        // Scans data in order and updates the first bean whose comment id (from
        // NewsUtils.getCommentId) equals commentId and whose stored count differs, then stops. A
        // matching bean that already holds the same count is skipped and the scan goes on. Adapter
        // rows are offset by the header count: with one header, data index 3 is adapter position
        // 4.
        if (getAdapter() == null) {
            return;
        }
        int size = getAdapter().getDataSize();
        for (int i = 0; i < size; i++) {
            Object object = getAdapter().getData(i);
            if (object instanceof ArticleBean) {
                ArticleBean item = (ArticleBean) object;
                if (TextUtils.equals(NewsUtils.getCommentId(item), commentId)) {
                    if (item.getComment_count() == commentCount) {
                        continue;
                    }
                    item.setComment_count(commentCount);
                    // Passing a payload lets the adapter rebind only the comment count instead of
                    // the whole row.
                    getAdapter().notifyItemChanged(i + getAdapter().getHeaderCount(), "payload_update_comment_count");
                    return;
                }
            } else if (object instanceof ProposalRecommendBean) {
                ProposalRecommendBean item = (ProposalRecommendBean) object;
                // A recommendation bean is checked only when it has a vote and a non-empty article
                // list, and then only its first article is compared.
                if (item.getVote() == null) {
                    continue;
                }
                if (item.getArticles() == null || item.getArticles().isEmpty()) {
                    continue;
                }
                ArticleBean subItem = item.getArticles().get(0);
                if (subItem == null) {
                    continue;
                }
                if (TextUtils.equals(NewsUtils.getCommentId(subItem), commentId)) {
                    if (subItem.getComment_count() == commentCount) {
                        continue;
                    }
                    subItem.setComment_count(commentCount);
                    getAdapter().notifyItemChanged(i + getAdapter().getHeaderCount(), "payload_update_comment_count");
                    return;
                }
            }
        }
    }

    /**
     * 通过id移除对应的Item
     *
     * @param id
     */
    private void removeItemById(String id) {
        // Expects a non-null adapter and data list, which the receiver checks before
        // handleDeleteIntent reaches here. Removes the first ArticleBean or ReporterHelpDetailBean
        // whose id matches, going through the iterator so the list changes without a
        // ConcurrentModificationException.
        Iterator iterator = getAdapter().getData().iterator();
        int i = 0;
        while (iterator.hasNext()) {
            Object item = iterator.next();
            if (item instanceof ArticleBean) {
                if (TextUtils.equals(id, ((ArticleBean) item).getId())) {
                    //移除
                    iterator.remove();
                    getAdapter().notifyItemRemoved(i + getAdapter().getHeaderCount());
                    // The data size has already shrunk, so the count covers every row that moved
                    // up. For example, with 5 items and index 2 removed, the size is 4 and the
                    // range is data positions 2 to 3, shifted by the headers.
                    getAdapter().notifyItemRangeChanged(i + getAdapter().getHeaderCount(), getAdapter().getDataSize() - i);
                    return;
                }

            } else if (item instanceof ReporterHelpDetailBean) {
                if (TextUtils.equals(id, ((ReporterHelpDetailBean) item).getId())) {
                    //移除
                    iterator.remove();
                    getAdapter().notifyItemRemoved(i + getAdapter().getHeaderCount());
                    getAdapter().notifyItemRangeChanged(i + getAdapter().getHeaderCount(), getAdapter().getDataSize() - i);
                    return;
                }
            }
            // i is incremented only when nothing was removed, so it always equals the data index
            // of item.
            i++;
        }
    }

    /**
     * 移除本地需要删除的数据
     */
    private void removePendingItems() {
        // Removes, in one pass, every ArticleBean or ReporterHelpDetailBean whose id is queued.
        // The positions of several removals are not tracked, so one full refresh is issued, and
        // only when something was actually removed.
        Iterator iterator = getAdapter().getData().iterator();
        boolean changed = false;
        while (iterator.hasNext()) {
            Object item = iterator.next();
            if (item instanceof ArticleBean) {
                if (pendingIds.contains(((ArticleBean) item).getId())) {
                    //移除
                    iterator.remove();
                    changed = true;
                }
            } else if (item instanceof ReporterHelpDetailBean) {
                if (pendingIds.contains(((ReporterHelpDetailBean) item).getId())) {
                    //移除
                    iterator.remove();
                    changed = true;
                }
            }
        }
        if (changed) {
            getAdapter().notifyDataSetChanged();
        }
        // The queue is cleared even if no ids matched, so ids of rows absent from the current data
        // are dropped rather than kept for later.
        pendingIds.clear();
    }

    /**
     * 添加待删除数据
     *
     * @param id
     */
    private void addPendingId(String id) {
        pendingIds.add(id);
    }

    /**
     * 判断是否删除，如果可见则移除，否则加入删除队列
     *
     * @param intent
     */
    protected void handleDeleteIntent(Intent intent) {
        // Null or empty ids are ignored. While the fragment is visible the row is removed at once
        // with an item animation; otherwise the id waits in pendingIds until
        // setUserVisibleHint(true).
        String id = intent.getStringExtra("id");
        if (TextUtils.isEmpty(id)) {
            return;
        }
        if (getUserVisibleHint()) {
            removeItemById(id);
        } else {
            addPendingId(id);
        }
    }


    @Override
    public void onCollectStatusChanged(String statusId, int contentType, boolean nowStatus) {
        // Applies collect changes only for article content types. The first ArticleBean whose
        // like-and-collect id matches gets its followed flag set, and the adapter is not notified
        // here.
        if (!CollectUtils.isArticle(contentType)) {
            return;
        }
        if (getAdapter() == null) {
            return;
        }
        int size = getAdapter().getDataSize();
        for (int i = 0; i < size; i++) {
            Object object = getAdapter().getData(i);
            if (object instanceof ArticleBean) {
                ArticleBean item = (ArticleBean) object;
                if (TextUtils.equals(NewsUtils.getLikeAndCollectId(item), statusId)) {
                    item.setFollowed(nowStatus);
                    break;
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化广播等
        LocalUserFollowStatusManager.getInstance().addListener(this);
        // Each addListener here is matched by a removeListener in onDestroy, with the fragment
        // itself as the listener for all six managers.
        LocalLikeStatusManager.getInstance().addListener(this);
        LocalTopicFollowStatusManager.getInstance().addListener(this);
        LocalShareCountManager.getInstance().addListener(this);
        LocalCollectStatusManager.getInstance().addListener(this);
        LocalRegisterStatusManager.getInstance().addListener(this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("key_delete_article");
        intentFilter.addAction("key_delete_report");
        intentFilter.addAction("refresh_comment");
        // Registers for exactly the three actions that the receiver's switch handles.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(syncReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        // 注销相关广播等
        LocalUserFollowStatusManager.getInstance().removeListener(this);
        LocalLikeStatusManager.getInstance().removeListener(this);
        LocalTopicFollowStatusManager.getInstance().removeListener(this);
        LocalShareCountManager.getInstance().removeListener(this);
        LocalCollectStatusManager.getInstance().removeListener(this);
        LocalRegisterStatusManager.getInstance().removeListener(this);
        if (syncReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(syncReceiver);
        }
        // Super runs last, after every listener and the receiver have been removed.
        super.onDestroy();
    }

    @Override
    public void onLikeStatusChanged(String statusId, boolean nowStatus, long likeCount) {
        // Updates the first ArticleBean whose like-and-collect id matches and whose liked flag or
        // like count differs, then stops. A match that is already up to date is skipped and
        // scanning continues, and the praise payload limits the rebind to the like display.
        if (getAdapter() == null) {
            return;
        }
        int size = getAdapter().getDataSize();
        for (int i = 0; i < size; i++) {
            Object object = getAdapter().getData(i);
            if (object instanceof ArticleBean) {
                ArticleBean item = (ArticleBean) object;
                if (TextUtils.equals(NewsUtils.getLikeAndCollectId(item), statusId)) {
                    if (item.isLiked() == nowStatus && item.getLike_count() == likeCount) {
                        continue;
                    }
                    item.setLiked(nowStatus);
                    item.setLike_count(likeCount);
                    getAdapter().notifyItemChanged(i + getAdapter().getHeaderCount(), "payload_update_praise_count");
                    return;
                }
            }
        }
    }

    @Override
    public void onRegisterStatusChanged(String statusId, boolean nowStatus) {
        // Applies the reservation flag to plain articles and to articles nested in live-forecast
        // and recommendation beans. A plain-article match ends the whole scan. A nested match ends
        // only that bean's inner loop, so later rows are still checked. No payload is passed, so
        // changed rows are fully rebound.
        if (getAdapter() == null) {
            return;
        }
        int size = getAdapter().getDataSize();
        for (int i = 0; i < size; i++) {
            Object object = getAdapter().getData(i);
            if (object instanceof ArticleBean) {
                ArticleBean item = (ArticleBean) object;
                if (TextUtils.equals(NewsUtils.getLikeAndCollectId(item), statusId)) {
                    if (item.isReserved() == nowStatus) {
                        continue;
                    }
                    item.setReserved(nowStatus);
                    getAdapter().notifyItemChanged(i + getAdapter().getHeaderCount());
                    return;
                }
            } else if (object instanceof RecommendLiveForecastBean) {
                RecommendLiveForecastBean item = (RecommendLiveForecastBean) object;
                if (item.getElements() == null) {
                    continue;
                }
                if (item.getElements().isEmpty()) {
                    continue;
                }
                for (ArticleBean notify : item.getElements()) {
                    if (TextUtils.equals(NewsUtils.getLikeAndCollectId(notify), statusId)
                            && notify.isReserved() != nowStatus) {
                        notify.setReserved(nowStatus);
                        getAdapter().notifyItemChanged(i + getAdapter().getHeaderCount());
                        break;
                    }
                }
            } else if (object instanceof ProposalRecommendBean) {
                ProposalRecommendBean proposalRecommendBean = (ProposalRecommendBean) object;
                if (proposalRecommendBean.getArticles() == null) {
                    continue;
                }
                if (proposalRecommendBean.getArticles().isEmpty()) {
                    continue;
                }
                for (ArticleBean notify : proposalRecommendBean.getArticles()) {
                    if (TextUtils.equals(NewsUtils.getLikeAndCollectId(notify), statusId)
                            && notify.isReserved() != nowStatus) {
                        notify.setReserved(nowStatus);
                        getAdapter().notifyItemChanged(i + getAdapter().getHeaderCount());
                        break;
                    }
                }
            }

        }
    }

    @Override
    public void onShareCountChanged(String shareId, long nowCount) {
        // Changes only the stored share count of the first matching ArticleBean whose count
        // differs; no row is refreshed here.
        if (getAdapter() == null) {
            return;
        }
        int size = getAdapter().getDataSize();
        for (int i = 0; i < size; i++) {
            Object object = getAdapter().getData(i);
            if (object instanceof ArticleBean) {
                ArticleBean item = (ArticleBean) object;
                if (TextUtils.equals(NewsUtils.getLikeAndCollectId(item), shareId)) {
                    if (nowCount == item.getShareCount()) {
                        continue;
                    }
                    item.setShareCount(nowCount);
                    break;
                }
            }
        }
    }

    @Override
    public void onTopicFollowStatusChanged(String statusId, boolean nowStatus) {
        // Matches articles by column studio id and refreshes every differing match, since this
        // branch neither breaks nor returns.
        if (getAdapter() == null) {
            return;
        }
        int size = getAdapter().getDataSize();
        for (int i = 0; i < size; i++) {
            Object object = getAdapter().getData(i);
            if (object instanceof ArticleBean) {
                ArticleBean item = (ArticleBean) object;
                if (TextUtils.equals(item.getColumn_studio_id(), statusId)) {
                    if (item.isColumn_subscribed() != nowStatus) {
                        item.setColumn_subscribed(nowStatus);
                        getAdapter().notifyItemChanged(i + getAdapter().getHeaderCount(), "payload_update_follow_status");
                    }
                }
            } else if (object instanceof ProposalRecommendBean) {
                ProposalRecommendBean item = (ProposalRecommendBean) object;
                // Within a recommendation bean, only users of type 3 are compared here, and
                // onUserFollowStatusChanged skips exactly those users, so each user entry is
                // handled by one of the two callbacks. The boolean status is stored as 1 or 0.
                if (item.getUsers() != null && !item.getUsers().isEmpty()) {
                    //推荐关注topic
                    for (UserInfoBean userInfoBean : item.getUsers()) {
                        if (userInfoBean.getType() == 3 && TextUtils.equals(userInfoBean.getAccount_id(), statusId)) {
                            if ((nowStatus ? 1 : 0) != userInfoBean.getFollow_status()) {
                                userInfoBean.setFollow_status(nowStatus ? 1 : 0);
                                syncHolder(getRecyclerView() == null ? null : getRecyclerView().findViewHolderForAdapterPosition(i + getAdapter().getHeaderCount()));
                                break;
                            }
                        }
                    }
                    // Once a bean has a non-empty user list, its columns are not examined.
                    continue;
                }
                if (item.getColumns() != null && !item.getColumns().isEmpty()) {
                    // A column counts only when it is marked as a studio. A change asks the row's
                    // ViewHolder to resync instead of notifying the adapter.
                    for (TopicLabelBean topicLabelBean : item.getColumns()) {
                        if (topicLabelBean.isIs_studio() && TextUtils.equals(topicLabelBean.getId(), statusId)) {
                            if (nowStatus != topicLabelBean.isFollow_studio()) {
                                topicLabelBean.setFollow_studio(nowStatus);
                                syncHolder(getRecyclerView() == null ? null : getRecyclerView().findViewHolderForAdapterPosition(i + getAdapter().getHeaderCount()));
                                break;
                            }
                        }
                    }
                    continue;
                }

            }
        }
    }

    /**
     * 同步Holder
     *
     * @param syncDataParent
     */
    private void syncHolder(RecyclerView.ViewHolder syncDataParent) {
        // findViewHolderForAdapterPosition returns null for a row that is not currently laid out.
        // Because the bean is already changed, such a row only misses the immediate resync. Only
        // holders that implement SyncDataParent are resynced.
        if (syncDataParent == null) {
            return;
        }
        if (syncDataParent instanceof SyncDataParent) {
            ((SyncDataParent) syncDataParent).syncData();
        }
    }

    @Override
    public void onUserFollowStatusChanged(String statusId, int nowStatus) {
        // Compares nowStatus with the follow status of article authors and of recommended users
        // other than type 3. When they differ, it stores nowStatus if a user is logged in and 0
        // otherwise. For example, a stored 0 with nowStatus 1 and no logged-in user stores 0 again
        // but still refreshes the row.
        if (getAdapter() == null) {
            return;
        }
        int size = getAdapter().getDataSize();
        for (int i = 0; i < size; i++) {
            Object object = getAdapter().getData(i);
            if (object instanceof ArticleBean) {
                ArticleBean item = (ArticleBean) object;
                // Every ArticleBean with this account id is updated, since this branch does not
                // stop the loop.
                if (TextUtils.equals(item.getAccount_id(), statusId)) {
                    if (nowStatus != item.getFollow_status()) {
                        item.setFollow_status(UserBiz.get().isLoginUser() ? nowStatus : 0);
                        getAdapter().notifyItemChanged(i + getAdapter().getHeaderCount(), "payload_update_follow_status");
                    }
                }
            } else if (object instanceof ProposalRecommendBean) {
                ProposalRecommendBean item = (ProposalRecommendBean) object;
                if (item.getUsers() == null) {
                    continue;
                }
                if (item.getUsers().isEmpty()) {
                    continue;
                }
                for (int i1 = 0; i1 < item.getUsers().size(); i1++) {
                    UserInfoBean userInfoBean = item.getUsers().get(i1);
                    if (userInfoBean.getType() == 3) {
                        continue;
                    }
                    if (TextUtils.equals(userInfoBean.getAccount_id(), statusId)) {
                        if (nowStatus != userInfoBean.getFollow_status()) {
                            userInfoBean.setFollow_status(UserBiz.get().isLoginUser() ? nowStatus : 0);
                            syncHolder(getRecyclerView() == null ? null : getRecyclerView().findViewHolderForAdapterPosition(i + getAdapter().getHeaderCount()));
                            break;
                        }
                    }
                }
            }

        }
    }

    /**
     * May return null; callers then skip the ViewHolder resync.
     */
    @Nullable
    protected abstract RecyclerView getRecyclerView();

    /**
     * 获取适配器
     *
     * @return Adapter
     */
    @Nullable
    protected abstract BaseRecyclerAdapter getAdapter();

    /**
     * 当对用户可见的时候，将本地所有数据进行移除
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Queued deletions are flushed only when the fragment becomes visible and some are
        // waiting; becoming hidden leaves the data untouched.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !pendingIds.isEmpty()) {
            removePendingItems();
        }
    }
}
