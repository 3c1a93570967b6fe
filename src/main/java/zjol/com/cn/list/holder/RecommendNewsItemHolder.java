/*
 * Binds one recommendation card with a picture, title, extra info, user info and a colored text
 * tag, and opens the article when the card is tapped. bindView refreshes the views from mData and
 * installs a click listener. That listener logs a related-news event for RelatedNewsBean data,
 * notifies onItemClick, opens the article through the attached fragment or else the context, and
 * logs a home-page event carrying the fragment's channel arguments. After the next layout pass the
 * title is rebound once through refreshTitle, which subclasses can override.
 */
package zjol.com.cn.list.holder;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.biz.core.model.RelatedNewsBean;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.selrovel.core.base.BaseFragment;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.AppUtils;

import zjol.com.cn.list.R;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import zjol.com.cn.list.widget.TagLayout;
import zjol.com.cn.list.widget.UserInfoLayout;

/**
 * 推荐位新闻item：有图有标题
 */

public class RecommendNewsItemHolder extends SuperTianMuHolder {

    /**
     * View references are looked up once in initView; the protected ones are meant for subclasses.
     */
    ImageView pictureView;
    protected TextView titleView;
    protected TextView otherView;
    TextView tagView;
    protected UserInfoLayout userInfoLayout;
    TagLayout tagLayout;

    public RecommendNewsItemHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_list_grand_sight_item_news_recommend);
        // Runs after super, which has already inflated itemView from the given layout.
        initView();
    }

    private void initView() {
        tagView = itemView.findViewById(R.id.tv_tag);
        pictureView = itemView.findViewById(R.id.iv_picture);
        titleView = itemView.findViewById(R.id.tv_title);
        otherView = itemView.findViewById(R.id.tv_other);
        tagLayout = itemView.findViewById(R.id.tag_layout);
        userInfoLayout = itemView.findViewById(R.id.user_info_layout);
    }

    @Override
    public void bindView() {
        super.bindView();
        // With no data, the views and any click listener from an earlier bind keep their previous
        // state.
        if (mData == null) return;
        GlideApp
                .with(pictureView).load(mData.urlByIndex(0))
                .apply(AppGlideOptions.newsBigOptions())
                .into(pictureView);
        bindTitle(titleView, null);
        bindOtherInfo(otherView);
        bindTags(tagLayout);

        // English 频道不展示标签
        if ("English".equals(mData.getChannel_name())) {
            tagView.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(mData.getList_tag())) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
            tagView.setText(mData.getList_tag());
            tagView.setTextColor(getTagColor(mData.getList_tag()));
        }

        // The tag layout is hidden on every bind, whatever bindTags put into it.
        tagLayout.setVisibility(View.GONE);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The related-news event is sent only when the bound bean is a RelatedNewsBean;
                // other beans go straight to navigation.
                if (mData instanceof RelatedNewsBean) {
                    //800009	新闻详情页	点击相关新闻列表
                    Analytics.create(AppUtils.getAppContext(), "800009", "\u65b0\u95fb\u8be6\u60c5\u9875", false)
                            .setEventDetail("\u70b9\u51fb\u76f8\u5173\u65b0\u95fb\u5217\u8868")
                            .setObjectID(mData.getId() + "")//内容ID
                            .setObjectName(mData.getList_title())//内容标题
                            .setObjectType(EventObjectType.C01)
                            .setUrl(mData.getUrl())//内容URL
                            .setChannelId(mData.getChannel_id())//频道ID
                            .setChannelName(mData.getChannel_name())//频道名称
                            .setMlfId(mData.getMlf_id() + "")
                            .setMediaId(mData.getMlf_id() + "")//内容归属媒体ID
                            .setSelfObjectId(mData.getId() + "")//实际内容ID
                            .setSelfObjectName(mData.getDoc_title())//实际内容标题
                            .setSelfChannelId(mData.getChannel_id())//实际内容归属频道ID
                            .setSelfChannelName(mData.getChannel_name())//实际内容归属频道名称
                            .setSelfUrl(mData.getUrl())//实际内容URL
                            .setAccountNickName(mData.getAccount_nick_name())
                            .setAccountId(mData.getAccount_id())
                            .setModuleName("\u76f8\u5173\u65b0\u95fb")
                            .build()
                            .send();
                }
                RecommendNewsItemHolder.this.onItemClick(itemView, getAdapterPosition());
                Fragment fragment = BaseFragment.findAttachFragmentByView(v);
                if (fragment == null) {
                    NewsUtils.itemClick(v.getContext(), mData);
                } else {
                    NewsUtils.itemClick(fragment, mData);
                }

                // Channel id and name default to empty strings and are taken from the attached
                // fragment's arguments when it has any. Bundle.getString returns null for a
                // missing key.
                String channelId = "";
                String channelName = "";
                Bundle bundle;
                if (fragment != null && (bundle = fragment.getArguments()) != null) {
                    channelId = bundle.getString("channel_id");
                    channelName = bundle.getString("channel_name");
                }
                // 首页	300003	点击“推荐位”内容
                Analytics.create(v.getContext(), "300003", "\u9996\u9875", false)
                        .setEventDetail("\u70b9\u51fb\u63a8\u8350\u4f4d\u5185\u5bb9")
                        .setUrl(mData.getUrl())
                        .setChannelId(channelId)
                        .setChannelName(channelName)
                        .setArticleId(mData.getId() + "")   // 内容文章
                        .setArticleTitle(mData.getList_title())      // 内容文章
                        .build().send();
            }
        });
        userInfoLayout.hideFocusButton();
        // The title is bound a second time after the first global layout, when titleView has its
        // measured size. The listener removes itself so it runs once per bind.
        titleView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(titleView != null) {
                   refreshTitle();
                }
                titleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Unmatched tags fall through to the green background. A null tag makes the String switch
     * throw NullPointerException.
     */
    @Override
    public Drawable getTagDrawable(String tag) {
        Drawable drawable;
        switch (tag) {
            case "\u72ec\u5bb6":
            case "\u7a81\u53d1":
                drawable = AppUtils.getResources().getDrawable(R.drawable.bg_image_tag_red);
                break;
            case "\u63a8\u8350":
            case "\u4e13\u9898":
            case "EN":
            case "\u89c6\u9891":
            case "H5":
                drawable = AppUtils.getResources().getDrawable(R.drawable.bg_image_tag_blue);
                break;
            case "\u56fe\u96c6":
            case "\u97f3\u9891":
            default:
                drawable = AppUtils.getResources().getDrawable(R.drawable.bg_image_tag_green);
                break;
        }
        return drawable;
    }

    /**
     * Hook for the post-layout title rebind; by default it repeats the normal bindTitle call.
     */
    protected void refreshTitle(){
        bindTitle(titleView, null);
    }

}
