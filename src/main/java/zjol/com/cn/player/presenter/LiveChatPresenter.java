/*
 * Runs a live-stream chat room: it joins an instant-messaging group, routes group events to
 * whichever of three optional views are attached, loads quiz, banner, ad, lucky-bag and barrage
 * data through network tasks, and shows popup dialogs one at a time. groupId is shared by the
 * join, leave and event-filtering code, so events for other groups are dropped. Dialogs go through
 * a queue: each is wrapped in an Observable whose emitter is handed to the dialog, and the next
 * queued dialog opens only when the current one emits an item or fails. Callers attach views, call
 * registerGroupListener and ensureGroupJoined, and finish with leaveChat.
 */
package zjol.com.cn.player.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.utils.TUIUtils;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.com.jalvimex.comment.model.CommentResponse;
import cn.com.jalvimex.im.task.QueryGroupIdTask;
import cn.com.jalvimex.im.tencent.tuichat.TUIChatService;
import cn.com.jalvimex.im.tencent.tuichat.bean.message.TUIMessageBean;
import cn.com.jalvimex.im.tencent.tuichat.interfaces.GroupChatEventListener;
import cn.com.jalvimex.im.bean.GroupIdBean;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.JsonUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.ZBToast;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import zjol.com.cn.player.R;
import zjol.com.cn.player.bean.ActivityRecordBean;
import zjol.com.cn.player.bean.LiveActivityBean;
import cn.com.jalvimex.im.bean.LiveGroupNoticeBean;
import cn.com.jalvimex.im.bean.LuckBagInfoBean;
import cn.com.jalvimex.im.bean.OpenLuckyBagBean;
import zjol.com.cn.player.impl.ILiveChatTitle;
import zjol.com.cn.player.impl.ILiveChatView;
import zjol.com.cn.player.impl.ILiveTopView;
import zjol.com.cn.player.task.ActivityRecordTask;
import zjol.com.cn.player.task.CommentBarrageTask;
import zjol.com.cn.player.task.QueryLiveActivityTask;
import zjol.com.cn.player.task.QueryLuckBagInfoTask;
import zjol.com.cn.player.task.ReceiveAwardTask;
import zjol.com.cn.player.ui.dialog.AnswerDialog;
import zjol.com.cn.player.ui.dialog.NoAwardDialog;
import zjol.com.cn.player.ui.dialog.OpenRedPacketDialog;
import zjol.com.cn.player.ui.dialog.RealPrizeDialog;

public class LiveChatPresenter {

    /**
     * IM group id; empty means not yet resolved, in which case ensureGroupJoined looks it up and
     * leaveChat skips quitting.
     */
    public String groupId = "";
    public ILiveChatView chatView;
    public ILiveTopView topView;
    public ILiveChatTitle chatTitle;

    /**
     * The most recently opened answer dialog, kept so dismissAnswerDialog can close it when the
     * activity ends.
     */
    public AnswerDialog answerDialog;
    /**
     * Subscription to the queue entry now running; null or disposed means nothing is running and a
     * new entry may start at once.
     */
    public Disposable subscription;
    public GroupChatEventListener chatListener;

    /**
     * Dialog queue; the entry at index 0 is the one running or about to run, and entries are
     * removed only from the subscribe callbacks.
     */
    public List<Observable<String>> pendingObservables = new ArrayList<>();

    public void setTopView(ILiveTopView topView) {
        this.topView = topView;
    }

    public void setChatTitle(ILiveChatTitle chatTitle) {
        this.chatTitle = chatTitle;
    }

    public void setChatView(ILiveChatView chatView) {
        this.chatView = chatView;
    }

    /**
     * Scrolls the chat to its newest entry; used after lottery records are found.
     */
    public void refreshChatView(){
        if (chatView != null){
            chatView.scrollToLatest();
        }
    }

    /**
     * Subscribes to one queue entry. On its first emitted item or on an error the entry is removed
     * and the new head, if any, is subscribed. Completion with no item leaves the entry in place.
     * Example: A and B are queued, A's dialog emits, A is removed and B subscribes.
     */
    public final void subscribeObservable(Observable observable) {
        // The field is overwritten on each call, so it refers to the latest subscription started
        // from here.
        subscription = observable.subscribe(s -> {
            // Removal matches by equals on the same Observable reference that was enqueued.
            pendingObservables.remove(observable);
            if (!pendingObservables.isEmpty()) {
                subscribeObservable(pendingObservables.get(0));
            }
        }, throwable -> {
            pendingObservables.remove(observable);
            if (!pendingObservables.isEmpty()) {
                subscribeObservable(pendingObservables.get(0));
            }
        });
    }

