/*
 * Renders the live chat room header and hosts the LuckyBagView, passing the article, comment
 * response, presenter and lucky bag data through to it. The presenter-facing LiveTopListener
 * callbacks toggle the broadcast notice, the floating ad image and the lucky bag. setData stores
 * the article used by every click's analytics event. Clicks close the hosting activity, open the
 * horizontal live detail page, go to the live homepage, or open the ad URL, each followed by an
 * analytics event when an article is set. The view must sit inside an Activity, since several
 * click paths cast its context to one.
 */
package cn.com.jalvimex.im.widget;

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
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.comment.model.CommentResponse;
import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.bean.LiveActivityBean;
import cn.com.jalvimex.im.databinding.LiveTopLayoutBinding;
import cn.com.jalvimex.im.listener.LiveTopListener;
import cn.com.jalvimex.im.presenter.LiveChatPresenter;

import cn.torvavel.news.analytics.AnalyticsTracker;

import com.alibaba.fastjson.JSONObject;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

public class LiveTopView extends ConstraintLayout implements View.OnClickListener, LiveTopListener {
    /**
     * Kept from setAd so a later ad click can read its URL and id.
     */
    private LiveActivityBean.FloatingWindowBean floatingWindow;
    /**
     * Static, so every instance shares one array; after the first successful pre-draw it holds the
     * screen center of the lucky bag icon, not its corner.
     */
    public static int[] location = new int[2];
    /**
     * Created in initViews, which every constructor calls, so it is set before any other method
     * runs.
     */
    LiveTopLayoutBinding binding;
    /**
     * 当前数据
     */
    private ArticleBean articleBean;
    private LiveChatPresenter presenter;

    /**
     * Passed along in the extras bundle when the detail page is opened.
     */
    public int currentStream = 0;


    public LiveTopView(Context context) {
        super(context);
        initViews();
    }

