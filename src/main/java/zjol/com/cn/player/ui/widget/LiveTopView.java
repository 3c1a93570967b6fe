/*
 * Top bar of the live page. It holds the close, detail, more-live and ad buttons, a scrolling
 * broadcast notice, the lucky-bag view and the view count. ILiveTopView callbacks (setLuckyBag,
 * setBroadcast, setAd) feed server data in, and each ignores calls once the view is no longer
 * alive. setData and setLiveChatPresenter must be called before their values are needed: onClick
 * reads article for analytics, and the title-width report needs the presenter by the time layout
 * occurs. On the first pre-draw pass where the lucky bag has a positive screen X, its on-screen
 * centre is cached for callers of getLuckyBagLocationX and getLuckyBagLocationY.
 */
package zjol.com.cn.player.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.UIExtKt;

import java.util.List;

import zjol.com.cn.player.R;
import zjol.com.cn.player.bean.LiveActivityBean;
import zjol.com.cn.player.databinding.ModulePlayerLiveTopLayoutBinding;
import zjol.com.cn.player.impl.ILiveTopView;
import zjol.com.cn.player.presenter.LiveChatPresenter;

/**
 * 直播页顶部栏
 */
public class LiveTopView extends ConstraintLayout implements View.OnClickListener, ILiveTopView {

    public ArticleBean article;
    public ModulePlayerLiveTopLayoutBinding binding;
    /**
     * Screen coordinates of the lucky bag's centre. They stay 0 until the pre-draw listener has
     * seen a positive X.
     */
    public int luckyBagX;
    public int luckyBagY;
    public LiveChatPresenter chatPresenter;
    /**
     * Last ad passed to setAd, kept even when the ad is hidden; onClick reads its URL and id.
     */
    public LiveActivityBean.FloatingWindowBean floatingWindow;

    /**
     * Index of the stream being played, passed to the detail page under "key_live_stream_index".
     */
    public int currentStream;

    public LiveTopView(Context context) {
        this(context, null);
    }

    public LiveTopView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        binding = ModulePlayerLiveTopLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.moduleImTvChatRoomDetail.setOnClickListener(this);
        binding.moduleImIvChatRoomAd.setOnClickListener(this);
        binding.moduleImLlMoreLive.setOnClickListener(this);
        binding.moduleImIvCloseChatRoom.setOnClickListener(this);
        // Selected and focusable are set on the notice text, which TextView needs before a marquee
        // will scroll.
        binding.moduleImTvChatRoomNotice.setSelected(true);
        binding.moduleImTvChatRoomNotice.setFocusable(true);
        binding.moduleImTvChatRoomNotice.setFocusableInTouchMode(true);