    /**
     * Passes the value straight to the title as its count; nothing happens if no title is
     * attached.
     */
    public void updateTitleStatus(int status) {
        if (chatTitle != null) {
            chatTitle.setTitleCount(status);
        }
    }

    /**
     * Appends to the queue and starts the entry only if nothing is running. Under RxJava 2 a
     * lambda subscription is disposed after completion or error, so a finished head lets the next
     * entry start here.
     */
    public void enqueueObservable(Observable<String> observable) {
        pendingObservables.add(observable);
        if (subscription == null || subscription.isDisposed()) {
            subscribeObservable(observable);
        }
    }

    /**
     * Queues a quiz dialog rather than showing it directly, so it waits behind any dialog already
     * open.
     */
    public void showAnswerDialog(Context context,
                                 LiveActivityBean.QuizBean question,
                                 ArticleBean article,
                                 AnswerDialog.HideAnswerEnterListener listener) {
        // Observable.create defers the work, so the dialog is built only when the entry reaches
        // the front of the queue.
        Observable<String> openQuestionDialogObservable = Observable.create(emitter ->
                openAnswerDialog(context, question, article, listener, emitter));
        enqueueObservable(openQuestionDialogObservable);
    }

    /**
     * Fetches comment barrage data for the article and hands the response to the chat view, if
     * attached; failures get only the callback's default handling.
     */
    public void loadCommentBarrage(String articleId) {
        new CommentBarrageTask(new APIExpandCallBack<CommentResponse>() {
            @Override
            public void onSuccess(CommentResponse response) {
                if (chatView != null) {
                    chatView.setCommentResponse(response);
                }
            }
        }).exe(articleId);
    }

    /**
     * Loads the live activity state (quiz, broadcast, floating ad, lucky bag) and spreads it over
     * the attached views. The context parameter is not used here.
     */
    public void loadLiveActivity(Context context, String articleId) {
        new QueryLiveActivityTask(new APIExpandCallBack<LiveActivityBean>() {
            @Override
            public void onSuccess(LiveActivityBean bean) {
                if (bean != null) {
                    if (chatView != null) {
                        chatView.setQuestion(bean.getQuiz());
                    }

                    if (topView != null) {
                        topView.setBroadcast(bean.getLive_broadcast());
                        topView.setAd(bean.getFloating_window());
                        topView.setLuckyBag(bean.getLucky_bag());
                    }

                    if (chatTitle != null) {
                        // The title is shown only for an active, non-empty broadcast: status 1
                        // with content "x" shows it, while status 0 or empty content hides it.
                        boolean hasBulletin = bean.getLive_broadcast() != null
                                && bean.getLive_broadcast().getStatus() == 1
                                && !TextUtils.isEmpty(bean.getLive_broadcast().getContent());
                        chatTitle.setTitleVisible(hasBulletin);
                    }
                }
            }
        }).exe(articleId);

        // Lottery records are queried only for logged-in users. When at least one record exists,
        // the chat is scrolled to its latest entry.
        if (UserBiz.get().isLoginUser()) {
            new ActivityRecordTask(new APIExpandCallBack<ActivityRecordBean>() {
                @Override
                public void onSuccess(ActivityRecordBean bean) {
                    if (bean != null && bean.getLottery_record_list() != null && !bean.getLottery_record_list().isEmpty()) {
                        refreshChatView();
                    }
                }
            }).exe(articleId);
        }
    }