    public LiveTopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LiveTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Attaches the inflated layout directly to this ConstraintLayout, so the binding's views
        // are this view's children.
        binding = LiveTopLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.tvChatRoomDetail.setOnClickListener(this);
        binding.ivChatRoomAd.setOnClickListener(this);
        binding.llMoreLive.setOnClickListener(this);
        binding.ivCloseChatRoom.setOnClickListener(this);
        binding.tvChatRoomNotice.setSelected(true);
        binding.tvChatRoomNotice.setFocusable(true);
        binding.tvChatRoomNotice.setFocusableInTouchMode(true);
        //记录红包图标在屏幕上的中心位置
        binding.luckyBag.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                binding.luckyBag.getLocationOnScreen(location);
                // An x of 0 means the icon has not been placed yet, so the listener stays
                // registered and tries again on the next frame.
                if (location[0] > 0) {
                    binding.luckyBag.getViewTreeObserver().removeOnPreDrawListener(this);
                    int measuredWidth = binding.luckyBag.getMeasuredWidth();
                    int measuredHeight = binding.luckyBag.getMeasuredHeight();
                    // Converts the top-left corner into the center; for example, x 900 with width
                    // 120 becomes 960.
                    location[0] += measuredWidth / 2;
                    location[1] += measuredHeight / 2;
                }
                // Returning true lets the current frame draw whether or not the location was
                // recorded.
                return true;
            }
        });
    }

    public LuckyBagView getLuckyBagView() {
        return binding.luckyBag;
    }

    @Override
    public void setBroadcast(LiveActivityBean.LiveBroadcastBean liveBroadcastBean) {
        // The notice appears only for status 1 with non-empty content; otherwise GONE removes its
        // space from the layout.
        if (liveBroadcastBean != null && liveBroadcastBean.getStatus() == 1 && !TextUtils.isEmpty(liveBroadcastBean.getContent())) {
            binding.llChatRoomNotice.setVisibility(View.VISIBLE);
            binding.tvChatRoomNotice.setText(liveBroadcastBean.getContent());
        } else {
            binding.llChatRoomNotice.setVisibility(View.GONE);
        }
    }

    @Override
    public void release() {

    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps are ignored for every clickable child.
        if (ClickUtils.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == binding.ivCloseChatRoom.getId()) {
            ((Activity) getContext()).finish();
        } else if (id == binding.tvChatRoomDetail.getId()) {
            Activity activity = (Activity) getContext();
            // The detail route reuses the activity's launch URI with only its path replaced; if
            // the activity was started without data, nothing happens and no event is sent.
            Uri parse = activity.getIntent().getData();
            if (parse != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("", currentStream);
                // The current stream index travels in the bundle so the detail page can open on
                // the same stream.
                Nav.with(activity).setExtras(bundle).toPath(parse.buildUpon().path(DisplayUtils.getString(R.string.router_path_native_horizontal_live_detail)).toString());
                if (articleBean != null) {
                    AnalyticsTracker.create("", "", false)
                            .setPageType("")
                            .setArticleId(articleBean.getId())
                            .setMlfId(articleBean.getMlf_id())
                            .setTitle(articleBean.getDoc_title())
                            .setUrl(articleBean.getUrl())
                            .setChannelId(articleBean.getChannel_id())
                            .setChannelName(articleBean.getChannel_name())
                            .setObjectType("")
                            .build().send();
                }
            }

        } else if (id == binding.llMoreLive.getId()) {
            Activity activity = (Activity) getContext();
            //去往直播栏目列表
            Nav.with(activity).toPath(DisplayUtils.getString(R.string.router_path_native_homepage_live));
            // The live room is finished right after navigation, so going back does not return
            // here.
            activity.finish();
            if (articleBean != null) {
                AnalyticsTracker.create("", "", false)
                        .setPageType("")
                        .setArticleId(articleBean.getId())
                        .setMlfId(articleBean.getMlf_id())
                        .setTitle(articleBean.getDoc_title())
                        .setUrl(articleBean.getUrl())
                        .setChannelId(articleBean.getChannel_id())
                        .setChannelName(articleBean.getChannel_name())
                        .setObjectType("")
                        .build().send();
            }
        } else if (id == binding.ivChatRoomAd.getId()) {
            // Ad clicks do nothing unless a URL was supplied by setAd.
            if (floatingWindow != null && !TextUtils.isEmpty(floatingWindow.getUrl())) {
                Nav.with(getContext()).to(floatingWindow.getUrl());
                // The ad's URL and id are packed as JSON and sent as the analytics event's extra
                // field.
                JSONObject push = new JSONObject();
                push.put("", floatingWindow.getUrl());
                push.put("", floatingWindow.getId());
                if (articleBean != null) {
                    AnalyticsTracker.create("", "", false)
                            .setPageType("")
                            .setArticleId(articleBean.getId())
                            .setMlfId(articleBean.getMlf_id())
                            .setTitle(articleBean.getDoc_title())
                            .setUrl(articleBean.getUrl())
                            .setChannelId(articleBean.getChannel_id())
                            .setChannelName(articleBean.getChannel_name())
                            .setExtra(push.toString())
                            .setObjectType("")
                            .build().send();
                }
            }
        }
    }

    @Override
    public void setAd(LiveActivityBean.FloatingWindowBean floatingWindow) {
        this.floatingWindow = floatingWindow;
        // The ad shows only for status 1 with an expanded image URL; otherwise INVISIBLE hides it
        // but keeps its layout space.
        if (floatingWindow != null && floatingWindow.getStatus() == 1
                && !TextUtils.isEmpty(floatingWindow.getExpand_img_url())) {
            binding.ivChatRoomAd.setVisibility(View.VISIBLE);
            // Image-load exceptions are printed and swallowed so a failed ad load does not break
            // setAd.
            try {
                GlideApp.with(binding.ivChatRoomAd).load(floatingWindow.getExpand_img_url()).centerCrop().into(binding.ivChatRoomAd);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.ivChatRoomAd.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setCommentResponse(CommentResponse commentResponse) {
        // Forwarded so the lucky bag dialog can work with the room's comment data.
        binding.luckyBag.setCommentResponse(commentResponse);
    }

    public void setCurrentStream(int currentStream) {
        this.currentStream = currentStream;
    }

    /**
     * 需要更新的数据
     */
    public void setData(ArticleBean articleBean) {
        this.articleBean = articleBean;
        binding.luckyBag.setArticleBean(articleBean);
        // The title's width is only known after layout, so a one-shot listener reports it to the
        // presenter and then unregisters itself; each setData call adds a new one.
        binding.viewTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.viewTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width = binding.viewTitle.getWidth();
                if (presenter != null) {
                    presenter.setTitleWidth(width);
                }
            }
        });
        // The view count row is shown only when there is text for it.
        String count = NewsUtils.getSpreadOrReadCount(this.articleBean);
        if (!TextUtils.isEmpty(count)) {
            binding.tvViewNum.setText(count);
            binding.tvViewNum.setVisibility(View.VISIBLE);
        } else {
            binding.tvViewNum.setVisibility(View.GONE);
        }
    }

    public void setLiveChatPresenter(LiveChatPresenter presenter) {
        this.presenter = presenter;
        // The same presenter is handed to the lucky bag so both views drive one room.
        binding.luckyBag.setPresenter(presenter);
    }

    @Override
    public void setLuckyBag(LiveActivityBean.LuckyBagBean luckyBag) {
        // The lucky bag view decides its own visibility and countdown from this data.
        binding.luckyBag.setData(luckyBag);
    }

}
