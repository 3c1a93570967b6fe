/*
 * Binds one short picture-and-text post in a vertical feed. It fills a swipeable picture banner
 * with its indicator, author and circle details, a read-more title, a chat-group entry, a flipper
 * of recommendation chips, a comment bar and optional looping background music. bindView fills
 * every view from mData and registers the holder on the view's lifecycle. The resume, pause,
 * attach, detach and visibility callbacks then keep three shared flags current and recompute from
 * them whether the banner auto-scrolls and the flipper rotates. A single picture tap is delayed so
 * that a quick second tap becomes a like instead of play or pause. The chat-group entry goes
 * through app login and then IM login before the join dialog opens.
 */
package zjol.com.cn.player.ui.holder;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import cn.com.jalvimex.biz.core.callbacks.FashionSelectFragmentInterface;
import cn.com.jalvimex.biz.core.model.AccountBean;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.BigDataWrapper;
import cn.com.jalvimex.biz.core.model.ChannelRecommendCircleSelectedBean;
import cn.com.jalvimex.biz.core.model.ChannelRecommendData;
import cn.com.jalvimex.biz.core.model.CircleData;
import cn.com.jalvimex.biz.core.model.CircleGroupBean;
import cn.com.jalvimex.biz.core.model.FilmBean;
import cn.com.jalvimex.biz.core.model.PresetCommentBean;
import cn.com.jalvimex.biz.core.model.TopicLabelBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.PresetCommentHintTask;
import cn.com.jalvimex.biz.core.redpacket.PersonalConfigTaskManager;
import cn.com.jalvimex.biz.core.ui.dialog.JoinGroupDialogFragment;
import cn.com.jalvimex.biz.core.ui.widget.readmore.ReadMoreTextView;
import cn.com.jalvimex.biz.core.ui.widget.span.VerticalCenterTextSpan;
import cn.com.jalvimex.biz.core.ui.widget.zanview.ZanView;
import cn.com.jalvimex.biz.core.utils.LoginHelper;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.utils.PlayerCache;
import cn.com.jalvimex.biz.core.utils.TUIUtils;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.obribex.view.banner.BannerView;
import com.obribex.view.banner.OnItemClickListener;
import com.obribex.view.banner.OnItemLongClickListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.qcloud.tuicore.util.ErrorMessageConverter;
import com.selrovel.core.base.BaseActivity;
import com.selrovel.core.db.SPHelper;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.ui.widget.CustomViewFlipper;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.FileUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.core.utils.ZBToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import zjol.com.cn.player.R;
import zjol.com.cn.player.impl.IPlayerManager;
import zjol.com.cn.player.manager.shortnews.ShortNewsPlayerManager;
import zjol.com.cn.player.manager.volcplayer.ShortVideoBuilder;
import zjol.com.cn.player.ui.adapter.ShortNewsPagerAdapter;
import zjol.com.cn.player.ui.widget.GiftRelativeLayout;
import zjol.com.cn.player.ui.widget.ImagePlayIndicatorLayout;
import zjol.com.cn.player.ui.widget.VideoCommentWidgetContainer;
import zjol.com.cn.player.ui.widget.VideoWidgetContainer;

/**
 * Acts as its own click, lifecycle, attach-state and banner item listener, so every callback reads
 * and writes the same fields.
 */
