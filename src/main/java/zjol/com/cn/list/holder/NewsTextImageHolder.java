/*
 * Binds one article to a text-and-image list row that shows a picture, title, a bottom info row,
 * optional video-duration and live-status badges, and an audio play button. bindView first lets
 * SuperNewsHolder bind shared state, then picks how the picture is laid out from its pixel size.
 * The duration and live badges are inflated from ViewStubs the first time they are needed and only
 * shown or hidden after that. Tapping the audio button queues the adapter's whole list in the
 * audio player, starts this article and reports an analytics event.
 */
package zjol.com.cn.list.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.callbacks.HotRecommendListActivityInterface;
import cn.com.jalvimex.biz.core.utils.FormatUtils;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.utils.SettingBiz;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;
import cn.torvavel.news.listen.utils.AudioPlayerCompat;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIExtKt;

import zjol.com.cn.list.R;
import zjol.com.cn.list.widget.CommunityCircleWidget;
import zjol.com.cn.list.widget.CustomFlexboxLayout;

/**
 * <p>Summary: 继承列表基类SuperNewsHolder
 * 实现图文列表布局holder
 */
public class NewsTextImageHolder extends SuperNewsHolder implements View.OnClickListener {

    /**
     * <p>图片
     */
    public ImageView pictureBlur;

    /**
     * <p>标题
     */
    public TextView titleText;

    /**
     * Filled by bindTimeAndSource, which also decides whether it is visible.
     */
    public TextView otherText;

    /**
     * <p>标签
     */
    public TextView tagText;

    /**
     * <p>栏目
     */
    public TextView channelText;
    /**
     * Handed to bindAuthor, which decides whether to inflate or show it.
     */
    public ViewStub authorStub;
    /**
     * 社区圈子
     */
    public CommunityCircleWidget circleWidget;

    /**
     * <p>视频时长
     */
    public RelativeLayout videoDurationLayout;
    /**
     * Stays null until a row with a positive video duration first inflates videoDurationStub.
     */
    public TextView videoDurationText;
    public ViewStub videoDurationStub;

    /**
     * All live-status views below stay null until a doc type 8 row first inflates liveStatusStub;
     * after that they are reused for every later bind.
     */
    public RelativeLayout liveStatusLayout;
    public LinearLayout livePreviewLayout;
    public LinearLayout livingLayout;
    public TextView replayText;
    public TextView livingText;
    public TextView livePreviewText;
    public ImageView livingIcon;
    public ViewStub liveStatusStub;

    public View picLayout;
    public CustomFlexboxLayout tagLayout;
    public View bottomLayout;

    /**
     * The icon and the click target are always shown or hidden together by updateAudioVisibility.
     */
    public ImageView audioIcon;
    public View audioView;

    public ViewStub searchContentStub;

    public ImageView picture;

    /**
     * Uses the default text-image layout.
     */
    public NewsTextImageHolder(ViewGroup parent) {
        this(parent, R.layout.module_list_news_text_image_holder);
    }

    /**
     * Any layout passed here must contain module_list_view_audio, because initView sets a click
     * listener on it without a null check.
     */
    public NewsTextImageHolder(ViewGroup parent, @LayoutRes int layoutId) {
        super(parent, layoutId);
        initView();
    }

    private void initView() {
        picture = itemView.findViewById(R.id.iv_picture);
        pictureBlur = itemView.findViewById(R.id.iv_picture_blur);
        titleText = itemView.findViewById(R.id.tv_title);
        authorStub = itemView.findViewById(R.id.rl_author);
        otherText = itemView.findViewById(R.id.tv_other);
        tagText = itemView.findViewById(R.id.tv_tag);
        channelText = itemView.findViewById(R.id.tv_channel);
        circleWidget = itemView.findViewById(R.id.module_list_cl_circles_name);
        videoDurationStub = itemView.findViewById(R.id.module_list_view_stub_video_duration_small);
        liveStatusStub = itemView.findViewById(R.id.module_list_view_stub_live_status);
        tagLayout = itemView.findViewById(R.id.tag_layout);
        bottomLayout = itemView.findViewById(R.id.rl_bottom);
        audioIcon = itemView.findViewById(R.id.module_list_iv_audio);
        audioView = itemView.findViewById(R.id.module_list_view_audio);
        searchContentStub = itemView.findViewById(R.id.module_list_tv_search_content);
        picLayout = itemView.findViewById(R.id.rl_pic);
        // Only the audio view gets this holder as its listener, and onClick reacts to nothing
        // else.
        audioView.setOnClickListener(this);
    }

