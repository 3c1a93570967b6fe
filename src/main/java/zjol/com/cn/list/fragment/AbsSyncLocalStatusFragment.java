/*
 * Keeps the rows of a list fragment's adapter in step with like, follow, topic-follow,
 * share-count, collect, appointment, comment-count and deletion changes raised elsewhere in the
 * app. Subclasses supply the RecyclerView and the BaseRecyclerAdapter. Each handler scans the
 * adapter data for ArticleBean items with a matching id, and for follows also
 * ProposalRecommendBean items. It changes the bean and notifies the adapter at the data index plus
 * the header count. Listeners, the sync observer and a local broadcast receiver are registered in
 * onAttach and removed in onDetach. Deletions that arrive while the fragment is not visible are
 * queued and applied when it becomes visible.
 */
package zjol.com.cn.list.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.DailyFragment;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.com.jalvimex.biz.core.callbacks.AbsSyncDataObserver;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.ProposalRecommendBean;
import cn.com.jalvimex.biz.core.model.SyncDataObservable;
import cn.com.jalvimex.biz.core.model.UserInfoBean;
import cn.com.jalvimex.biz.core.utils.LocalCollectChangeManager;
import cn.com.jalvimex.biz.core.utils.LocalFollowChangeManager;
import cn.com.jalvimex.biz.core.utils.LocalFollowTopicChangeManager;
import cn.com.jalvimex.biz.core.utils.LocalLikeChangeManager;
import cn.com.jalvimex.biz.core.utils.LocalShareCountChangeManager;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.utils.SyncDataManager;

import com.obribex.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import zjol.com.cn.list.callback.holder.ListRefreshCallback;

/**
 * 应对需要同步本地点赞等关注状态的列表
 */