    /**
     * Runs only with an article, a non-negative userId and a non-empty play id; otherwise it does
     * nothing and shows no error.
     */
    public void loadLuckBagInfo(Context context, ArticleBean article, long userId, String livePlayId) {
        if (article != null && userId >= 0 && !TextUtils.isEmpty(livePlayId)) {
            new QueryLuckBagInfoTask(new APIExpandCallBack<LuckBagInfoBean>() {
                @Override
                public void onSuccess(LuckBagInfoBean bean) {
                    if (chatView != null) {
                        chatView.showLuckyBag(bean);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    // The toast uses the caller's context, so it must still be valid when the
                    // request fails.
                    ZBToast.showShortTextToast(context, context.getString(R.string.module_biz_serve_error));
                }
            }).exe(article.getId(), userId, livePlayId);
        }
    }

    /**
     * Forwards the task result to the caller's callback. The callback must be non-null, because
     * both success and error call it without a check.
     */
    public void queryActivityRecord(String articleId, APIExpandCallBack<ActivityRecordBean> callback) {
        new ActivityRecordTask(new APIExpandCallBack<ActivityRecordBean>() {
            @Override
            public void onSuccess(ActivityRecordBean bean) {
                callback.onSuccess(bean);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                callback.onError(code, msg);
            }
        }).exe(articleId);
    }

    /**
     * Acts only while the answer dialog is actually showing. It shows an "activity ended" toast on
     * the dialog's activity, then dismisses it even if state was already saved.
     */
    public void dismissAnswerDialog() {
        if (answerDialog != null && answerDialog.getDialog() != null && answerDialog.getDialog().isShowing()) {
            ZBToast.showShortTextToast(answerDialog.getActivity(), "活动已结束");
            answerDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Builds a new listener and registers it with the chat service. It is meant to be paired with
     * unregisterGroupListener, which removes the stored instance.
     */
    public void registerGroupListener() {
        chatListener = new GroupChatEventListener() {
            /**
             * 收到新消息，自己发送的消息不在此处展示
             *
             * @param message
             */
            @Override
            public void onNewMessage(TUIMessageBean message) {
                // Messages without a sender nickname are ignored, as are messages from other
                // groups and from the current account.
                if (message == null || TextUtils.isEmpty(message.getNickName())) {
                    return;
                }
                if (!TextUtils.equals(groupId, message.getGroupId())) {
                    return;
                }
                // 跳过自己发送的消息
                if (TextUtils.equals(message.getSender(), UserBiz.get().getAccountID())) {
                    return;
                }
                if (chatView != null) {
                    chatView.appendMessage(message);
                }
            }

            /**
             * 收到自定义消息
             *
             * @param groupId
             * @param message
             */
            @Override
            public void onGroupNotice(String groupId, String message) {
                // Custom notices are JSON. Type selects the target: 1 lucky bag, 2 floating ad, 3
                // broadcast, 5 quiz, 7 like count, 8 live ended, and any other type is ignored.
                if (!TextUtils.equals(LiveChatPresenter.this.groupId, groupId)) {
                    return;
                }
                // Any exception from parsing or the view calls is caught and printed, so one bad
                // notice cannot break the listener.
                try {
                    LiveGroupNoticeBean noticeBean = JsonUtils.parseObject(message, LiveGroupNoticeBean.class);
                    if (noticeBean == null) {
                        return;
                    }
                    LiveGroupNoticeBean.DataBean data = noticeBean.getData();
                    switch (noticeBean.getType()) {
                        case 1:
                            // 福袋更新
                            if (topView != null) {
                                LiveActivityBean.LuckyBagBean luckyBag = null;
                                // Only status 1 builds a bean. Null data or any other status
                                // passes null, which the view receives as a cleared lucky bag.
                                if (data != null && data.getStatus() == 1) {
                                    luckyBag = new LiveActivityBean.LuckyBagBean();
                                    luckyBag.setContent(data.getContent());
                                    // Int ids from the notice are widened to the long fields of
                                    // the activity bean.
                                    luckyBag.setId((long) data.getId());
                                    luckyBag.setName(data.getName());
                                    luckyBag.setQy_activity_id(data.getQy_activity_id());
                                    luckyBag.setArticle_id((long) data.getArticle_id());
                                    luckyBag.setStart_time(data.getStart_time());
                                    luckyBag.setEnd_time(data.getEnd_time());
                                    luckyBag.setJoin_type(data.getJoin_type());
                                    luckyBag.setStatus(data.getStatus());
                                }
                                topView.setLuckyBag(luckyBag);
                            }
                            break;
                        case 2:
                            // 悬浮广告更新
                            if (topView != null) {
                                LiveActivityBean.FloatingWindowBean ad = null;
                                // Same rule as the lucky bag: an inactive or missing payload
                                // clears the ad by passing null.
                                if (data != null && data.getStatus() == 1) {
                                    ad = new LiveActivityBean.FloatingWindowBean();
                                    ad.setId((long) data.getId());
                                    ad.setExpand_img_url(data.getExpand_img_url());
                                    ad.setStatus(data.getStatus());
                                    ad.setUrl(data.getUrl());
                                }
                                topView.setAd(ad);
                            }
                            break;
                        case 3:
                            // 公告更新
                            if (topView != null) {
                                LiveActivityBean.LiveBroadcastBean broadcast = null;
                                if (data != null && data.getStatus() == 1) {
                                    broadcast = new LiveActivityBean.LiveBroadcastBean();
                                    broadcast.setStatus(data.getStatus());
                                    broadcast.setContent(data.getContent());
                                }
                                topView.setBroadcast(broadcast);
                            }

                            // Uses the same visibility rule as loadLiveActivity: active status
                            // plus non-empty content.
                            if (chatTitle != null) {
                                boolean hasBulletin = data != null
                                        && data.getStatus() == 1
                                        && !TextUtils.isEmpty(data.getContent());
                                chatTitle.setTitleVisible(hasBulletin);
                            }
                            break;
                        case 5:
                            // 更新问题
                            if (chatView != null) {
                                LiveActivityBean.QuizBean quiz = null;
                                if (data != null && data.getStatus() == 1) {
                                    quiz = new LiveActivityBean.QuizBean();
                                    quiz.setId((long) data.getId());
                                    quiz.setQy_activity_id(data.getQy_activity_id());
                                    quiz.setImg_url(data.getImg_url());
                                    quiz.setEnd_time(data.getEnd_time());
                                    quiz.setStatus(data.getStatus());
                                    // Show status is forced to 1 for every quiz pushed by a
                                    // notice.
                                    quiz.setShow_status(1);
                                }
                                chatView.setQuestion(quiz);
                            }
                            break;
                        case 7:
                            // 点赞
                            if (chatView != null && data != null) {
                                chatView.setLikeCount(data.getLike_count());
                            }
                            break;
                        case 8:
                            // 直播结束
                            if (chatView != null) {
                                chatView.setLiveFinished();
                            }
                            if (topView != null) {
                                topView.setLiveFinished();
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            /**
             * 有成员加入直播间
             *
             * @param groupId
             * @param member
             */
            @Override
            public void onMemberLeave(String groupId, V2TIMGroupMemberInfo member) {
                // For the matching group only, the single member is passed to the chat view's
                // addGroupMember.
                if (!TextUtils.equals(LiveChatPresenter.this.groupId, groupId)) {
                    return;
                }
                if (chatView != null) {
                    chatView.addGroupMember(member);
                }
            }

            /**
             * 更新成员列表
             *
             * @param groupId
             * @param members
             */
            @Override
            public void onMemberEnter(String groupId, List<V2TIMGroupMemberInfo> members) {
                // For the matching group only, the whole list replaces the chat view's online
                // members rather than being merged.
                if (!TextUtils.equals(LiveChatPresenter.this.groupId, groupId)) {
                    return;
                }
                if (chatView != null) {
                    chatView.setOnlineMembers(members);
                }
            }
        };

        // If the service instance is null the listener is stored but never registered.
        TUIChatService chatService = TUIChatService.getInstance();
        if (chatService != null) {
            chatService.addGroupChatEventListener(chatListener);
        }
    }

    /**
     * 加入群聊
     *
     * @param context
     */
    public void joinChatGroup(Context context) {
        // Joins directly when the IM user is logged in; otherwise it logs in first and joins only
        // on success. Join results and login failures are ignored.
        if (TUIUtils.isUserLogin()) {
            V2TIMManager.getInstance().joinGroup(groupId, "", null);
        } else {
            TUIUtils.loginIM(context, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    // groupId is read when login succeeds, not when joinChatGroup was called.
                    V2TIMManager.getInstance().joinGroup(groupId, "", null);
                }

                @Override
                public void onError(int i, @Nullable String s) {

                }
            });
        }
    }

    /**
     * Runs when the queue entry is subscribed. The dialog gets the emitter and signals the queue
     * itself.
     */
    private void openAnswerDialog(Context context, LiveActivityBean.QuizBean question, ArticleBean article, AnswerDialog.HideAnswerEnterListener listener, ObservableEmitter<String> observableEmitter) throws Exception {
        if (context instanceof FragmentActivity && question != null && article != null) {
            // Kept in a field so dismissAnswerDialog can reach it later.
            answerDialog = new AnswerDialog(question, article, observableEmitter);
            answerDialog.setHideListener(listener);
            ((FragmentActivity) context).getSupportFragmentManager()
                    .beginTransaction()
                    .add(answerDialog, AnswerDialog.class.getSimpleName())
                    .commitAllowingStateLoss();
        } else {
            // When no dialog can be shown, an item is emitted at once so the queue moves to its
            // next entry.
            observableEmitter.onNext("answerQuestion");
            observableEmitter.onComplete();
        }
    }

    /**
     * Picks the result dialog by the open result's type: 0 real prize, 1 red packet, and any other
     * value, such as 2, a no-award dialog. Each dialog gets the emitter to advance the queue.
     */
    private void openLuckyBagDialog(Context context, OpenLuckyBagBean openLuckyBag, ArticleBean article,
                                    String luckBagId, ObservableEmitter<String> observableEmitter) throws Exception {
        if (context instanceof FragmentActivity && openLuckyBag != null && article != null) {
            FragmentActivity activity = (FragmentActivity) context;
            DialogFragment dialog;
            switch (openLuckyBag.getType()) {
                case 0:
                    // 实物
                    dialog = new RealPrizeDialog(openLuckyBag, luckBagId, article, observableEmitter);
                    break;
                case 1:
                    // 红包
                    dialog = new OpenRedPacketDialog(openLuckyBag.getRed_packet_param(), article, observableEmitter);
                    break;
                default:
                    dialog = new NoAwardDialog(article, observableEmitter);
                    break;
            }
            // Each dialog is tagged with its class's simple name.
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .add(dialog, dialog.getClass().getSimpleName())
                    .commitAllowingStateLoss();
        } else {
            // Emits immediately when nothing can be shown, so later queue entries are not blocked.
            observableEmitter.onNext("openLuckyBag");
            observableEmitter.onComplete();
        }
    }


    /**
     * Hides the lucky-bag entry in the chat view at once, then queues the result dialog behind any
     * dialog already open.
     */
    public void openLuckyBag(Context context, OpenLuckyBagBean openLuckyBag, ArticleBean article, String luckBagId) {
        if (chatView != null) {
            chatView.hideLuckyBag();
        }
        Observable<String> openLuckyBagObservable = Observable.create(emitter -> openLuckyBagDialog(context, openLuckyBag, article, luckBagId,  emitter));
        enqueueObservable(openLuckyBagObservable);
    }

    /**
     * Joins immediately if the group id is known. Otherwise it queries the id for the article,
     * stores it and then joins.
     */
    public void ensureGroupJoined(Context context, String articleId) {
        if (!TextUtils.isEmpty(groupId)) {
            joinChatGroup(context);
        } else {
            // 查询群组 id 后加入聊天群组
            new QueryGroupIdTask(new APIExpandCallBack<GroupIdBean>() {
                @Override
                public void onSuccess(GroupIdBean bean) {
                    // The result is dropped if the activity behind the context is gone, so groupId
                    // stays empty.
                    if (!UIExtKt.isActivityAlive(ContextUtils.getActivity(context))) {
                        return;
                    }
                    if (bean != null && !TextUtils.isEmpty(bean.getIm_id())) {
                        groupId = bean.getIm_id();
                        joinChatGroup(context);
                    }
                }
            }).exe(articleId);
        }
    }

    /**
     * Claims the prize for a lottery record. Both the article and the record are required, and the
     * result is shown against the record's activity id.
     */
    public void receiveAward(Context context, ArticleBean article, ActivityRecordBean.LotteryRecordListBean record) {
        if (article != null && record != null) {
            new ReceiveAwardTask(new APIExpandCallBack<OpenLuckyBagBean>() {
                @Override
                public void onSuccess(OpenLuckyBagBean bean) {
                    if (chatView != null) {
                        chatView.showLuckyBagOpened(bean, record.getQy_activity_id());
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    ZBToast.showShortTextToast(context, context.getString(R.string.module_biz_serve_error));
                }
            }).exe(article.getId(), record.getMarket_id(), record.getQy_activity_id(),
                    record.getType(), record.getQy_back_activity_id());
        }
    }

    public void leaveChat() {
        // Clearing the queue first means nothing is queued to run next, and disposing stops the
        // running entry's callbacks.
        pendingObservables.clear();
        if (subscription != null) {
            subscription.dispose();
            // Setting the subscription to null lets a later enqueue start immediately.
            subscription = null;
        }
        unregisterGroupListener();
        // groupId is not reset here, so a later ensureGroupJoined reuses it. The quit result is
        // ignored.
        if (TextUtils.isEmpty(groupId)) return;
        // 退出群聊
        V2TIMManager.getInstance().quitGroup(groupId, new V2TIMCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int i, @Nullable String s) {
            }
        });
    }

    /**
     * Clears the field after removal, so repeated calls do nothing.
     */
    public void unregisterGroupListener() {
        if (chatListener != null) {
            TUIChatService chatService = TUIChatService.getInstance();
            if (chatService != null) {
                chatService.removeGroupChatEventListener(chatListener);
            }
            chatListener = null;
        }
    }

    /**
     * Delegates the text to the chat view's toast; it is dropped if no view is attached.
     */
    public void showChatMessage(String message) {
        if (chatView != null) {
            chatView.showToast(message);
        }
    }

}
