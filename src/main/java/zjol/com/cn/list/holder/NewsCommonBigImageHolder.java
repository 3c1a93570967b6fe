/*
 * Binds one news item into a large-image card and plays its audio when the audio view is tapped.
 * bindView sets the image's aspect ratio from the item's custom scale, loads the image after
 * layout, then fills the title, author, time, tags and channel. Finally it shows the bottom bar
 * only if the title and at least one of those views are visible. A click on the audio view hands
 * the adapter's item list and this item to the audio player, then reports an analytics event.
 */
package zjol.com.cn.list.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.callbacks.HotRecommendListActivityInterface;
import cn.com.jalvimex.biz.core.utils.SettingBiz;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;
import cn.torvavel.news.listen.utils.AudioPlayerCompat;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIExtKt;

import java.util.List;
import java.util.regex.Pattern;

import zjol.com.cn.list.R;
import zjol.com.cn.list.widget.CustomFlexboxLayout;

public class NewsCommonBigImageHolder extends SuperNewsHolder implements View.OnClickListener {
    public ConstraintLayout rootLayout;
    public ImageView picture;
    public TextView titleText;
    public ViewStub authorStub;
    public TextView otherText;
    public TextView channelText;
    public CustomFlexboxLayout tagLayout;
    public View bottomView;
    public TextView tagText;
    public View audioView;
    public ImageView audioIcon;
    public ViewStub searchContentStub;

    public NewsCommonBigImageHolder(ViewGroup parent) {
        super(parent, R.layout.module_list_news_common_big_image_holder);
        initView();
    }

    /**
     * Registers this holder as the audio view's click listener, so onClick gets the taps on it.
     */
    private void initView() {
        rootLayout = itemView.findViewById(R.id.root);
        picture = itemView.findViewById(R.id.iv_picture);
        titleText = itemView.findViewById(R.id.tv_title);
        authorStub = itemView.findViewById(R.id.rl_author);
        otherText = itemView.findViewById(R.id.tv_other);
        channelText = itemView.findViewById(R.id.tv_channel);
        tagLayout = itemView.findViewById(R.id.tag_layout);
        bottomView = itemView.findViewById(R.id.rl_bottom);
        tagText = itemView.findViewById(R.id.tv_tag);
        audioIcon = itemView.findViewById(R.id.module_list_iv_audio);
        audioView = itemView.findViewById(R.id.module_list_view_audio);
        searchContentStub = itemView.findViewById(R.id.module_list_tv_search_content);
        audioView.setOnClickListener(this);
    }


    /**
     * Reads mData without a null check, so it must only be called once an item is bound. Icon and
     * touch area are shown together only when list audio is enabled in settings and the item has
     * an audio URL.
     */
    public final void updateAudioVisibility() {
        if (SettingBiz.get().isListAudioEnable() && !TextUtils.isEmpty(mData.getAudio_url())) {
            audioIcon.setVisibility(View.VISIBLE);
            audioView.setVisibility(View.VISIBLE);
        } else {
            audioIcon.setVisibility(View.GONE);
            audioView.setVisibility(View.GONE);
        }
    }

    @Override
    @CallSuper
    public void bindView() {
        super.bindView();
        if (mData == null) return;

        updateBackground();
        // 动态设置大图样式的比例
        String ratio = !TextUtils.isEmpty(mData.getList_pic_custom_scale()) ? Pattern.matches("^[1-9]\\d*:[1-9]\\d*$", mData.getList_pic_custom_scale()) ? "H," + mData.getList_pic_custom_scale() : "H,16:9" : "H,16:9";
        // The current constraints are copied, only the picture's ratio is changed, and the result
        // is applied back, so the other constraints stay as they are.
        ConstraintSet set = new ConstraintSet();
        set.clone(rootLayout);
        set.setDimensionRatio(picture.getId(), ratio);
        set.applyTo(rootLayout);
        // The load waits until after the ratio change has been laid out. mData is read when the
        // task runs, so a bind that happens before it runs loads the newer item.
        picture.post(() -> {
            if (UIExtKt.isViewAlive(picture)) {
                GlideApp.with(picture).load(mData.getListPicUrl(0)).apply(AppGlideOptions.roundedDpCorners(itemView.getContext())).into(picture);
            }
        });

        // The title is hidden if it is empty, or if the item asks to hide it and has no
        // highlighted title; for example hidden_list_title 1 with a non-empty highlight still
        // shows it.
        boolean emptyOrHidden = TextUtils.isEmpty(mData.getList_title()) || ((mData.getHidden_list_title() == 1) && (mData.getHighlight_fields() == null || mData.getHighlight_fields().getList_title() == null || mData.getHighlight_fields().getList_title().isEmpty()));
        if (emptyOrHidden) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            setTitle(titleText);
        }
        bindAuthor(authorStub);
        updateAudioVisibility();
        bindTimeAndSource(otherText);
        bindListTag(tagText);
        tagLayout.setTopicTag(mData);
        bindChannelName(channelText);
        // Must follow the binders above, because it reads the visibility they set; the bar also
        // stays hidden whenever the title is hidden.
        if (!emptyOrHidden && (otherText.getVisibility() == View.VISIBLE || channelText.getVisibility() == View.VISIBLE || tagLayout.getVisibility() == View.VISIBLE || tagText.getVisibility() == View.VISIBLE || audioIcon.getVisibility() == View.VISIBLE)) {
            bottomView.setVisibility(View.VISIBLE);
        } else {
            bottomView.setVisibility(View.GONE);
        }
        bindSearchContent(searchContentStub);
    }

    @Override
    public void onClick(View v) {
        // A missing item or a click that ClickTracker counts as too fast is ignored.
        if (mData == null || ClickTracker.isFastClick()) return;
        if (v == audioView) {
            // Playback happens only when the item view sits directly in a RecyclerView whose
            // adapter is a BaseRecyclerAdapter; otherwise the tap does nothing.
            ViewParent parent = itemView.getParent();
            if (parent instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView) parent;
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter instanceof BaseRecyclerAdapter) {
                    List<Object> data = ((BaseRecyclerAdapter) adapter).getData();
                    AudioPlayerCompat.setPending(data, mData);
                    AudioPlayerCompat.play(mData);
                    // The page label depends on the recommend id: above 0 it is the hot-recommend
                    // detail page if the context implements HotRecommendListActivityInterface, and
                    // the home page otherwise; at 0 or below it is the news list page. The event
                    // name and the operation-id extension follow the same test.
                    Analytics.createBuilderWithPageAndTrack("A0041", mData.getListRecommendId() > 0 ? itemView.getContext() instanceof HotRecommendListActivityInterface ? "热点新闻推荐位详情页" : "首页" : "新闻列表页", false)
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
                            .ext(mData.getListRecommendId() > 0 ? new Analytics.AnalyticsExtBuilder().operationId(mData.getListRecommendId()).build() : null)
                            .build().report();
                }
            }
        }
    }
}