        binding.moduleImChatLuckyBag.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int[] location = new int[2];
                binding.moduleImChatLuckyBag.getLocationOnScreen(location);
                // Until the view has a positive X, the listener stays registered and runs again on
                // every pre-draw. Example: location (900, 200) with a 120×140 view gives a centre
                // of (960, 270).
                if (location[0] > 0) {
                    binding.moduleImChatLuckyBag.getViewTreeObserver().removeOnPreDrawListener(this);
                    int wight = binding.moduleImChatLuckyBag.getMeasuredWidth();
                    int height = binding.moduleImChatLuckyBag.getMeasuredHeight();
                    luckyBagX = location[0] + wight / 2;
                    luckyBagY = location[1] + height / 2;
                }
                // Returning true lets each frame draw; this listener only measures.
                return true;
            }
        });
    }

    public int getLuckyBagLocationX() {
        return luckyBagX;
    }

    public int getLuckyBagLocationY() {
        return luckyBagY;
    }

    public LuckyBagView getLuckyBagView() {
        return binding.moduleImChatLuckyBag;
    }

    @Override
    public void onClick(View v) {
        if (ClickTracker.isFastClick()) {
            return;
        }
        // Closing assumes the hosting context is an Activity and finishes it.
        if (v == binding.moduleImIvCloseChatRoom) {
            ((Activity) getContext()).finish();
        } else if (v == binding.moduleImTvChatRoomDetail) {
            Activity activity = (Activity) getContext();
            // The detail route is built by swapping the path of the current page's data URI, so
            // its query parameters carry over. With no data URI, nothing opens and nothing is
            // reported.
            Uri uri = activity.getIntent().getData();
            if (uri == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("key_live_stream_index", currentStream);
            Nav.with(activity).setExtras(bundle).to(uri.buildUpon().path(getContext().getString(R.string.router_path_native_horizontal_live_detail)).toString());
            // 点击查看详情
            if (article != null) {
                Analytics.createBuilderWithPageAndTrack("390015", "直播详情页", false)
                        .eventName("点击查看详情")
                        .selfObjectId(article.getId())
                        .eventObjectId(article.getMlf_id())
                        .eventObjectName(article.getDoc_title())
                        .eventLinkUrl(article.getUrl())
                        .eventChannelClassId(article.getChannel_id())
                        .eventChannelClassName(article.getChannel_name())
                        .eventObjectType(EventObjectType.C21.getCode())
                        .build()
                        .report();
            }
        } else if (v == binding.moduleImLlMoreLive) {
            Activity activity = ContextUtils.getActivity(getContext());
            if (activity == null) return;
            // Opens the homepage on its video/live tab, then finishes this page so it does not
            // stay under it.
            Nav.with(activity).to(APIManager.uriBuilder(getContext(), R.string.router_path_native_homepage_common).appendQueryParameter("nav_type", "video").appendQueryParameter("sub_nav_type", "live").build().toString());
            activity.finish();
            // 点击更多直播
            if (article != null) {
                Analytics.createBuilderWithPageAndTrack("390014", "直播详情页", false)
                        .eventName("点击更多直播")
                        .selfObjectId(article.getId())
                        .eventObjectId(article.getMlf_id())
                        .eventObjectName(article.getDoc_title())
                        .eventLinkUrl(article.getUrl())
                        .eventChannelClassId(article.getChannel_id())
                        .eventChannelClassName(article.getChannel_name())
                        .eventObjectType(EventObjectType.C21.getCode())
                        .build()
                        .report();
            }
        } else if (v == binding.moduleImIvChatRoomAd) {
            // 点击广告
            if (floatingWindow == null || TextUtils.isEmpty(floatingWindow.getUrl())) {
                return;
            }
            Nav.with(getContext()).to(floatingWindow.getUrl());
            // 点击广告浮窗跳转链接
            if (article != null) {
                Analytics.createBuilderWithPageAndTrack("390013", "直播详情页", false)
                        .eventName("点击广告浮窗跳转链接")
                        .selfObjectId(article.getId())
                        .eventObjectId(article.getMlf_id())
                        .eventObjectName(article.getDoc_title())
                        .eventLinkUrl(article.getUrl())
                        .eventChannelClassId(article.getChannel_id())
                        .eventChannelClassName(article.getChannel_name())
                        .ext(new Analytics.AnalyticsExtBuilder().adId(floatingWindow.getId())
                                .adUrl(floatingWindow.getUrl())
                                .build())
                        .eventObjectType(EventObjectType.C21.getCode())
                        .build()
                        .report();
            }
        }
    }

    @Override
    public void setTopMembers(List<V2TIMGroupMemberFullInfo> members) {
    }

    @Override
    public void setLiveFinished() {
    }

    @Override
    public void setLuckyBag(LiveActivityBean.LuckyBagBean bean) {
        if (!UIExtKt.isViewAlive(this)) {
            return;
        }
        binding.moduleImChatLuckyBag.setData(bean);
    }

    @Override
    public void setBroadcast(LiveActivityBean.LiveBroadcastBean broadcast) {
        if (!UIExtKt.isViewAlive(this)) {
            return;
        }
        // The notice shows only when status is 1 and content is not empty; otherwise it is hidden
        // and its animation stopped.
        if (broadcast == null || broadcast.getStatus() != 1 || TextUtils.isEmpty(broadcast.getContent())) {
            binding.moduleImLlChatRoomNotice.setVisibility(GONE);
            binding.modulePlayerLavNotice.cancelAnimation();
            return;
        }
        binding.moduleImLlChatRoomNotice.setVisibility(VISIBLE);
        // The animation asset is loaded only on the first visible broadcast and reused on later
        // updates.
        if (binding.modulePlayerLavNotice.getComposition() == null) {
            binding.modulePlayerLavNotice.setAnimation("module_player_live_notice.json");
        }
        binding.modulePlayerLavNotice.playAnimation();
        binding.moduleImTvChatRoomNotice.setText(broadcast.getContent());
    }

    @Override
    public void setAd(LiveActivityBean.FloatingWindowBean adBean) {
        if (!UIExtKt.isViewAlive(this)) {
            return;
        }
        this.floatingWindow = adBean;
        // INVISIBLE rather than GONE keeps the ad's space in the layout, so the other top-bar
        // views do not move when the ad comes and goes.
        if (floatingWindow == null || floatingWindow.getStatus() != 1 || TextUtils.isEmpty(floatingWindow.getExpand_img_url())) {
            binding.moduleImIvChatRoomAd.setVisibility(INVISIBLE);
            return;
        }
        binding.moduleImIvChatRoomAd.setVisibility(VISIBLE);
        try {
            GlideApp.with(binding.moduleImIvChatRoomAd).load(floatingWindow.getExpand_img_url()).fitCenter().into(binding.moduleImIvChatRoomAd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCurrentStream(int currentStream) {
        this.currentStream = currentStream;
    }

    public void setData(ArticleBean article) {
        this.article = article;
        binding.moduleImChatLuckyBag.setArticleBean(article);
        // Width is only known after layout, so a one-shot global-layout listener reports it. If
        // chatPresenter is still null at that moment, the report is skipped.
        binding.moduleImViewTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.moduleImViewTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int itemWidth = binding.moduleImViewTitle.getWidth();
                if (chatPresenter != null) {
                    chatPresenter.updateTitleStatus(itemWidth);
                }
            }
        });
        // The view-count label is hidden when the formatted count is empty.
        String spread = NewsUtils.getSpreadOrReadCount(getContext(), this.article);
        if (!TextUtils.isEmpty(spread)) {
            binding.moduleImTvViewNum.setText(spread);
            binding.moduleImTvViewNum.setVisibility(VISIBLE);
        } else {
            binding.moduleImTvViewNum.setVisibility(GONE);
        }
    }

    public void setLiveChatPresenter(LiveChatPresenter mLiveChatPresenter) {
        this.chatPresenter = mLiveChatPresenter;
        // The same presenter is handed to the lucky-bag view so it can use it directly.
        binding.moduleImChatLuckyBag.setPresenter(mLiveChatPresenter);
    }
}
