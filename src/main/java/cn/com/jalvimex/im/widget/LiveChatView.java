/*
 * A ConstraintLayout for a live room's chat panel that shows a scrolling message list and the
 * like, share, quiz, lucky bag and activity-record entries around it. setNewsDetail has to run
 * before messages arrive, because it stores the article and builds the LiveMessageAdapter that
 * onMessageReceived, sendMessage and scrollToBottom use. A LiveChatPresenter set through
 * setLiveChatPresenter is passed into dialogs and asked to clear quizzes, open lucky bags and
 * release. Several Disposable fields hold delayed callbacks for the share icon, the quiz entry and
 * the online-member bar, and release disposes all of them. Every button click goes through the
 * single onClick.
 */
package cn.com.jalvimex.im.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.jalvimex.biz.core.UserBiz;
import cn.com.jalvimex.biz.core.callbacks.OnCollectListener;
import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.biz.core.model.AccountBean;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.CommentBean;
import cn.com.jalvimex.biz.core.model.PresetCommentHint;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.task.PraiseTaskWrapper;
import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA;
import cn.com.jalvimex.biz.core.share.OnCustomShareMediaListener;
import cn.com.jalvimex.biz.core.share.ShareAnalytic;
import cn.com.jalvimex.biz.core.share.UmengShareBean;
import cn.com.jalvimex.biz.core.share.UmengShareUtils;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.biz.core.ui.widget.span.VerticalCenterTextSpan;
import cn.com.jalvimex.biz.core.utils.FormatUtils;
import cn.com.jalvimex.biz.core.utils.HtmlUtils;
import cn.com.jalvimex.biz.core.utils.LinearSmoothScrollerHelper;
import cn.com.jalvimex.biz.core.utils.LoginHelper;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.utils.PlayerAnalyUtils;
import cn.com.jalvimex.comment.CommentSubmitListener;
import cn.com.jalvimex.comment.dialog.CommentOnWindowDialog;
import cn.com.jalvimex.comment.model.CommentDialogBean;
import cn.com.jalvimex.comment.model.CommentResponse;
import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.adapter.LiveMessageAdapter;
import cn.com.jalvimex.im.bean.LiveActivityBean;
import cn.com.jalvimex.im.bean.LiveMessageBean;
import cn.com.jalvimex.im.bean.LuckBagInfoBean;
import cn.com.jalvimex.im.bean.OpenLuckyBagBean;
import cn.com.jalvimex.im.databinding.LiveChatLayoutBinding;
import cn.com.jalvimex.im.dialog.ActivationRecordDialog;
import cn.com.jalvimex.im.dialog.AnswerDialog;
import cn.com.jalvimex.im.dialog.LuckyBagDialog;
import cn.com.jalvimex.im.listener.LiveChatListener;
import cn.com.jalvimex.im.presenter.LiveChatPresenter;
import cn.com.jalvimex.im.tencent.tuicore.util.MainThreadExecutor;
import cn.com.jalvimex.im.tencent.tuichat.bean.message.TUIMessageBean;
import cn.com.jalvimex.im.widget.like.LiveTextHeader;
import cn.torvavel.news.analytics.AnalyticsTracker;