public abstract class AbsSyncLocalStatusFragment extends DailyFragment implements LocalFollowChangeManager.OnFollowChangeListener, LocalLikeChangeManager.OnLikeChangeListener, LocalFollowTopicChangeManager.OnFollowTopicChangeListener, LocalShareCountChangeManager.OnLocalShareCountChangeListener, LocalCollectChangeManager.OnCollectChangeListener {
    /**
     * Ids of articles deleted while the fragment was hidden. addPendingId fills it, and
     * removePendingArticles empties it once setUserVisibleHint reports the fragment visible. The
     * same id may be queued twice; removal uses contains, so this changes nothing.
     */
    private List<String> pendingIds = new ArrayList<>();

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not currently laid out, so
     * nothing is refreshed for such a row. Otherwise only holders implementing ListRefreshCallback
     * redraw themselves.
     */
    private void refreshHolder(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder == null) {
            return;
        }
        if (viewHolder instanceof ListRefreshCallback) {
            ((ListRefreshCallback) viewHolder).refresh();
        }
    }

    private void addPendingId(String id) {
        pendingIds.add(id);
    }

    /**
     * Removes only the first ArticleBean whose id equals deletedId. index counts every data item,
     * articles or not, so at the match it equals the item's data position. Adding the header count
     * turns it into the adapter position: with one header and the match at data index 3, removal
     * is notified at position 4.
     */
    private void removeArticleById(String deletedId) {
        Iterator<Object> iterator = getAdapter().getData().iterator();
        boolean remove = false;
        int index = 0;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (!(next instanceof ArticleBean)) {
                index++;
                continue;
            }
            if (TextUtils.equals(deletedId, ((ArticleBean) next).getId())) {
                iterator.remove();
                remove = true;
                break;
            }
            index++;
        }
        if (remove) {
            int position = index + getAdapter().getHeaderCount();
            getAdapter().notifyItemRemoved(position);
            getAdapter().notifyItemRangeChanged(position, getAdapter().getDataSize());
        }
    }

    /**
     * Drops every article whose id is queued, in a single pass over the data. One
     * notifyDataSetChanged is used because several scattered rows may have gone.
     */
    private void removePendingArticles() {
        Iterator<Object> iterator = getAdapter().getData().iterator();
        boolean remove = false;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (!(next instanceof ArticleBean)) {
                continue;
            }
            if (pendingIds.contains(((ArticleBean) next).getId())) {
                iterator.remove();
                remove = true;
            }
        }
        // Cleared even when nothing matched, so ids whose articles are not in this list are not
        // retried later.
        pendingIds.clear();
        if (remove) {
            getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Copies only the reserved flag from the observable's article to the first list article with
     * the same id, then rebinds that one row. A null observable, article or adapter ends the call
     * early.
     */
    private AbsSyncDataObserver syncDataObserver = new AbsSyncDataObserver() {
        @Override
        public void onAppointmentChanged(SyncDataObservable dataObservable) {
            if (dataObservable == null || dataObservable.getArticle() == null || getAdapter() == null) {
                return;
            }
            ArticleBean newBean = dataObservable.getArticle();
            final String id = newBean.getId();
            for (int i = 0; i < getAdapter().getDataSize(); i++) {
                Object o = getAdapter().getData(i);
                if (o instanceof ArticleBean) {
                    ArticleBean articleBean = (ArticleBean) o;
                    if (TextUtils.equals(articleBean.getId(), id)) {
                        articleBean.setReserved(newBean.isReserved());
                        int position = i + getAdapter().getHeaderCount();
                        getAdapter().notifyItemChanged(position);
                        break;
                    }
                }
            }
        }
    };

    /**
     * Handles the two actions registered in onAttach. A deletion carries an id extra. A comment
     * refresh carries id and comment_count extras, and the count defaults to 0 when absent.
     */
    private BroadcastReceiver localReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || getAdapter() == null || getAdapter().getData() == null) {
                return;
            }
            switch (intent.getAction()) {
                case "key_delete_article":
                    handleRemoveIntent(intent);
                    break;
                case "refresh_comment":
                    String id = intent.getStringExtra("id");
                    int commentCount = intent.getIntExtra("comment_count", 0);
                    updateCommentCount(id, commentCount);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each of these registrations has a matching removal in onDetach, so the fragment receives
        // changes only while attached.
        LocalFollowChangeManager.getInstance().addFollowListener(this);
        LocalLikeChangeManager.getInstance().addLikeListener(this);
        LocalFollowTopicChangeManager.getInstance().addFollowListener(this);
        LocalShareCountChangeManager.getInstance().addShareListener(this);
        LocalCollectChangeManager.getInstance().addCollectListener(this);
        SyncDataManager.getInstance().regist(syncDataObserver);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("key_delete_article");
        intentFilter.addAction("refresh_comment");
        // The receiver is registered with the in-process LocalBroadcastManager, so it sees only
        // broadcasts sent through that manager inside the app.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(localReceiver, intentFilter);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LocalFollowChangeManager.getInstance().removeFollowListener(this);
        LocalLikeChangeManager.getInstance().removeLikeListener(this);
        LocalFollowTopicChangeManager.getInstance().removeFollowListener(this);
        LocalShareCountChangeManager.getInstance().removeShareListener(this);
        LocalCollectChangeManager.getInstance().removeCollectListener(this);
        SyncDataManager.getInstance().unregist(syncDataObserver);
        if (localReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(localReceiver);
        }
    }

    /**
     * Updates every article whose account id matches followId, and the matching user inside each
     * recommend card. A logged-out user always gets status 0, whatever status was reported.
     * Articles are notified with a payload so the adapter can rebind just the follow UI. Recommend
     * cards are refreshed through their visible holder instead.
     */
    @Override
    public void onFollowChanged(String followId, int followStatus) {
        if (getAdapter() == null) {
            return;
        }
        int dataSize = getAdapter().getDataSize();
        for (int i = 0; i < dataSize; i++) {
            Object o = getAdapter().getData(i);
            if (o instanceof ArticleBean) {
                ArticleBean bean = (ArticleBean) o;
                if (TextUtils.equals(bean.getAccount_id(), followId)) {
                    // Skipped when the status already matches, which avoids a needless rebind; the
                    // outer loop still continues to other articles by the same account.
                    if (followStatus != bean.getFollow_status()) {
                        bean.setFollow_status(UserBiz.get().isLoginUser() ? followStatus : 0);
                        getAdapter().notifyItemChanged(i + getAdapter().getHeaderCount(), "payload_refresh_follow_status");
                    }
                }
            } else if (o instanceof ProposalRecommendBean) {
                ProposalRecommendBean bean = (ProposalRecommendBean) o;
                if (bean.getUsers() != null && !bean.getUsers().isEmpty()) {
                    // Stops at the first user in this card whose status actually changed; later
                    // cards are still scanned.
                    for (int j = 0; j < bean.getUsers().size(); j++) {
                        UserInfoBean person = bean.getUsers().get(j);
                        if (TextUtils.equals(person.getAccount_id(), followId)) {
                            if (followStatus != person.getFollow_status()) {
                                person.setFollow_status(UserBiz.get().isLoginUser() ? followStatus : 0);
                                RecyclerView.ViewHolder holder = getRecyclerView().findViewHolderForAdapterPosition(i + getAdapter().getHeaderCount());
                                refreshHolder(holder);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same scan as onFollowChanged, but keyed on a topic id. Articles compare it with their column
     * studio id and set the subscribed flag. Users in recommend cards compare it with their
     * account id and store followed as 1 or 0. Login state is not consulted here.
     */
    @Override
    public void onFollowTopicChanged(String topicId, boolean followed) {
        if (getAdapter() == null) {
            return;
        }
        int dataSize = getAdapter().getDataSize();
        for (int i = 0; i < dataSize; i++) {
            Object o = getAdapter().getData(i);
            if (o instanceof ArticleBean) {
                ArticleBean bean = (ArticleBean) o;
                if (TextUtils.equals(bean.getColumn_studio_id(), topicId)) {
                    if (bean.isColumn_subscribed() != followed) {
                        bean.setColumn_subscribed(followed);
                        getAdapter().notifyItemChanged(i + getAdapter().getHeaderCount(), "payload_refresh_follow_status");
                    }
                }
            } else if (o instanceof ProposalRecommendBean) {
                ProposalRecommendBean bean = (ProposalRecommendBean) o;
                if (bean.getUsers() != null && !bean.getUsers().isEmpty()) {
                    for (int j = 0; j < bean.getUsers().size(); j++) {
                        UserInfoBean person = bean.getUsers().get(j);
                        if (TextUtils.equals(person.getAccount_id(), topicId)) {
                            if ((followed ? 1 : 0) != person.getFollow_status()) {
                                person.setFollow_status(followed ? 1 : 0);
                                RecyclerView.ViewHolder holder = getRecyclerView().findViewHolderForAdapterPosition(i + getAdapter().getHeaderCount());
                                refreshHolder(holder);
                                break;
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Matches on NewsUtils.getLikeAndCollectId rather than the plain article id. A changed flag or
     * a changed count triggers the update. The loop stops at the first article it actually
     * changes; an article that already matches lets the scan go on.
     */
    @Override
    public void onLikeChange(String likeId, boolean liked, long likeCount) {
        if (getAdapter() == null) {
            return;
        }
        int dataSize = getAdapter().getDataSize();
        for (int i = 0; i < dataSize; i++) {
            Object o = getAdapter().getData(i);
            if (!(o instanceof ArticleBean)) {
                continue;
            }
            ArticleBean bean = (ArticleBean) o;
            if (TextUtils.equals(NewsUtils.getLikeAndCollectId(bean), likeId)) {
                if (bean.isLiked() != liked || bean.getLike_count() != likeCount) {
                    bean.setLiked(liked);
                    bean.setLike_count(likeCount);
                    getAdapter().notifyItemChanged(i + getAdapter().getHeaderCount());
                    break;
                }
            }
        }
    }

    /**
     * Uses the same like/collect id for matching. Only the stored share count on the bean is
     * changed; this method makes no adapter notification.
     */
    @Override
    public void onShareCountChange(String articleId, long shareCount) {
        if (getAdapter() == null) {
            return;
        }
        int dataSize = getAdapter().getDataSize();
        for (int i = 0; i < dataSize; i++) {
            Object o = getAdapter().getData(i);
            if (!(o instanceof ArticleBean)) {
                continue;
            }
            ArticleBean bean = (ArticleBean) o;
            if (TextUtils.equals(NewsUtils.getLikeAndCollectId(bean), articleId)) {
                if (shareCount != bean.getShareCount()) {
                    bean.setShareCount(shareCount);
                    break;
                }
            }
        }
    }

    /**
     * Stores isCollect through setFollowed on the first article whose like/collect id matches,
     * then stops; no adapter notification is made here.
     */
    @Override
    public void onCollectChange(String collectId, boolean isCollect, long collectCount) {
        if (getAdapter() == null) {
            return;
        }
        for (int i = 0; i < getAdapter().getDataSize(); i++) {
            Object o = getAdapter().getData(i);
            if (o instanceof ArticleBean) {
                ArticleBean bean = (ArticleBean) o;
                String id = NewsUtils.getLikeAndCollectId(bean);
                if (TextUtils.equals(id, collectId)) {
                    bean.setFollowed(isCollect);
                    break;
                }
            }
        }
    }

    /**
     * Deletes at once when the fragment is visible to the user. Otherwise it queues the id, so the
     * hidden list is pruned when it next becomes visible. A missing or empty id is ignored.
     */
    protected void handleRemoveIntent(Intent intent) {
        String id = intent.getStringExtra("id");
        if (TextUtils.isEmpty(id)) {
            return;
        }
        if (getUserVisibleHint()) {
            removeArticleById(id);
        } else {
            addPendingId(id);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a change to visible, with at least one queued id, triggers the batch removal.
        if (isVisibleToUser && !pendingIds.isEmpty()) {
            removePendingArticles();
        }
    }

    /**
     * Public, so it can be called directly as well as through the refresh_comment broadcast.
     * Matching uses NewsUtils.getCommentId. Only the first article with that id and a different
     * count is updated and rebound.
     */
    public void updateCommentCount(String itemId, int commentCount) {
        if (getAdapter() == null) {
            return;
        }
        int dataSize = getAdapter().getDataSize();
        for (int i = 0; i < dataSize; i++) {
            Object o = getAdapter().getData(i);
            if (!(o instanceof ArticleBean)) {
                continue;
            }
            ArticleBean bean = (ArticleBean) o;
            String id = NewsUtils.getCommentId(bean);
            if (TextUtils.equals(id, itemId) && bean.getComment_count() != commentCount) {
                bean.setComment_count(commentCount);
                getAdapter().notifyItemChanged(i + getAdapter().getHeaderCount());
                break;
            }
        }
    }

    /**
     * Used only to find the visible holder of a recommend card when a follow state changes.
     */
    protected abstract RecyclerView getRecyclerView();

    /**
     * The change listeners and the receiver return early while this is null.
     */
    protected abstract BaseRecyclerAdapter getAdapter();
}