public class ShortNewsHolder extends BaseMediaHolder implements View.OnClickListener,
        DefaultLifecycleObserver, View.OnAttachStateChangeListener,
        OnItemClickListener, OnItemLongClickListener {

    /**
     * This is the parent ViewGroup passed to the constructor, not itemView; the lifecycle used for
     * resume and pause events is looked up from it.
     */
    public final View itemRoot;
    public ShortNewsPagerAdapter pagerAdapter;

    /**
     * One of the three gates for auto-play, together with isAttached and isResumed;
     * setUserVisibleHint keeps it current.
     */
    public boolean isUserVisible = false;

    public ShortNewsIndicatorAdapter indicatorAdapter;

    /**
     * True when two or more kinds of recommendation chip were built in bindView; with a single
     * chip the flipper stays still.
     */
    public boolean hasMultipleRecommends;
    /**
     * Non-null only for posts with a music URL; it is destroyed and rebuilt on every bind.
     */
    public ShortNewsPlayerManager playerManager;

    /**
     * Time of the previous picture tap, used by onItemClick to detect a double tap.
     */
    public long lastClickTime;

    public BannerView banner;
    public ImagePlayIndicatorLayout indicatorLayout;
    public VideoWidgetContainer videoContainer;
    public ViewStub contentStub;
    public View contentView;
    public CustomViewFlipper flipper;
    public ImageView certIcon;
    public ImageView officialCertIcon;
    public ImageView medalIcon;
    public TextView userNameText;
    public View circleContainer;
    public TextView circleNameText;
    public ReadMoreTextView titleText;
    public TextView flagText;
    public View audioContainer;
    public TextView audioNameText;
    public VideoCommentWidgetContainer commentContainer;
    public ImageView playStateIcon;
    public GiftRelativeLayout giftLayout;
    public ConstraintLayout chatGroupLayout;
    public TextView chatGroupNameText;
    public TextView memberCountText;
    public View dividerView;
    /**
     * Fixed at construction; it decides once whether the comment bar is shown for this holder.
     */
    public boolean commentVisible;
    /**
     * Width handed to the read-more title for its truncation layout.
     */
    public int contentWidth;

    public boolean isResumed = false;

    public boolean isAttached = false;

    public ImageView previewImage;

    public ShortNewsHolder(@NonNull ViewGroup parent, boolean showComment) {
        super(parent, R.layout.module_player_short_news_holder);

        itemRoot = parent;
        commentVisible = showComment;

        initViews(parent);

        // Screen width minus 66 dp, 2 dp and 15 dp. For example, a 1080 px screen at 3x density
        // gives 1080 - 198 - 6 - 45 = 831 px.
        contentWidth = UIUtils.getScreenWidth(ContextUtils.getActivity(itemView.getContext()))
                - UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_66)
                - UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_2)
                - UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_15);
    }

    /**
     * Removes any earlier registration first, so a rebound holder stays registered on the
     * lifecycle at most once.
     */
    private void registerLifecycle() {
        unregisterLifecycle();
        Lifecycle lifecycle = UIExtKt.getViewLifecycle(itemRoot);
        // With no view lifecycle nothing is registered, and isResumed then only changes through
        // bindView.
        if (lifecycle != null) {
            lifecycle.addObserver(this);
        }
    }

    /**
     * Auto-scroll of the pictures needs at least two pictures and all three state flags true; a
     * single-picture post never scrolls by itself.
     */
    private boolean isMultiPicAutoPlayable() {
        return mData != null
                && mData.getList_pics() != null
                && mData.getList_pics().size() > 1
                && isUserVisible
                && isAttached
                && isResumed;
    }

    @Override
    public void bindView() {
        // Posts without pictures return before any view is touched, so the views keep whatever a
        // previous bind left in them.
        if (mData == null || mData.getList_pics() == null || mData.getList_pics().isEmpty()) {
            return;
        }

        // Binding assumes the item is on screen and resumed; later callbacks lower these flags
        // when that stops being true.
        isUserVisible = true;
        isAttached = true;
        isResumed = true;

        // The old manager is destroyed before anything else, so a recycled holder does not keep
        // playing the previous post's music.
        if (playerManager != null) {
            playerManager.onDestroy();
            playerManager = null;
        }

        pagerAdapter = new ShortNewsPagerAdapter(itemView.getContext(), mData.getList_pics());
        final int size = mData.getList_pics().size();
        // Restores the picture position saved on detach; a value outside 0..size-1 falls back to
        // 0. For example, a cached 5 with 3 pictures starts at 0.
        int startPos = (int) PlayerCache.getInstance().getProgress(NewsUtils.getLikeAndCollectId(mData));
        banner.setAdapter(pagerAdapter, startPos < 0 || startPos >= size ? 0 : startPos);
        // These listeners route taps to onItemClick and long presses to onItemLongClick.
        pagerAdapter.setOnItemClickListener(this);
        pagerAdapter.setOnItemLongClickListener(this);

        indicatorAdapter = new ShortNewsIndicatorAdapter();

        // Evaluated after the flags are set to true above, so a post with several pictures starts
        // scrolling right away.
        final boolean autoPlay = isMultiPicAutoPlayable();
        banner.setAuto(autoPlay);

        indicatorLayout.setAdapter(indicatorAdapter);
        indicatorLayout.setupWithBanner(banner);

        playStateIcon.setVisibility(View.GONE);

        videoContainer.setData(mData);
        // An unliked post gets its score animation flag reset, so checkScoreAnim can show the
        // animation again.
        if (!videoContainer.getZanView().isPrised()) {
            videoContainer.getZanView().setHasShowScoreAnim(false);
        }
        checkScoreAnim();

        videoContainer.setVideoContainer(banner);

        userNameText.setOnClickListener(this);
        // A nick name shows with an "@" prefix; an empty one clears the text so a recycled view
        // does not show the old author.
        if (!TextUtils.isEmpty(mData.getAccount_nick_name())) {
            userNameText.setText("@" + mData.getAccount_nick_name());
        } else {
            userNameText.setText("");
        }

        CircleData circle = mData.getCircle();
        if (circle != null) {
            circleContainer.setVisibility(View.VISIBLE);
            circleContainer.setOnClickListener(this);
            circleNameText.setText(circle.getName());
        } else {
            circleContainer.setVisibility(View.GONE);
        }

        // A resource id of 0 means there is no certification icon for this type and quality
        // combination.
        final int certIconResId = UserBiz.get().getCertIcon(mData.getCert_type(), mData.getQuality_type());
        if (certIconResId != 0) {
            certIcon.setVisibility(View.VISIBLE);
            certIcon.setImageResource(certIconResId);
        } else {
            certIcon.setVisibility(View.GONE);
        }
        // The official badge needs status 1 and a certification type other than 2.
        if (mData.getCert_type() != 2 && mData.getOfficial_cert_status() == 1) {
            officialCertIcon.setVisibility(View.VISIBLE);
        } else {
            officialCertIcon.setVisibility(View.GONE);
        }

        // The medal image is shown only when the author image yields a first media URL.
        final String mediaItemUrl = PersonalConfigTaskManager.getInstance().getFirstMediaUrl(mData.getAuthor_img());
        if (TextUtils.isEmpty(mediaItemUrl)) {
            medalIcon.setVisibility(View.GONE);
        } else {
            medalIcon.setVisibility(View.VISIBLE);
            GlideApp.with(medalIcon).load(mediaItemUrl).into(medalIcon);
        }


        String title = mData.getList_title();
        // With no title, the flag text takes the title's place.
        if (TextUtils.isEmpty(title)) {
            titleText.setVisibility(View.GONE);
            flagText.setVisibility(View.VISIBLE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            flagText.setVisibility(View.GONE);

            // If highlighting returns null, the builder is rebuilt from the raw title, so both
            // paths start with the same three-character label.
            SpannableStringBuilder builder = NewsUtils.highlightTitle(itemView.getContext(), mData, -1, true, (int) titleText.getTextSize());
            if (builder != null) {
                builder.insert(0, "短图文");
            } else {
                builder = new SpannableStringBuilder("短图文" + mData.getList_title());
            }

            // The span covers characters 0 to 3, exactly the inserted label, and draws it as a
            // padded tag. EXCLUSIVE_EXCLUSIVE keeps text next to it out of the tag.
            builder.setSpan(new VerticalCenterTextSpan(
                            0f,
                            0,
                            ContextCompat.getColor(itemView.getContext(), R.color.color_p18ffffff),
                            (float) UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.sp_10),
                            ContextCompat.getColor(itemView.getContext(), R.color.color_d8d8d8),
                            null,
                            0f,
                            UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_6),
                            UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_6),
                            UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_2),
                            UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_6),
                            UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_2),
                            UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_2),
                            UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_2),
                            UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_2),
                            UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_2)
                    ),
                    0,
                    3,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The read-more widget receives contentWidth to lay out and truncate the styled title.
            titleText.setContent(builder, contentWidth);
            titleText.setOnClickListener(this);
        }

        // The post's own IM group takes priority over the recommended chat group.
        // showJoinGroupDialog applies the same order, so the label and the dialog always refer to
        // the same group.
        if(mData.getIm_group_relation() != null
                && !TextUtils.isEmpty(mData.getIm_group_relation().getIm_id())){
            chatGroupLayout.setVisibility(View.VISIBLE);
            chatGroupNameText.setText("群聊·" + mData.getIm_group_relation().getGroup_name());
            // The divider and the member count appear only together, and only for a positive
            // count.
            if(mData.getIm_group_relation().getMember_count() > 0){
                dividerView.setVisibility(View.VISIBLE);
                memberCountText.setVisibility(View.VISIBLE);
                memberCountText.setText(mData.getIm_group_relation().getMember_count() + "人正在热聊");
            }else {
                memberCountText.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
            }
            chatGroupLayout.setOnClickListener(this);
        }else if(mData.getChat_group() != null
                && !TextUtils.isEmpty(mData.getChat_group().getIm_id())){
            chatGroupLayout.setVisibility(View.VISIBLE);
            chatGroupNameText.setText("推荐群聊·" + mData.getChat_group().getGroup_name());
            if(mData.getChat_group().getMember_count() > 0){
                dividerView.setVisibility(View.VISIBLE);
                memberCountText.setVisibility(View.VISIBLE);
                memberCountText.setText(mData.getChat_group().getMember_count() + "人正在热聊");
            }else {
                memberCountText.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
            }
            chatGroupLayout.setOnClickListener(this);
        }else {
            chatGroupLayout.setVisibility(View.GONE);
        }

        // The chip container is created lazily, so it stays null when the post has no
        // recommendation of any kind, and the flipper is then hidden.
        ChannelRecommendCircleSelectedBean recommends = null;
        // The article recommendation needs both its text and its URL; either one empty drops it.
        if (!TextUtils.isEmpty(mData.getUgc_retrieved_to_article_text())
                && !TextUtils.isEmpty(mData.getUgc_retrieved_to_article_url())) {
            ChannelRecommendData data = new ChannelRecommendData();
            data.setUgc_retrieved_to_article_text(mData.getUgc_retrieved_to_article_text());
            data.setUgc_retrieved_to_article_url(mData.getUgc_retrieved_to_article_url());
            recommends = new ChannelRecommendCircleSelectedBean();
            recommends.setRecommendData(data);
        }
        // A circle counts as a recommendation only when selected is exactly TRUE; null is treated
        // as not selected.
        if (mData.getCircle() != null && Boolean.TRUE.equals(mData.getCircle().getSelected())) {
            if (recommends == null) {
                recommends = new ChannelRecommendCircleSelectedBean();
            }
            recommends.setCircle(mData.getCircle());
        }

        // Only the first topic label is used, and a null first entry adds nothing.
        if (mData.getRecommend_topic_labels() != null && !mData.getRecommend_topic_labels().isEmpty()) {
            TopicLabelBean recommend_topic_label = mData.getRecommend_topic_labels().get(0);
            if (recommend_topic_label != null) {
                if (recommends == null) {
                    recommends = new ChannelRecommendCircleSelectedBean();
                }
                recommends.setTopicLabelBean(recommend_topic_label);
            }
        }

        if(mData.getMedia_relation() != null){
            if (recommends == null) {
                recommends = new ChannelRecommendCircleSelectedBean();
            }
            recommends.setFilmBean(mData.getMedia_relation());
        }

        // Counts the kinds present. For example, a selected circle plus a film gives 2, so
        // hasMultipleRecommends is true and the flipper rotates.
        int index = 0;
        if (recommends != null) {
            if (recommends.getCircle() != null) {
                index += 1;
            }
            if (recommends.getRecommendData() != null) {
                index += 1;
            }
            if (recommends.getTopicLabelBean() != null) {
                index += 1;
            }
            if (recommends.getFilmBean() != null) {
                index += 1;
            }
        }
        hasMultipleRecommends = index > 1;

        // removeAllViews stops chips from piling up across rebinds. The chips are added in the
        // fixed order article, circle, topic, film, whatever order they were collected in.
        if (recommends != null) {
            flipper.setVisibility(View.VISIBLE);
            flipper.removeAllViews();
            final ChannelRecommendData recData = recommends.getRecommendData();
            if (recData != null) {
                View recommendItem = LayoutInflater.from(itemView.getContext())
                        .inflate(R.layout.module_player_flipper_item_channel_recommend, null);
                TextView tvChannelRecommend
                        = (TextView) recommendItem.findViewById(R.id.module_player_tv_channel_recommend);
                tvChannelRecommend.setText(recData.getUgc_retrieved_to_article_text());
                flipper.addView(recommendItem);
                recommendItem.setOnClickListener(v -> onChannelRecommendClick(recData, v));
            }

            CircleData circleSelected = recommends.getCircle();
            if (circleSelected != null) {
                View selectedItem = LayoutInflater.from(itemView.getContext())
                        .inflate(R.layout.module_player_flipper_item_circle_selected, null);
                TextView tvCircleSelected = (TextView) selectedItem.findViewById(R.id.module_player_tv_circle_selected);
                tvCircleSelected.setText(String.format(itemView.getContext().getString(R.string.module_biz_circle_selected), circleSelected.getName()));
                flipper.addView(selectedItem);
                // Each chip's listener captures its own data object, so a later rebind cannot
                // redirect an existing chip's click.
                selectedItem.setOnClickListener(v -> onCircleClick(circleSelected, v));
            }

            TopicLabelBean recommend_topic_label = recommends.getTopicLabelBean();
            if (recommend_topic_label != null) {
                View recommendItem = LayoutInflater.from(itemView.getContext())
                        .inflate(R.layout.module_player_flipper_item_recommend_topic, null);
                final TextView tvTopicName = (TextView) recommendItem.findViewById(R.id.tv_topic_name);
                tvTopicName.setText(recommend_topic_label.getName());
                flipper.addView(recommendItem);
                recommendItem.setOnClickListener(v -> onTopicClick(recommend_topic_label, v));
            }

            FilmBean filmBean = recommends.getFilmBean();
            if (filmBean != null ) {
                View recommendItem = LayoutInflater.from(itemView.getContext())
                        .inflate(R.layout.module_player_flipper_item_related_film, null);
                final TextView tvFilmType = (TextView) recommendItem.findViewById(R.id.tv_film_type);
                final TextView tvFilmName = (TextView) recommendItem.findViewById(R.id.tv_film_name);
                final View divider = recommendItem.findViewById(R.id.film_name_divider);
                final TextView tvFilmEpisode = (TextView) recommendItem.findViewById(R.id.film_episode_num);
                tvFilmType.setText(filmBean.getType_name());
                tvFilmName.setText(filmBean.getTitle());

                // Stays -1 unless the film has several items and a positive item article id. The
                // first item with an equal article id gives the episode, shown one-based; a match
                // at index 2 shows episode 3.
                int index2 = -1;
                if(Boolean.TRUE.equals(filmBean.getMulti_items())
                        && filmBean.getItem_article_id() != null && filmBean.getItem_article_id() > 0
                        && filmBean.getItems() != null && !filmBean.getItems().isEmpty()){
                    for(int i = 0; i < filmBean.getItems().size(); i++){
                        if(Objects.equals(filmBean.getItems().get(i).getArticle_id(), filmBean.getItem_article_id())){
                            index2 = i;
                            break;
                        }
                    }
                }

                if(index2 > -1){
                    divider.setVisibility(View.VISIBLE);
                    tvFilmEpisode.setVisibility(View.VISIBLE);
                    tvFilmEpisode.setText("第" + (index2 + 1) + "集");
                }else {
                    divider.setVisibility(View.GONE);
                    tvFilmEpisode.setVisibility(View.GONE);
                }

                flipper.addView(recommendItem);
                recommendItem.setOnClickListener(v -> onFilmClick(filmBean, v));
            }
        } else {
            flipper.setVisibility(View.GONE);
        }
        // Runs after the chips are added. setFlipping does nothing when the flipper is hidden.
        setFlipping(canAutoPlay());

        // Registered late in the bind; until the lifecycle reports otherwise, isResumed stays
        // true.
        registerLifecycle();

        // The comment bar needs the adapter position and the article before the preset hint loads
        // into it.
        commentContainer.setPosition(getBindingAdapterPosition());
        commentContainer.setArticleBean(mData);
        loadPresetCommentHint();

        // With music, only the player configuration is built here; nothing here starts playback.
        if(!TextUtils.isEmpty(mData.getMusic_url())){
            audioContainer.setVisibility(View.VISIBLE);
            // A missing music name falls back to a fixed default label.
            audioNameText.setText(!TextUtils.isEmpty(mData.getMusic_name()) ? mData.getMusic_name() : "轻音乐");

            playerManager = new ShortNewsPlayerManager();
            createPlayer();
        }else {
            audioContainer.setVisibility(View.GONE);
        }

    }

    /**
     * This callback and the update callbacks below all delegate to the right-side container and do
     * nothing before it exists.
     */
    @Override
    public void onCommentDeleted() {
        if(videoContainer == null){
            return;
        }
        videoContainer.loadHotComment();
    }

    @Override
    public void updateCommentCount() {
        if(videoContainer == null){
            return;
        }
        videoContainer.refreshCommentCount();
    }

    @Override
    public void updateCollectStatus() {
        if(videoContainer == null){
            return;
        }
        videoContainer.refreshFollowState();
    }

    @Override
    public void updateFollowStatus() {
        if(videoContainer == null){
            return;
        }
        videoContainer.refreshFollowButton();
    }

    @Override
    public void updateShareCount() {
        if(videoContainer == null){
            return;
        }
        videoContainer.refreshShareState();
    }

    @Override
    public void updateLikeStatus(boolean muted) {
        if(videoContainer == null){
            return;
        }
        videoContainer.refreshLikeState(muted);
    }

    @Override
    public void createPlayer() {
        ShortVideoBuilder builder = new ShortVideoBuilder(itemView.getContext())
                .setVideoUrl(mData.getMusic_url())
                .setLoopEnabled(true)
                .setType(2)
                .setArticle(mData);
        playerManager.setBuilder(builder);
    }

    @Nullable
    @Override
    public IPlayerManager getPlayerManager() {
        return playerManager;
    }

    /**
     * Views inside the stub are looked up from the inflated content view, and the rest from
     * itemView. The stub is inflated once per holder.
     */
    private void initViews(@NonNull ViewGroup parent) {
        previewImage = (ImageView) itemView.findViewById(R.id.module_player_short_news_preview);

        banner = (BannerView) itemView.findViewById(R.id.module_player_short_news_play);

        indicatorLayout = (ImagePlayIndicatorLayout) itemView.findViewById(R.id.module_player_short_news_indicator);
        videoContainer = (VideoWidgetContainer) itemView.findViewById(R.id.module_player_right_container);
        contentStub = (ViewStub) itemView.findViewById(R.id.module_player_short_news_content);
        flipper = (CustomViewFlipper) itemView.findViewById(R.id.module_player_view_flipper);

        if (contentView == null) {
            contentView = contentStub.inflate();
        }
        certIcon = (ImageView) contentView.findViewById(R.id.iv_cert);
        officialCertIcon = contentView.findViewById(R.id.module_player_official_cert);
        medalIcon = contentView.findViewById(R.id.module_player_iv_medal);
        userNameText = (TextView) contentView.findViewById(R.id.tv_user_name);
        circleContainer = contentView.findViewById(R.id.module_player_circle_container);
        circleNameText = (TextView) contentView.findViewById(R.id.module_player_circle_name);
        titleText = (ReadMoreTextView) contentView.findViewById(R.id.module_player_short_news_title);
        flagText = (TextView) contentView.findViewById(R.id.module_player_short_news_flag);

        audioContainer = contentView.findViewById(R.id.module_player_audio_container);
        audioNameText = (TextView) contentView.findViewById(R.id.module_player_tv_audio_name);

        commentContainer =
                (VideoCommentWidgetContainer) itemView.findViewById(R.id.module_player_short_news_comment_container);
        playStateIcon = (ImageView) itemView.findViewById(R.id.module_player_short_news_state_play);
        giftLayout = (GiftRelativeLayout) itemView.findViewById(R.id.module_player_short_news_gift_layout);

        chatGroupLayout = (ConstraintLayout) contentView.findViewById(R.id.module_player_chat_group);
        chatGroupNameText = (TextView) contentView.findViewById(R.id.module_player_chat_group_name);
        dividerView = contentView.findViewById(R.id.divider);
        memberCountText = (TextView) contentView.findViewById(R.id.module_player_chat_group_member_count);

        // The comment bar's visibility is fixed here from the constructor flag; bindView does not
        // change it.
        if(commentVisible){
            commentContainer.setVisibility(View.VISIBLE);
        }else {
            commentContainer.setVisibility(View.GONE);
        }

        // A drag turns auto-scroll off until the next recompute. The share dialog pauses
        // scrolling, and the comment dialog hides the preview button.
        banner.setOnDragListener(this::onBannerDrag);
        videoContainer.setOnShareDialogShowListener(this::onShareDialogShow);
        videoContainer.setCommentDialogListener(this::onCommentDialogVisibility);

        // The activity's own status bar height is used when available; otherwise it is measured
        // from the parent. The preview button sits 51 dp below it.
        int statusBarHeight = 0;
        Activity activity = ContextUtils.getActivity(itemView.getContext());
        if (activity instanceof BaseActivity) {
            statusBarHeight = ((BaseActivity) activity).getStatusBarHeight();
        } else {
            statusBarHeight = UIUtils.getStatusBarHeightOf(parent);
        }
        UIExtKt.setMarginTop(previewImage,
                statusBarHeight + UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_51));

        playStateIcon.setOnClickListener(this);

        previewImage.setOnClickListener(this);

        // Registered once in the constructor, so attach and detach events reach the holder across
        // every rebind.
        itemView.addOnAttachStateChangeListener(this);
    }

    /**
     * Does nothing if the view has no lifecycle, mirroring registerLifecycle.
     */
    private void unregisterLifecycle() {
        Lifecycle lifecycle = UIExtKt.getViewLifecycle(itemRoot);
        if (lifecycle != null) {
            lifecycle.removeObserver(this);
        }
    }

    //短图文播放/暂停切换
    public Runnable toggleTask = this::togglePlayPause;

    /**
     * The flipper needs two or more chip kinds and all three state flags. The banner uses
     * isMultiPicAutoPlayable instead.
     */
    public final boolean canAutoPlay() {
        return hasMultipleRecommends && isUserVisible && isAttached && isResumed;
    }

    //点赞
    public final void cancelPendingClick() {
        // Even when the gift layout is hidden, the pending toggle is cancelled, so a double tap
        // never also pauses playback.
        if (giftLayout.getVisibility() != View.VISIBLE) {
            giftLayout.removeCallbacks(toggleTask);
            return;
        }

        //添加点赞view
        giftLayout.addLikeView();

        giftLayout.removeCallbacks(toggleTask);

        if (videoContainer.getZanView() != null && videoContainer.getZanView().mOnTouchingListener != null) {
            if (!videoContainer.getZanView().isPrised()) {
                videoContainer.getZanView().mOnTouchingListener.onNotPriseClick();
            }
        }
    }

    /**
     * The play icon's visibility is the paused state: visible means paused, so the toggle resumes.
     */
    public final void togglePlayPause() {
        if (playStateIcon.getVisibility() == View.VISIBLE) {
            hidePlayAndStart();
        } else {
            showPlayAndPause();
        }
    }

    /**
     * Pauses both the picture auto-scroll and the music, if a media controller exists.
     */
    public void showPlayAndPause() {
        playStateIcon.setVisibility(View.VISIBLE);
        banner.pauseAuto();
        if (playerManager != null && playerManager.getMediaController() != null) {
            playerManager.getMediaController().pause();
        }
    }

    /**
     * Auto-scroll is recomputed rather than forced on, so a resume from pause still respects
     * single pictures and off-screen state.
     */
    public final void hidePlayAndStart() {
        playStateIcon.setVisibility(View.GONE);
        banner.setAuto(isMultiPicAutoPlayable());

        if (playerManager != null && playerManager.getMediaController() != null) {
            playerManager.setPlayWhenReady(true);
        }
    }

    //打开圈子
    public final void openCircle() {
        // Does nothing when there is no circle or its URL is empty.
        if (mData != null && mData.getCircle() != null && !TextUtils.isEmpty(mData.getCircle().getUrl())) {
            Nav.with(itemView.getContext())
                    .to(mData.getCircle().getUrl());
        }
    }

    /**
     * A logged-in user goes straight on. Otherwise login runs, and onLoginResult checks again,
     * because the login flow may end without a login.
     */
    public final void onChatGroupClick() {
        if(UserBiz.get().isLoginUser()){
            onLoginResult();
        }else {
            LoginHelper.get().loginForResult(itemView.getContext(), this::onLoginResult);
        }
    }

    //推荐精选点击事件
    public final void onChannelRecommendClick(ChannelRecommendData recommendData, View v) {
        // Rapid repeat taps on a chip are dropped before navigation and tracking.
        if (ClickTracker.isFastClick()) {
            return;
        }
        Nav.with(itemView.getContext()).to(recommendData.getUgc_retrieved_to_article_url());
        Analytics.createBuilderWithPageAndTrack("570005", "", false)
                .eventName("点击精选标识")
                .eventAction("推荐")
                .build()
                .report();
    }

    //点击圈子精选
    public final void onCircleClick(CircleData data, View v) {
        if (ClickTracker.isFastClick()) {
            return;
        }
        // Adds a board_id=-1 query parameter to the circle URL, with "?" or "&" chosen by
        // Uri.Builder. The event is reported only when a URL exists.
        if (!TextUtils.isEmpty(data.getUrl())) {
            Nav.with(itemView.getContext())
                    .to(Uri.parse(data.getUrl()).buildUpon().appendQueryParameter("board_id", "-1").build().toString());
            Analytics.createBuilderWithPageAndTrack("570005", "", false)
                    .eventName("点击精选标识")
                    .eventAction("精选")
                    .build()
                    .report();
        }
    }

    /**
     * 点击话题精选
     */
    public final void onTopicClick(TopicLabelBean data, View v) {
        if (ClickTracker.isFastClick()) {
            return;
        }
        // Navigates to the topic URL and reports the topic chip event.
        Nav.with(itemView.getContext()).to(data.getUrl());
        Analytics.createBuilderWithPageAndTrack("570005", "", false)
                .eventName("点击精选标识")
                .eventAction("话题")
                .build()
                .report();
    }

    //点击关联影视
    public final void onFilmClick(FilmBean data, View v){
        if (ClickTracker.isFastClick()) {
            return;
        }

        // Opens the film's media page. The report carries the current article's ids, title, URL
        // and author rather than the film's.
        Nav.with(itemView.getContext()).to(data.getMedia_url());

        Analytics.createBuilderWithPageAndTrack("780003", "新闻详情页", false)
                .eventName("关联影视点击")
                .eventObjectId(mData.getMlf_id())
                .selfObjectId(mData.getId())
                .eventObjectName(mData.getDoc_title())
                .eventLinkUrl(mData.getUrl())
                .eventObjectClassId(mData.getAccount_id())
                .eventObjectClassName(mData.getAccount_nick_name())
                .eventObjectType(EventObjectType.C01.getCode())
                .build().report();
    }

    /**
     * Stops auto-scroll; resume, attach, becoming visible, closing the share dialog or pressing
     * play turns it back on when allowed.
     */
    public final void onBannerDrag() {
        banner.setAuto(false);
    }

    /**
     * Closing the dialog clears the paused icon and recomputes auto-scroll. Opening it pauses
     * scrolling without showing the icon.
     */
    public final void onShareDialogShow(boolean shown) {
        if (shown) {
            banner.pauseAuto();
        } else {
            playStateIcon.setVisibility(View.GONE);
            banner.setAuto(isMultiPicAutoPlayable());
        }
    }

    public final void onCommentDialogVisibility(boolean shown) {
        if (shown) {
            previewImage.setVisibility(View.GONE);
        } else {
            previewImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Login is checked again because the login flow may have been cancelled. Group actions need an
     * IM session, so one is started first if missing. An IM login failure shows a toast with the
     * converted error and no dialog.
     */
    public final void onLoginResult() {
        if (UserBiz.get().isLoginUser()) {
            if (TUIUtils.isUserLogin()) {
                showJoinGroupDialog();
            } else {
                // 登录 IM 后才能操作群组
                TUIUtils.loginIM(itemView.getContext(), new V2TIMCallback() {
                    @Override
                    public void onError(int code, @Nullable String desc) {
                        ZBToast.showShortTextToast(itemView.getContext(), ErrorMessageConverter.convertIMError(code, desc));
                    }

                    @Override
                    public void onSuccess() {
                        showJoinGroupDialog();
                    }
                });
            }
        }
    }

    /**
     * The article id is captured when the request is sent. Responses arriving after the holder was
     * rebound to another post are dropped, so a late reply cannot overwrite the new post's hint.
     */
    public final void loadPresetCommentHint() {
        final String articleId = mData.getId();
        PresetCommentHintTask task = new PresetCommentHintTask(new APIExpandCallBack<PresetCommentBean>() {
            @Override
            public void onError(int errCode, String errMsg) {
                if (mData == null || !TextUtils.equals(articleId, mData.getId())) {
                    return;
                }
                commentContainer.setPresetCommentHint(null);
            }

            @Override
            public void onSuccess(PresetCommentBean presetCommentBean) {
                if (mData == null || !TextUtils.equals(articleId, mData.getId())) {
                    return;
                }
                // A null response or a null hint clears the hint instead of leaving an earlier
                // one.
                if(presetCommentBean != null && presetCommentBean.getPreset_comment_hint() != null){
                    commentContainer.setPresetCommentHint(presetCommentBean.getPreset_comment_hint());
                }else {
                    commentContainer.setPresetCommentHint(null);
                }
            }
        });
        task.exe(mData.getId(), NewsUtils.getVideoType(mData));
    }

    @Override
    public void onClick(View v) {
        // The fast-click guard covers every view routed here.
        if (ClickTracker.isFastClick()) {
            return;
        }

        if (v == playStateIcon) {
            hidePlayAndStart();
        } else if (v == previewImage){
            openImagePreview();
        } else if (v == userNameText) {
            videoContainer.openAuthorPage();
        } else if (v == circleContainer) {
            openCircle();
        } else if (v == titleText) {
            videoContainer.openCommentDialog(true, true);
        } else if(v == chatGroupLayout){
            // The click is reported even if the user then cancels login. The extra data carries
            // the circle id only when the post has a circle with an id.
            onChatGroupClick();

            String ext = "";
            if(mData.getCircle() != null && mData.getCircle().getId() != null){
                ext = new Analytics.AnalyticsExtBuilder()
                        .circleId(mData.getCircle().getId())
                        .build();
            }
            Analytics.createBuilderWithPageAndTrack("770003", "", false)
                    .eventName("点击群聊入口")
                    .eventObjectId(mData.getMlf_id())
                    .selfObjectId(mData.getId())
                    .eventObjectName(mData.getDoc_title())
                    .eventLinkUrl(mData.getUrl())
                    .ext(ext)
                    .build()
                    .report();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // A tap within 200 ms of the previous one cancels the pending toggle and likes. Otherwise
        // the toggle runs 250 ms later. For example, taps at 0 and 150 ms give a like and no
        // pause, while taps at 0 and 300 ms pause at 250 ms.
        if (System.currentTimeMillis() - lastClickTime < 200) {
            cancelPendingClick();
        } else {
            giftLayout.removeCallbacks(toggleTask);
            giftLayout.postDelayed(toggleTask, 250);
        }
        // Updated on every tap, so a third quick tap counts as a double tap again and adds another
        // like view.
        lastClickTime = System.currentTimeMillis();
    }

    @Override
    public void onItemLongClick(View view, int position) {
        videoContainer.share();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        // Each of the four state callbacks sends the container its own red packet status code.
        DefaultLifecycleObserver.super.onResume(owner);
        isResumed = true;
        playStateIcon.setVisibility(View.GONE);
        videoContainer.setRedPacketStatus(2);
        // Recomputes auto-play from the flags after isResumed changes, so a paused item does not
        // resume for an off-screen or detached view.
        banner.setAuto(isMultiPicAutoPlayable());
        setFlipping(canAutoPlay());
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        // Clears the paused icon and stops the banner and the flipper whatever the other flags
        // are.
        DefaultLifecycleObserver.super.onPause(owner);
        isResumed = false;
        playStateIcon.setVisibility(View.GONE);
        videoContainer.setRedPacketStatus(3);
        banner.pauseAuto();
        setFlipping(false);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        isAttached = true;
        videoContainer.setRedPacketStatus(1);
        playStateIcon.setVisibility(View.GONE);
        // Clears the paused icon on reattach, so a reused view always starts out playing.
        banner.setAuto(isMultiPicAutoPlayable());
        setFlipping(canAutoPlay());
        // Runs again on each attach, because login and task state may have changed while the view
        // was off screen.
        checkScoreAnim();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        isAttached = false;
        playStateIcon.setVisibility(View.GONE);
        banner.pauseAuto();
        setFlipping(false);
        videoContainer.setRedPacketStatus(4);
        if (!videoContainer.getZanView().isPrised()) {
            videoContainer.getZanView().setHasShowScoreAnim(false);
        }

        // Only multi-picture posts save their position. bindView reads it back under the same id
        // and range-checks it.
        if(mData.getList_pics() != null && mData.getList_pics().size() > 1){
            PlayerCache.getInstance().setProgress(NewsUtils.getLikeAndCollectId(mData), banner.getCurrentItem());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible = isVisibleToUser;
        // Becoming visible clears the paused icon and recomputes both animations; becoming hidden
        // only stops them.
        if (isVisibleToUser) {
            playStateIcon.setVisibility(View.GONE);
            banner.setAuto(isMultiPicAutoPlayable());
            setFlipping(canAutoPlay());
        } else {
            banner.pauseAuto();
            setFlipping(false);
        }
    }

    /**
     * A new indicator view is inflated for every position; the convertView argument is not reused.
     */
    public static class ShortNewsIndicatorAdapter implements ImagePlayIndicatorLayout.IndicatorAdapter {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.module_player_short_news_item_indicator, parent, false);
        }
    }

    public final void openImagePreview() {
        Bundle bundle = new Bundle();
        List<String> list = new ArrayList<>();
        // The preview list keeps the pictures' order, so the current banner index still points to
        // the same picture.
        for (int i = 0; i < mData.getList_pics().size(); i++) {
            String url = mData.getList_pics().get(i);

            String suffix = FileUtils.getFileExtension(url);
            // GIFs are detected by file extension, ignoring case, and are never rewritten, so the
            // conversion to JPG below does not apply to them.
            boolean isGif = !TextUtils.isEmpty(suffix) && suffix.equalsIgnoreCase("gif");

            if (!TextUtils.isEmpty(mData.getImage_watermark_args()) && !isGif) {
                // Non-GIF pictures get an x-oss-process parameter that asks for JPG at quality 100
                // followed by the watermark arguments. Uri.Builder encodes the value when
                // appending.
                String cmdArgs = "image/quality,Q_100/format,jpg/" + mData.getImage_watermark_args();
                url = Uri.parse(url).buildUpon().appendQueryParameter("x-oss-process", cmdArgs).build().toString();
            }
            list.add(url);
        }
        // The list goes in as a binder wrapper under "data", with the current banner item as the
        // start position.
        bundle.putBinder("data", new BigDataWrapper<>(list));
        bundle.putInt("position", banner.getCurrentItem());
        Nav.with(itemView.getContext()).setExtras(bundle).to(itemView.getContext().getString(R.string.router_path_native_detail_image_preview));
    }

    public final void showJoinGroupDialog() {
        CircleGroupBean imGroup = null;
        // Uses the same priority as bindView, so the dialog opens for the group whose name was
        // shown.
        if(mData.getIm_group_relation() != null && !TextUtils.isEmpty(mData.getIm_group_relation().getIm_id())){
            imGroup = mData.getIm_group_relation();
        }else if(mData.getChat_group() != null && !TextUtils.isEmpty(mData.getChat_group().getIm_id())){
            imGroup = mData.getChat_group();
        }

        if(imGroup != null && !TextUtils.isEmpty(imGroup.getIm_id())){
            // 显示入群弹窗
            JoinGroupDialogFragment dialog = JoinGroupDialogFragment.newInstance(imGroup.getIm_id());
            // The dialog is added only when the context itself is a FragmentActivity. Committing
            // with state loss allowed avoids an exception if the activity's state was already
            // saved.
            if (itemView.getContext() instanceof FragmentActivity) {
                FragmentActivity activity = (FragmentActivity) itemView.getContext();
                activity.getSupportFragmentManager().beginTransaction()
                        .add(dialog, JoinGroupDialogFragment.class.getSimpleName()).commitAllowingStateLoss();
            }
        }

    }

    public final void setFlipping(boolean run) {
        // A hidden flipper, when the post has no chips, is never started or stopped.
        if (flipper.getVisibility() != View.VISIBLE) {
            return;
        }
        if (run) {
            flipper.startFlipping();
        } else {
            flipper.stopFlipping();
        }
    }

    public final void checkScoreAnim() {
        ZanView zanView = videoContainer.getZanView();
        AccountBean account = UserBiz.get().getAccount();
        int certType = account.getCert_type();
        // A false default for the stored flag means the like task counts as unfinished until the
        // flag is saved as true.
        int virtualType = account.getVirtual_type();
        //已登录、非认证类型2、非虚拟用户且未完成点赞任务时，在所属页面支持时展示分值动画
        if (UserBiz.get().isLoginUser()
                && certType != 2
                && virtualType == 0
                && !SPHelper.getInstance().getBoolean("key_praise_task_status", false)
                && UIExtKt.findFragment(zanView) instanceof FashionSelectFragmentInterface) {
            // Called from bindView and on attach, so the animation can be set again whenever the
            // item returns to the screen.
            zanView.setScoreAnim();
        }
    }
}