import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.StringUtils;
import com.selrovel.core.utils.click.ClickUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.n0.g;
import io.reactivex.w;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LiveChatView extends ConstraintLayout implements LiveChatListener, View.OnClickListener {
    /**
     * Static, so every LiveChatView instance writes into the same array. The pre-draw listener in
     * initView fills it with the on-screen centre of joinActivityRecord.
     */
    public static int[] screenLocation = new int[2];
    private LiveChatPresenter presenter;
    ArticleBean article;
    private CommentResponse commentResponse;
    private LiveActivityBean.QuizBean quiz;
    private LinearLayoutManager layoutManager;
    LiveMessageAdapter messageAdapter;
    LiveChatLayoutBinding binding;
    private Animation heartAnimation;
    /**
     * Each stays null until first scheduled. cancelTimers sets the two share Disposables back to
     * null, while the quiz and member ones are only disposed.
     */
    private Disposable shareAnimTimer, shareResetTimer, quizTimer, memberShowTimer, memberHideTimer;
    /**
     * Used both for the delay before the share icon swap and for the delay before it is reset.
     */
    private static final int DELAY_SECONDS = 60;
    /**
     * The backing list handed to each LiveMessageAdapter made in setNewsDetail. setCommentResponse
     * appends to it directly and then notifies the adapter itself.
     */
    private List<LiveMessageBean> messages = new ArrayList<>();
    /**
     * Collects members from updateGroupMembers until showOnlineMember displays the first one and
     * clears the list.
     */
    List<V2TIMGroupMemberInfo> groupMembers;
    private ActivationRecordDialog mActivationRecordDialog;
    /**
     * Blocks a second activation-record dialog while one is being opened. onClick sets it to true,
     * and showActivationDialog resets it at once, so the guard only covers the time up to that
     * call.
     */
    private boolean isOpening;
    /**
     * Kept only so dismissDialogs can close it.
     */
    private LuckyBagDialog luckyBagDialog;

    public LiveChatView(Context context) {
        super(context);
        initView();
    }

    /**
     * With no layout manager the list counts as at the bottom. Otherwise the last completely
     * visible position must equal itemCount - 1: with 10 items, a last visible position of 9
     * returns true and 8 returns false. An empty list gives -1 (RecyclerView.NO_POSITION) against
     * 0 - 1, which also returns true. messageAdapter must already exist.
     */
    public boolean isAtBottom() {
        if (layoutManager == null) {
            return true;
        }

        int lastItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        int itemCount = messageAdapter.getItemCount();
        if (lastItemPosition != itemCount - 1) {
            return false;
        }

        return true;
    }

    /**
     * 点赞
     */
    private void praise() {
        // Does nothing before setNewsDetail has supplied an article.
        if (article == null) {
            return;
        }

        AnalyticsTracker.create("","",false).setEventName("").setObjectID(article.getMlf_id()).setSelfObjectID(article.getId()).setObjectName(article.getDoc_title()).setUrl(article.getUrl()).setClassifyID(article.getChannel_id()).setClassifyName(article.getChannel_name())
                .setPageType("").build().send();
        // Optimistic update: the count, the liked flag and the label change before the request is
        // sent, and onError undoes them.
        article.setLike_count(article.getLike_count() + 1);
        article.setLiked(true);
        binding.tvLikeCount.setText(FormatUtils.getCountGeneral(getContext(), article.getLike_count()));

        PraiseTaskWrapper task = new PraiseTaskWrapper(article, new PraiseTaskWrapper.CallBack() {

            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String errorMessage, int errorCode) {
                // Any error code other than 52009 rolls the like back. A 52009 error keeps the
                // local increment.
                if (errorCode != 52009) {
                    article.setLike_count(article.getLike_count() - 1);
                    article.setLiked(false);
                    binding.tvLikeCount.setText(FormatUtils.getCountGeneral(getContext(), article.getLike_count()));
                    // Hides the filled heart that showHeartAnimation made visible, so the next tap
                    // on the heart can send the praise again.
                    binding.ivHeart.setVisibility(GONE);
                    ZBToast.showShort(getContext(), errorMessage);
                }
            }
        });
        task.doPraiseTask();
    }

    /**
     * 分享
     */
    private void share() {
        // single is true only while shareResetTimer is still live, which is the time after
        // scheduleShareAnimation swapped in the wechat icon and before the reset. In that case the
        // share goes straight to SHARE_MEDIA.WEIXIN. It has to be read before cancelTimers, which
        // disposes and nulls shareResetTimer.
        boolean single = shareResetTimer != null && !shareResetTimer.isDisposed();
        // Restores the default share icon and stops its animation for the rest of the view's life,
        // since nothing reschedules it afterwards.
        cancelTimers();

        String object_type = "";
        // Only doc types 10 and 8 attach the request-id string as the analytics ext value.
        if (article.getDoc_type() == 10 || article.getDoc_type() == 8) {
            String requestId = article.getHuoshan_request_id();
            object_type = new AnalyticsTracker.AnalyticsBuilder().setRequestId(requestId)
                    .setRequestFlag(TextUtils.isEmpty(requestId) ? "" : "").buildString();
        }
        ShareAnalytic analytics = ShareAnalytic.create("")
                .selfObjectID(article.getId())
                .objectID(article.getMlf_id())
                .objectShortName(TextUtils.isEmpty(article.getDoc_title()) ? article.getList_title() : article.getDoc_title())
                .ilurl(article.getUrl())
                .classID(article.getChannel_id())
                .classShortName(article.getChannel_name())
                .accountId(article.getAccount_id())
                .nickName(article.getAccount_nick_name())
                .objectType("")
                .ext(object_type)
                .build();
        // The extra items of the share panel, added in the order they are shown.
        List<CUSTOM_SHARE_MEDIA> custom_share_medias = new ArrayList<>();
        custom_share_medias.add(CUSTOM_SHARE_MEDIA.FAVORITE);
        custom_share_medias.add(CUSTOM_SHARE_MEDIA.HELP_FEEDBACK);
        custom_share_medias.add(CUSTOM_SHARE_MEDIA.COPY_LINK);
        custom_share_medias.add(CUSTOM_SHARE_MEDIA.REPORT);
        // startShare takes the items as an array, so the list is converted here.
        CUSTOM_SHARE_MEDIA[] items = custom_share_medias.toArray(new CUSTOM_SHARE_MEDIA[custom_share_medias.size()]);

        UmengShareBean bean = UmengShareBean.getInstance().setSingle(single)
                .setPlatform(single ? SHARE_MEDIA.WEIXIN : null)
                .setImgUri(UmengShareUtils.getArticleShareImage(article))
                .setAnalytic(analytics)
                .setTitle(TextUtils.isEmpty(article.getDoc_title()) ? article.getList_title() : article.getDoc_title())
                .setTextContent(article.getSummary())
                .setTargetUrl(article.getUrl())
                .setFavorite(article.isFollowed())
                .setCustomShareMediaType(items)
                .setNeedShowScoreToast(false)
                .setArticle(article);
        // Each custom item is handled by comparing its enum value. FAVORITE toggles the collection
        // state, and REPORT opens the report flow.
        UmengShareUtils.getInstance().startShare(bean, new OnCustomShareMediaListener() {
            @Override
            public void onItemClick(View itemView, CUSTOM_SHARE_MEDIA itemMedia) {
                if (itemMedia == CUSTOM_SHARE_MEDIA.FAVORITE) {
                    favorite(itemView);
                } else if (itemMedia == CUSTOM_SHARE_MEDIA.COPY_LINK) {
                    UmengShareUtils.copyLink(article.getUrl());
                    PlayerAnalyUtils.analy(getContext(), "", article);
                } else if (itemMedia == CUSTOM_SHARE_MEDIA.HELP_FEEDBACK) {
                    PlayerAnalyUtils.analy(getContext(), "", article);
                } else if (itemMedia == CUSTOM_SHARE_MEDIA.REPORT) {
                    report();
                }
            }
        });

    }

    // 暂停分享动画的时候启动计时器，在指定时刻重新播放分享图标的动画
    private void scheduleShareAnimation() {
        // The Disposable from this chain, built with DELAY_SECONDS and TimeUnit.SECONDS, is kept
        // so that cancelTimers can stop it early. Its callback swaps the share icon to the wechat
        // image and plays heartAnimation on it.
        shareAnimTimer = w.e6(DELAY_SECONDS, TimeUnit.SECONDS).g5(io.reactivex.r0.a.c()).y3(io.reactivex.l0.e.a.b()).b5(new g<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                binding.ivShare.setImageResource(R.mipmap.module_im_ic_live_share_wechat);
                if (heartAnimation != null) {
                    binding.ivShare.setAnimation(heartAnimation);
                    heartAnimation.start();
                }

                // The reset is scheduled only after the swap. So a live shareResetTimer always
                // means the wechat icon is showing, and share() relies on that.
                scheduleShareReset();
            }
        });
    }

    /**
     * The callback calls cancelTimers, which puts back the default icon. scheduleShareAnimation is
     * called only from initView, so after this the icon stays at its default.
     */
    private void scheduleShareReset() {
        shareResetTimer = w.e6(DELAY_SECONDS, TimeUnit.SECONDS).g5(io.reactivex.r0.a.c()).y3(io.reactivex.l0.e.a.b()).b5(new g<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                cancelTimers();
            }
        });
    }

    /**
     * If a hide callback from an earlier display is still pending, the bar is hidden and that
     * callback disposed, so it cannot hide the new display early.
     */
    private void showOnlineMember() {
        try {
            if (memberHideTimer != null && !memberHideTimer.isDisposed()) {
                setMemberBarVisible(false);
                memberHideTimer.dispose();
            }

            // Any exception here, such as an empty groupMembers list, returns at once and leaves
            // the queued members in place.
            GlideApp.with(binding.ivHead).load(groupMembers.get(0).getFaceUrl()).apply(AppGlideOptions.circleWithBorderOptions(0.5f, R.color.color_ffffff)).into(binding.ivHead);
        } catch (Exception e) {
            return;
        }
        // The member count is appended to the first member's nickname only when more than one
        // member is queued.
        if (groupMembers.size() > 1) {
            binding.tvTip.setText(groupMembers.get(0).getNickName() + "" + groupMembers.size() + "");
        } else {
            binding.tvTip.setText(groupMembers.get(0).getNickName() + "");
        }
        // Cleared so the next batch from updateGroupMembers starts counting from zero.
        groupMembers.clear();

        setMemberBarVisible(true);
        // The bar hides itself through this callback, created with 3000 milliseconds.
        memberHideTimer = w.e6(3000, TimeUnit.MILLISECONDS).g5(io.reactivex.r0.a.c()).y3(io.reactivex.l0.e.a.b()).b5(new g<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                setMemberBarVisible(false);
            }
        });
    }

    /**
     * Plays the slide-in animation when showing. When hiding it plays the slide-out animation and
     * uses INVISIBLE rather than GONE, so the tip keeps its space in the layout.
     */
    public void setMemberBarVisible(boolean isVisible) {
        if (isVisible) {
            binding.tip.setVisibility(VISIBLE);
            binding.tip.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.im_in_from_right));
        } else {
            Animation out = AnimationUtils.loadAnimation(getContext(), R.anim.im_out_to_left);
            binding.tip.startAnimation(out);
            binding.tip.setVisibility(INVISIBLE);
        }
    }

    private void showQuizEntry() {
        // If showing or loading the entry image throws, the method returns before any end-of-quiz
        // callback is scheduled.
        try {
            binding.ivAnswer.setVisibility(VISIBLE);
            GlideApp.with(binding.ivAnswer).load(quiz.getImg_url()).y(R.mipmap.module_im_answer_placeholder).C().into(binding.ivAnswer);
        } catch (Exception e) {
            return;
        }

        // Disposes the previous callback so only one end-of-quiz callback is pending at a time.
        if (quizTimer != null && !quizTimer.isDisposed()) {
            quizTimer.dispose();
        }

        // The delay is the quiz end time minus the current time in milliseconds. An end time 5000
        // ms ahead gives a value of 5000. When the callback runs it hides the entry and tells the
        // presenter to clear the quiz.
        quizTimer = w.e6(quiz.getEnd_time() - System.currentTimeMillis(), TimeUnit.MILLISECONDS).g5(io.reactivex.r0.a.c()).y3(io.reactivex.l0.e.a.b()).b5(new g<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                binding.ivAnswer.setVisibility(GONE);
                if (presenter != null) {
                    presenter.clearQuiz();
                }
            }
        });
    }

    /**
     * Called from share, from the reset callback, from release and from resetLiveState. The quiz
     * and member Disposables are not touched here.
     */
    private void cancelTimers() {
        if (shareAnimTimer != null && !shareAnimTimer.isDisposed()) {
            shareAnimTimer.dispose();
            shareAnimTimer = null;
        }
        if (shareResetTimer != null && !shareResetTimer.isDisposed()) {
            shareResetTimer.dispose();
            shareResetTimer = null;
        }

        // Whatever state the share timers were in, the icon returns to ic_live_share with no
        // animation.
        binding.ivShare.setImageResource(R.drawable.ic_live_share);
        binding.ivShare.setAnimation(null);
        if (heartAnimation != null) {
            heartAnimation.cancel();
        }
    }

    /**
     * Only success is handled. It copies the button's selected state into article.isFollowed, so
     * the next share panel shows the right favorite state. A failure changes nothing.
     */
    private void favorite(final View btnView) {
        UmengShareUtils.favorite(btnView, article.getId(), 0, new OnCollectListener() {
            @Override
            public void onOperationSuccess() {
                article.setFollowed(btnView.isSelected());
                if (btnView.isSelected()) {
                    PlayerAnalyUtils.analy(getContext(), "", article);
                } else {
                    PlayerAnalyUtils.analy(getContext(), "", article);
                }
            }

            @Override
            public void onOperationFail() {

            }
        });
    }

    /**
     * Opens the report screen for the article, then sends an analytics event that carries the
     * current account's id and nickname.
     */
    private void report() {
        if (article != null) {
            UmengShareUtils.startReport(getContext(), article);
        }

        AccountBean user = UserBiz.get().getAccount();
        AnalyticsTracker.create("","",false).setEventName("").setSelfObjectID(article.getId()).setObjectID(article.getMlf_id()).setObjectName(article.getDoc_title()).setUrl(article.getUrl()).setClassifyID(article.getChannel_id()).setClassifyName(article.getChannel_name())
                .setUserId(user.getId()).setUserName(user.getNick_name()).setPageType("").build().send();
    }

    /**
     * All five controls use this view as their listener and are told apart by id in onClick.
     */
    private void setClickListeners() {
        binding.ivAnswer.setOnClickListener(this);
        binding.ivHeartNormal.setOnClickListener(this);
        binding.joinActivityRecord.setOnClickListener(this);
        binding.inputText.setOnClickListener(this);
        binding.ivShare.setOnClickListener(this);
    }

    /**
     * Called by all three constructors. The binding is inflated and attached to this view, so
     * every other method can use binding right after construction.
     */
    private void initView() {
        binding = LiveChatLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true);
        layoutManager = new LinearLayoutManager(getContext());
        binding.barrageList.setLayoutManager(layoutManager);
        groupMembers = new ArrayList<>();

        setClickListeners();
        // Waits until joinActivityRecord has a positive x on screen, which means it has been laid
        // out, then removes itself. It turns the top-left corner into the centre, so x = 300 with
        // width 80 becomes 340. While x is still 0 or less the listener stays registered and
        // checks again on each frame.
        binding.joinActivityRecord.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        // 获取宽高
                        binding.joinActivityRecord.getLocationOnScreen(screenLocation);
                        if (screenLocation[0] > 0) {
                            binding.joinActivityRecord.getViewTreeObserver()
                                    .removeOnPreDrawListener(this);
                            int width = binding.joinActivityRecord.getMeasuredWidth();
                            int height = binding.joinActivityRecord.getMeasuredHeight();
                            screenLocation[0] = screenLocation[0] + width / 2;
                            screenLocation[1] = screenLocation[1] + height / 2;
                        }

                        // Returning true lets every frame draw normally.
                        return true;
                    }
                });
        // Loaded before scheduleShareAnimation so its callback can play it. The share schedule
        // therefore starts as soon as the view is constructed.
        heartAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.module_im_anim_wechat_zoom_out);
        scheduleShareAnimation();
    }

    /**
     * Disposes every pending callback and releases the presenter. The fields are not nulled, so
     * later calls to the null-checked paths still see the old objects.
     */
    public void release() {
        cancelTimers();
        if (quizTimer != null && !quizTimer.isDisposed()) {
            quizTimer.dispose();
        }
        if (memberShowTimer != null && !memberShowTimer.isDisposed()) {
            memberShowTimer.dispose();
        }
        if (memberHideTimer != null && !memberHideTimer.isDisposed()) {
            memberHideTimer.dispose();
        }

        if (presenter != null) {
            presenter.release();
        }
    }

    /**
     * Smooth-scrolls to the adapter's last position, and that count includes any intro header. It
     * does nothing before setNewsDetail has made the adapter, or when the list is empty.
     */
    public void scrollToBottom() {
        if (messageAdapter != null && layoutManager != null) {
            int itemCount = messageAdapter.getItemCount();
            if (itemCount < 1) {
                return;
            }
            int lastItemPosition = itemCount - 1;
            LinearSmoothScrollerHelper scroller = new LinearSmoothScrollerHelper(getContext());
            scroller.setTargetPosition(lastItemPosition);
            layoutManager.startSmoothScroll(scroller);
        }

    }

    /**
     * Only the share icon state is reset here. The quiz and member callbacks keep running.
     */
    @Override
    public void resetLiveState() {
        cancelTimers();
    }

    @Override
    public void dismissDialogs() {
        // Each dialog is dismissed only if its underlying Dialog exists and is showing.
        if (mActivationRecordDialog != null && mActivationRecordDialog.getDialog() != null && mActivationRecordDialog.getDialog().isShowing()) {
            mActivationRecordDialog.dismissAllowingStateLoss();
        }
        if (luckyBagDialog != null && luckyBagDialog.getDialog() != null && luckyBagDialog.getDialog().isShowing()) {
            luckyBagDialog.dismissAll();
        }
    }

    @Override
    public void onMessageReceived(TUIMessageBean message) {
        // Incoming messages are dropped before an article is set, or when its comment_level is 0.
        // setNewsDetail hides the comment input in the same case.
        if (article == null || article.getComment_level() == 0) {
            return;
        }
        // Read before adding, because the new item is not yet completely visible and isAtBottom
        // would then return false. Only a user already at the bottom is moved to the new message,
        // so someone reading older messages is not pulled away.
        boolean needScrollToEnd = isAtBottom();
        messageAdapter.addMessage(message.getNickName(), message.getExtra());
        if (needScrollToEnd) {
            scrollToBottom();
        }
    }

    @Override
    public void onLuckyBagOpened(OpenLuckyBagBean openValue, String packetId) {
        // Needs an opened-bag value, a non-empty packet id and a presenter. Otherwise the call is
        // ignored.
        if (openValue == null || TextUtils.isEmpty(packetId) || presenter == null) {
            return;
        }
        presenter.openLuckyBag(getContext(), openValue, article, packetId);
    }

    @Override
    public void showLuckyBag(LuckBagInfoBean messageBean) {
        if (messageBean == null) {
            return;
        }

        // The dialog is shown only when the context is a FragmentActivity, and otherwise nothing
        // happens. commitAllowingStateLoss avoids the exception FragmentManager throws when
        // committing after the state has been saved.
        if (getContext() instanceof FragmentActivity) {
            luckyBagDialog = new LuckyBagDialog(messageBean,article);
            (((FragmentActivity) getContext()).getSupportFragmentManager())
                    .beginTransaction()
                    .add(luckyBagDialog, LuckyBagDialog.class.getSimpleName())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void sendMessage(String text) {
        // Adds the message locally under the current account's nickname and hands the scroll to
        // MainThreadExecutor.runOnUiThread. Unlike onMessageReceived, it always scrolls to the
        // end.
        messageAdapter.addMessage(UserBiz.get().getAccount().getNick_name(), text);
        MainThreadExecutor.getInstance().runOnUiThread(this::scrollToBottom);
        AnalyticsTracker.create("","",false).setEventName("").setSelfObjectID(article.getId()).setObjectID(article.getMlf_id()).setObjectName(article.getDoc_title()).setUrl(article.getUrl()).setClassifyID(article.getChannel_id()).setClassifyName(article.getChannel_name())
                .setPageType("").build().send();
    }

    @Override
    public void expandLiveBar() {
        // Runs the motion transition only while joinActivityRecord is not yet visible, so a bar
        // that is already expanded is left alone.
        if (binding !=null && binding.joinActivityRecord.getVisibility()!=VISIBLE){
            binding.motionContainer.transitionToEnd();
        }
    }

    @SuppressLint("")
    @Override
    public void updateGroupMembers(List<V2TIMGroupMemberInfo> memberInfos) {
        // Only members with a non-empty nickname are kept, since showOnlineMember shows the first
        // member's nickname.
        List<V2TIMGroupMemberInfo> list = new ArrayList<>();
        if (memberInfos != null && memberInfos.size()>0){
            for (V2TIMGroupMemberInfo info : memberInfos){
                if (info !=null && !TextUtils.isEmpty(info.getNickName())){
                     list.add(info);
                }
            }
        }
        if (list.size()<1){
            return;
        }
        // While a show callback is pending, new members are only queued. Updates of 1, 2 and 1
        // valid members inside that window end up as one display of the first member with a count
        // of 4.
        groupMembers.addAll(list);
        if (memberShowTimer != null && !memberShowTimer.isDisposed()) {
            return;
        }

        // Created with 2000 milliseconds. Once it has run, the next update schedules a new one.
        memberShowTimer = w.e6(2000, TimeUnit.MILLISECONDS).g5(io.reactivex.r0.a.c()).y3(io.reactivex.l0.e.a.b()).b5(new g<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                showOnlineMember();
            }
        });

    }

    /**
     * A visible filled heart means the article is already liked, so praise is sent at most once
     * until onError hides the heart again.
     */
    public void showHeartAnimation() {
        if (binding.ivHeart.getVisibility() == VISIBLE) {
            return;
        }

        praise();

        binding.ivHeart.setVisibility(VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.heart_anim_scale_in);
        binding.ivHeart.startAnimation(animation);
    }

    /**
     * Clears isOpening before adding the dialog, so the flag only covers the time between the
     * click and this call.
     */
    public void showActivationDialog() {
        isOpening = false;
        if (getContext() instanceof FragmentActivity) {
            mActivationRecordDialog = new ActivationRecordDialog(presenter, article);
            (((FragmentActivity) getContext()).getSupportFragmentManager())
                    .beginTransaction()
                    .add(mActivationRecordDialog, ActivationRecordDialog.class.getSimpleName())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onClick(View v) {
        // The heart is checked before ClickUtils.isFastClick, so each rapid tap still adds a
        // floating heart through liveView.addHeart. showHeartAnimation's visibility check keeps
        // praise to one request.
        if (v.getId() == R.id.module_im_iv_heart_normal) {
            showHeartAnimation();
            binding.liveView.addHeart();
        } else if (ClickUtils.isFastClick()) {
            //do nothing
        } else if (v.getId() == R.id.module_im_iv_answer) {
            if (quiz == null || article == null) {
                return;
            }
            // Guests can see the quiz entry, but clicking it sends them to the login route instead
            // of the answer dialog.
            if (!UserBiz.get().isLoginUser()){
                Nav.with(getContext()).toPath(DisplayUtils.getString(R.string.router_path_login));
                return;
            }
            if (presenter != null) {
                presenter.showAnswerDialog(getContext(), quiz, article, new AnswerDialog.AnswerResultListener() {
                    @Override
                    public void onAnswerResult(boolean isHasWin) {
                        // A win expands the live bar. Whatever the result, the quiz entry is
                        // hidden afterwards.
                        if (isHasWin){
                            expandLiveBar();
                        }
                        if (binding !=null){
                            binding.ivAnswer.setVisibility(GONE);
                        }
                    }
                });
            }
            AnalyticsTracker.create("","",false).setEventName("").setSelfObjectID(article.getId()).setObjectID(article.getMlf_id()).setObjectName(article.getDoc_title()).setUrl(article.getUrl()).setClassifyID(article.getChannel_id()).setClassifyName(article.getChannel_name())
                    .setPageType("").build().send();
        } else if (v.getId() == binding.inputText.getId()) {
            if (article == null) {
                return;
            }
            showCommentDialog();
        } else if (v.getId() == binding.ivShare.getId()) {
            if (article == null) {
                return;
            }
            share();
        } else if (v.getId() == binding.joinActivityRecord.getId()) {
            if (article == null) {
                return;
            }
            boolean isLogin = UserBiz.get().isLoginUser();
            if (!isLogin) {
                // After a successful login the same isOpening guard is checked before the dialog
                // opens. A failed login does nothing.
                LoginHelper.get().loginForResult(new LoginHelper.LoginResultCallback() {
                    @Override
                    public void callback(boolean isLogin) {
                        if (isLogin) {
                            if (isOpening) {
                                return;
                            }
                            isOpening = true;
                            showActivationDialog();
                        }
                    }
                });
            } else {
                if (isOpening) {
                    return;
                }
                isOpening = true;
                showActivationDialog();
            }

            AnalyticsTracker.create("","",false).setEventName("").setSelfObjectID(article.getId()).setObjectID(article.getMlf_id()).setObjectName(article.getDoc_title()).setUrl(article.getUrl()).setClassifyID(article.getChannel_id()).setClassifyName(article.getChannel_name())
                    .setPageType("").build().send();
        }
    }

    public void setLiveChatPresenter(LiveChatPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Stored so showCommentDialog can pass on the comment count and the preset hint. Only comments
     * with both content and a nickname become messages.
     */
    @Override
    public void setCommentResponse(CommentResponse response) {
        commentResponse = response;
        if (response != null && response.getComments() != null && response.getComments().size() > 0) {
            List<LiveMessageBean> messageBeans = new ArrayList<>();
            for (CommentBean bean : response.getComments()) {
                if (bean != null && !TextUtils.isEmpty(bean.getContent()) && !TextUtils.isEmpty(bean.getNick_name())) {
                    messageBeans.add(new LiveMessageBean(bean.getNick_name(), bean.getContent()));
                }
            }
            if (messageBeans.size() > 0) {
                // The adapter's positions start after its headers. With 1 header, 2 existing
                // messages and 3 new ones, the range inserted is at position 3 with a count of 3.
                int start = messages.size();
                messages.addAll(messageBeans);
                if (messageAdapter != null) {
                    messageAdapter.notifyItemRangeInserted(start + messageAdapter.getHeaderCount(), messageBeans.size());
                    scrollToBottom();
                }
            }
        }

        if (response != null && response.getPreset_comment_hint() != null) {
            PresetCommentHint hint = response.getPreset_comment_hint();
            String tip = hint.getGlobal_prompt();
            // A non-empty comment_prompt overrides global_prompt. If both are empty the input
            // keeps its current text.
            if (!TextUtils.isEmpty(hint.getComment_prompt())) {
                tip = hint.getComment_prompt();
            }
            if (!TextUtils.isEmpty(tip)) {
                binding.inputText.setText(tip);
            }
        }
    }

    @Override
    public void setLikeCount(String count) {
        // Only numeric strings update the article's count. A parse failure, for example a number
        // too large for int, is printed and the label is still set.
        if (StringUtils.isNumber(count)) {
            try {
                article.setLike_count(Integer.parseInt(count));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Shows the string exactly as given, not formatted through FormatUtils as praise and
        // setNewsDetail do.
        if (!TextUtils.isEmpty(count)) {
            binding.tvLikeCount.setText(count);
        } else {
            binding.tvLikeCount.setText("");
        }
    }

    public void setLikeStatus(boolean isLiked) {
        binding.ivHeart.setVisibility(isLiked ? VISIBLE : GONE);
    }

    public void setLikeAnimating(boolean isAnimating) {
        if (binding == null) {
            return;
        }
        // The like animation starts only when liveView is visible, meaning likes are enabled. Any
        // other call stops it.
        if (isAnimating && binding.liveView.getVisibility() == VISIBLE) {
            binding.liveView.startLikeAnimation();
        } else {
            binding.liveView.stopLikeAnimation();
        }
    }

    public void setNewsDetail(ArticleBean news) {
        this.article = news;
        // Each call creates a new adapter over the same messages list, so messages added earlier
        // carry over.
        messageAdapter = new LiveMessageAdapter(messages);
        CharSequence introText = null;
        if (article.getNative_live_info() != null && !TextUtils.isEmpty(article.getNative_live_info().getIntro())) {
            introText = HtmlUtils.getText(news.getNative_live_info().getIntro()).trim();
        }
        if (!TextUtils.isEmpty(introText)) {
            // The first two characters of the intro get a VerticalCenterTextSpan with padding, a
            // translucent background and white 12sp text.
            SpannableString spannable = new SpannableString("" + introText);
            spannable.setSpan(new VerticalCenterTextSpan(DisplayUtils.dp2px(2), 0, 0, ContextCompat.getColor(getContext(), R.color.color_p30ffffff), DisplayUtils.sp2px(12), Color.WHITE, null, 0f, DisplayUtils.dp2px(6), DisplayUtils.dp2px(6), DisplayUtils.dp2px(1), DisplayUtils.dp2px(6), DisplayUtils.dp2px(1)), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.tvIntro.setText(spannable);

            // Waits until tvIntro is laid out to count its lines. The intro then moves into the
            // list as a LiveTextHeader, and tvIntro is removed from the layout. The adapter is
            // attached only here, so the header is in place before the list first shows.
            binding.tvIntro.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    binding.tvIntro.getViewTreeObserver().removeOnPreDrawListener(this);
                    CharSequence firstLine =  null;
                    int lines = binding.tvIntro.getLineCount();

                    if (lines > 6) {
                        Layout textLayout = binding.tvIntro.getLayout();
                        firstLine = spannable.subSequence(textLayout.getLineStart(5), textLayout.getLineEnd(5));
                    }

                    LiveTextHeader header = new LiveTextHeader(binding.barrageList);
                    header.setContent(spannable, lines, firstLine);
                    messageAdapter.addHeader(header);
                    binding.barrageList.setAdapter(messageAdapter);
                    binding.motionContainer.removeView(binding.tvIntro);
                    return true;
                }
            });
        } else {
            binding.barrageList.setAdapter(messageAdapter);
        }


        // Likes disabled hides the heart button, the count, the floating-heart view and the filled
        // heart.
        if (article.isLike_enabled()) {
            binding.ivHeartNormal.setVisibility(VISIBLE);
            binding.tvLikeCount.setVisibility(VISIBLE);
            binding.liveView.setVisibility(VISIBLE);

            // A count of zero or less shows an empty label instead of 0.
            if (article.getLike_count() > 0) {
                binding.tvLikeCount.setText(FormatUtils.getCountGeneral(getContext(), article.getLike_count()));
            } else {
                binding.tvLikeCount.setText("");
            }
            setLikeStatus(article.isLiked());
            setLikeAnimating(true);
        } else {
            binding.ivHeartNormal.setVisibility(GONE);
            binding.tvLikeCount.setVisibility(GONE);
            binding.liveView.setVisibility(GONE);
            binding.ivHeart.setVisibility(GONE);
        }

        // Comment level 0 hides the input and the emoji button. onMessageReceived also drops
        // messages in that case.
        if (article.getComment_level() == 0) {
            binding.inputText.setVisibility(GONE);
            binding.ivLiveCommentEmoji.setVisibility(GONE);
        } else {
            binding.inputText.setVisibility(VISIBLE);
            binding.ivLiveCommentEmoji.setVisibility(VISIBLE);
        }

        setShareCount(article.getShareCount());
    }

    @Override
    public void setQuestion(LiveActivityBean.QuizBean quiz) {
        this.quiz = quiz;
        // The quiz is cleared and its entry and callback dropped when it is null, its status is
        // not 1, its id is 0 or less, its activity id is empty, or its end time has already
        // passed.
        if (quiz == null || quiz.getStatus() != 1 || quiz.getId() <= 0 || TextUtils.isEmpty(quiz.getQy_activity_id()) || System.currentTimeMillis() >= quiz.getEnd_time()) {
            binding.ivAnswer.setVisibility(GONE);
            if (presenter != null) {
                presenter.clearQuiz();
            }

            if (quizTimer != null && !quizTimer.isDisposed()) {
                quizTimer.dispose();
            }
            return;
        }
        // A logged-in user sees the entry only when show_status is 1. A guest always sees it, and
        // onClick sends them to login.
        if (UserBiz.get().isLoginUser()) {
            if (quiz.getShow_status() == 1) {
                showQuizEntry();
            } else {
                binding.ivAnswer.setVisibility(GONE);
                if (quizTimer != null && !quizTimer.isDisposed()) {
                    quizTimer.dispose();
                }
            }
        } else {
            showQuizEntry();
        }
    }

    public void setShareCount(long count) {
        // A positive count is shown formatted. Zero or less shows the share label instead.
        if (count > 0) {
            binding.tvShareCount.setText(FormatUtils.getCountGeneral(getContext(), count));
        } else {
            binding.tvShareCount.setText(getContext().getString(R.string.module_biz_share));
        }
    }

    public void showCommentDialog() {
        // Builds the dialog's input from the article's comment id and its analytics fields.
        CommentDialogBean commentdialogbean = new CommentDialogBean(NewsUtils.getCommentId(article));

        // 埋点参数
        commentdialogbean.EventChannelClassId = article.getChannel_id();
        commentdialogbean.EventChannelClassName = article.getChannel_name();
        commentdialogbean.EventLinkUrl = article.getUrl();
        commentdialogbean.EventObjectClassId = article.getAccount_id();
        commentdialogbean.EventObjectClassName = article.getAccount_nick_name();
        commentdialogbean.EventObjectId = article.getMlf_id();
        commentdialogbean.EventObjectName = article.getList_title();
        commentdialogbean.SelfObjectId = article.getId();

        commentdialogbean.isNeedLoading = false;
        // The comment count and preset hint come from the last setCommentResponse call, if there
        // was one.
        if (commentResponse != null) {
            commentdialogbean.commentCount = commentResponse.getComment_count();
            commentdialogbean.presetCommentHint = commentResponse.getPreset_comment_hint();
        }
        CommentOnWindowDialog commentDialog = CommentOnWindowDialog.newInstance(commentdialogbean).setCommentCallback(new CommentSubmitListener() {
            @Override
            public void onCommentSubmitted(CommentBean parentComment) {
                super.onCommentSubmitted(parentComment);
                // A submitted comment is echoed into the chat list at once through sendMessage.
                sendMessage(parentComment.getContent());
            }
        });

        // As with the other dialogs, nothing is shown unless the context is a FragmentActivity.
        if (getContext() instanceof FragmentActivity) {
            (((FragmentActivity) getContext()).getSupportFragmentManager())
                    .beginTransaction()
                    .add(commentDialog, "")
                    .commitAllowingStateLoss();
        }
        AnalyticsTracker.create("","",false).setEventName("").setSelfObjectID(article.getId()).setObjectID(article.getMlf_id()).setObjectName(article.getDoc_title()).setUrl(article.getUrl()).setClassifyID(article.getChannel_id()).setClassifyName(article.getChannel_name())
                .setPageType("").build().send();
    }

    /**
     * Like every constructor, this calls initView so the binding and listeners exist before any
     * other method is used.
     */
    public LiveChatView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LiveChatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