    @Override
    public void bindView() {
        // SuperNewsHolder binds first, so the rest of this method only runs once mData is known to
        // be non-null.
        super.bindView();
        if (mData == null) return;
        updateBackground();
        int[] pictureSize = NewsUtils.getPictureSize(mData.getListPicUrl(0));
        //宽高比小于1.4时清空主图，由iv_picture_blur居中完整显示图片；否则主图加载并铺满背景图
        if (pictureSize[0] > 0 && pictureSize[1] > 0 && ((double) pictureSize[0] / pictureSize[1]) < 1.4) {
            // Clearing cancels any load still pending from an earlier bind, so a recycled row does
            // not show the previous article's picture.
            GlideApp.with(picture).clear(picture);
            picture.setImageResource(0);
            pictureBlur.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            UIExtKt.clearImage(pictureBlur);
            GlideApp.with(pictureBlur).load(mData.getListPicUrl(0)).apply(AppGlideOptions.centerCropPlaceholders()).into(pictureBlur);

        } else {
            GlideApp.with(picture).load(mData.getListPicUrl(0)).apply(AppGlideOptions.centerCropPlaceholders()).into(picture);

            pictureBlur.setScaleType(ImageView.ScaleType.CENTER_CROP);
            UIExtKt.loadImage(pictureBlur, mData.getListPicUrl(0));
        }
        // The duration is in seconds and is scaled to milliseconds as a long; for example 90
        // becomes 90000. The 1000L keeps the multiply from overflowing int.
        if (mData.getVideo_duration() > 0) {
            // A ViewStub can only be inflated once, so a null layout is used to mark that the stub
            // has not been inflated yet.
            if (videoDurationLayout == null) {
                View inflate = videoDurationStub.inflate();
                videoDurationLayout = inflate.findViewById(R.id.module_list_rl_video_duration_small);
                videoDurationText = inflate.findViewById(R.id.module_list_tv_video_duration_small);
            } else {
                videoDurationLayout.setVisibility(View.VISIBLE);
            }
            videoDurationText.setText(FormatUtils.formatDuration(mData.getVideo_duration() * 1000L));
        } else {
            // If the stub was never inflated, there is nothing to hide.
            if (videoDurationLayout != null) {
                videoDurationLayout.setVisibility(View.GONE);
            }
        }
        if (mData.getDoc_type() == 8) {
            if (liveStatusLayout == null) {
                View inflate = liveStatusStub.inflate();
                liveStatusLayout = inflate.findViewById(R.id.module_player_rl_live_status);
                livePreviewLayout = inflate.findViewById(R.id.module_player_ll_live_preview);
                livingLayout = inflate.findViewById(R.id.module_player_ll_living);
                replayText = inflate.findViewById(R.id.module_player_tv_live_playback);
                livingText = inflate.findViewById(R.id.module_player_tv_living);
                livePreviewText = inflate.findViewById(R.id.module_player_tv_live_preview);
                livingIcon = inflate.findViewById(R.id.module_player_iv_living);
            } else {
                liveStatusLayout.setVisibility(View.VISIBLE);
            }
            // Status 1 shows the live layout, 0 shows the replay text, and any other value shows
            // the preview label. isCompact picks the English text over the Chinese text in each
            // case.
            if (mData.getLive_status() == 1) {
                livePreviewLayout.setVisibility(View.GONE);
                replayText.setVisibility(View.GONE);
                livingIcon.setVisibility(View.GONE);
                livingLayout.setVisibility(View.VISIBLE);
                livingText.setText(isCompact ? "Live Now" : "直播中");
            } else if (mData.getLive_status() == 0) {
                livePreviewLayout.setVisibility(View.GONE);
                livingLayout.setVisibility(View.GONE);
                replayText.setVisibility(View.VISIBLE);
                replayText.setText(isCompact ? "Replay" : "回放");
            } else {
                livingLayout.setVisibility(View.GONE);
                replayText.setVisibility(View.GONE);
                livePreviewLayout.setVisibility(View.VISIBLE);
                // Integer.MIN_VALUE marks that no main color is set, so the preview keeps the
                // background from its layout.
                if (mainColor != Integer.MIN_VALUE) {
                    livePreviewText.setBackgroundColor(mainColor);
                }
                livePreviewText.setText(isCompact ? "Upcoming Events" : "预告");
            }
        } else {
            if (liveStatusLayout != null) {
                liveStatusLayout.setVisibility(View.GONE);
            }
        }
        // Each binder sets its own view's visibility, so the bottom-row check below must run after
        // all of them.
        setTitle(titleText);
        bindAuthor(authorStub);
        updateAudioVisibility();
        bindTimeAndSource(otherText);
        bindListTag(tagText);
        tagLayout.setTopicTag(mData);
        bindChannelName(channelText);
        // The bottom row is hidden only when all five of its children are hidden, so no empty
        // strip is left.
        if (tagText.getVisibility() == View.VISIBLE
                || otherText.getVisibility() == View.VISIBLE
                || channelText.getVisibility() == View.VISIBLE
                || tagLayout.getVisibility() == View.VISIBLE
                || audioIcon.getVisibility() == View.VISIBLE) {
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
        // Not every layout passed to the second constructor has to contain the circle widget.
        if (circleWidget != null) {
            circleWidget.setData(mData);
        }
        bindSearchContent(searchContentStub);
    }

    @Override
    public void onClick(View view) {
        // A missing article or a repeated fast tap is ignored.
        if (mData == null || ClickTracker.isFastClick()) {
            return;
        }
        if (view == audioView) {
            // Playback only starts when the row sits directly in a RecyclerView whose adapter is a
            // BaseRecyclerAdapter; otherwise the tap does nothing.
            ViewParent parent = itemView.getParent();
            if (parent instanceof RecyclerView) {
                RecyclerView.Adapter adapter = ((RecyclerView) parent).getAdapter();
                if (adapter instanceof BaseRecyclerAdapter) {
                    // The adapter's full list is queued before play, with this article marked as
                    // the current one.
                    AudioPlayerCompat.setPending(((BaseRecyclerAdapter) adapter).getData(), mData);
                    AudioPlayerCompat.play(mData);
                    // An article with a positive recommend id is reported under the hot-recommend
                    // detail page when the context implements HotRecommendListActivityInterface,
                    // and under the home page otherwise. Any other article is reported under the
                    // news list page.
                    String pageName = mData.getListRecommendId() > 0 ?
                            ((itemView.getContext() instanceof HotRecommendListActivityInterface) ?
                                    "热点新闻推荐位详情页"
                                    : "首页")
                            : "新闻列表页";
                    Analytics.createBuilderWithPageAndTrack("A0041", pageName, Boolean.FALSE)
                            .eventName(mData.getListRecommendId() > 0 ? "点击语音播放器" : "点击控件播放")
                            .eventObjectId(mData.getMlf_id())
                            .selfObjectId(mData.getId())
                            .eventObjectName(mData.getDoc_title())
                            .eventLinkUrl(mData.getUrl())
                            .eventChannelClassId(mData.getChannel_id())
                            .eventChannelClassName(mData.getChannel_name())
                            .eventObjectClassId(mData.getAccount_id())
                            .eventObjectClassName(mData.getAccount_nick_name())
                            .eventObjectType(EventObjectType.C51.getCode())
                            .ext(mData.getListRecommendId() > 0 ?
                                    new Analytics.AnalyticsExtBuilder()
                                            .operationId(mData.getListRecommendId()).build()
                                    : null)
                            .build()
                            .report();
                }
            }
        }
    }

    /**
     * Audio is shown only when list audio is enabled in settings and the article has a non-empty
     * audio URL.
     */
    private void updateAudioVisibility() {
        if (SettingBiz.get().isListAudioEnable() && !TextUtils.isEmpty(mData.getAudio_url())) {
            audioIcon.setVisibility(View.VISIBLE);
            audioView.setVisibility(View.VISIBLE);
        } else {
            audioIcon.setVisibility(View.GONE);
            audioView.setVisibility(View.GONE);
        }
    }
}
