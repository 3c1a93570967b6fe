/*
 * Maps each entry of a mixed news feed list to a numeric view type and hands holder creation to
 * NormalFeedHolderFactory, which receives the same number back. The constructor reads the screen
 * width and four pixel sizes once from the parent's context. getAbsItemViewType reuses these sizes
 * to choose between focus-picture layouts by comparing the image's proportions with the space the
 * item would take. Plain articles use the factory's own type resolution unless they carry a
 * business tag, recommendation beans branch on ref type and then style, and anything unmatched
 * falls back to type 2. Binding with the follow-status payload refreshes only that state instead
 * of doing a full rebind.
 */
package zjol.com.cn.list.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.ProposalRecommendBean;
import cn.com.jalvimex.biz.core.model.type.RefType;
import cn.com.jalvimex.biz.core.utils.NewsUtils;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.UIUtils;

import java.util.List;

import zjol.com.cn.list.R;
import zjol.com.cn.list.bean.RecommendArticleFocusBean;
import zjol.com.cn.list.bean.RecommendAsianGamesBannerBean;
import zjol.com.cn.list.bean.RecommendEventFocusBean;
import zjol.com.cn.list.bean.RecommendLiveForecastBean;
import zjol.com.cn.list.holder.SuperNewsHolder;
import zjol.com.cn.list.holder.factory.NormalFeedHolderFactory;

/**
 * 描述 : 新闻信息流列表 Adapter
 */
public class NewsBaseAdapter extends BaseRecyclerAdapter {

    /**
     * 屏幕的宽度
     */
    public int screenWidth;

    /**
     * 单条跑马灯 item 的高度
     */
    public int marqueeItemHeight;

    /**
     * 跑马灯各 item 之间的间距
     */
    public int marqueeGap;

    /**
     * 上下内边距
     */
    public int verticalPadding;

    /**
     * 左右外边距
     */
    public int sideMargin;

    public NewsBaseAdapter(@NonNull ViewGroup parent, @Nullable List data) {
        super(data);
        Context context = parent.getContext();
        // Without a context every measurement stays 0; getAbsItemViewType treats screenWidth <= 0
        // as a reason to skip the focus-picture size check.
        if (context == null) return;
        // The width is taken from the activity behind the context, not from the parent view's own
        // measured width.
        screenWidth = UIUtils.getScreenWidth(ContextUtils.getActivity(context));
        marqueeItemHeight = UIUtils.getDimensionPixelSize(context, R.dimen.dp_22);
        marqueeGap = UIUtils.getDimensionPixelSize(context, R.dimen.dp_7);
        verticalPadding = UIUtils.getDimensionPixelSize(context, R.dimen.dp_10);
        sideMargin = UIUtils.getDimensionPixelSize(context, R.dimen.dp_15);
    }

    @Override
    public int getAbsItemViewType(int position) {
        // The list is untyped, so the entry can be any object, including null; the instanceof
        // chain below decides its type.
        Object obj = getData(position);
        //普通信息流列表
        if (obj instanceof ArticleBean) {
            ArticleBean item = (ArticleBean) obj;
            //广告
            if (!TextUtils.isEmpty(item.getBusinessTag())) {
                if (item.getBusinessAdType() == 1) {
                    return 21;
                } else {
                    //其他信息流广告
                    return 22;
                }
            } else {
                // Articles without a business tag get whatever number the factory computes, which
                // keeps these types consistent with the factory's createViewHolder.
                return NormalFeedHolderFactory.resolveFeedType(item);
            }
        } else if (obj instanceof RecommendArticleFocusBean) { //焦点图
            RecommendArticleFocusBean bean = (RecommendArticleFocusBean) obj;
            int viewType;
            // The plain layouts 57, or 58 in focus pic mode 1, are used when the background image
            // URL is empty, the element list is null or empty, or the screen width is unknown. The
            // size calculation below therefore never runs with those inputs missing.
            if (TextUtils.isEmpty(bean.getCustom_bg_down_image_url()) || bean.getElements() == null || bean.getElements().isEmpty() || screenWidth <= 0) {
                viewType = 57;
                if (bean.getFocus_pic_mode() == 1) {
                    viewType = 58;
                }
            } else {
                //焦点图图片尺寸
                int[] size = NewsUtils.getPictureSize(bean.getCustom_bg_down_image_url());
                //焦点图播报部分总高度
                int marqueeHeight = 0;
                // The marquee height counts n rows, n - 1 gaps, and padding above and below; for
                // example, 3 rows with item height 66, gap 21 and padding 30 give 3*66 + 2*30 +
                // 2*21 = 300. With no marquee rows this part stays 0.
                if (bean.getMarquee_list() != null && !bean.getMarquee_list().isEmpty()) {
                    marqueeHeight = bean.getMarquee_list().size() * marqueeItemHeight + verticalPadding * 2 + (bean.getMarquee_list().size() - 1) * marqueeGap;
                }
                //焦点图总高度：单列模式取整行宽度，否则取一半
                int itemTotalHeight = marqueeHeight + verticalPadding * 2 + (screenWidth - sideMargin * 2) / (bean.getFocus_pic_mode() == 1 ? 1 : 2);
                //图片宽高比不大于屏幕宽度与焦点图总高度之比
                if (size[0] > 0 && size[1] > 0 && size[0] * itemTotalHeight <= screenWidth * size[1]) {
                    // This branch is reached when the image's width/height is no larger than
                    // screenWidth/itemTotalHeight, tested by cross-multiplying so everything stays
                    // in integers. For example, take screen 1080, side margin 45, padding 30, no
                    // marquee and a mode other than 1: total = 0 + 60 + 990/2 = 555, so a 1080x600
                    // image passes (1080*555 = 599400 <= 1080*600 = 648000) and gets 59.
                    viewType = 59;
                    if (bean.getFocus_pic_mode() == 1) {
                        viewType = 60;
                    }
                } else {
                    // Images whose size is non-positive in either dimension, or whose proportions
                    // are wider than the available space, fall back to the same plain layouts as
                    // the empty case.
                    viewType = 57;
                    if (bean.getFocus_pic_mode() == 1) {
                        viewType = 58;
                    }
                }
            }
            return viewType;
        } else if (obj instanceof RecommendAsianGamesBannerBean) { //亚运会 banner
            return 61;
        } else if (obj instanceof RecommendEventFocusBean) {//赛事焦点 item
            return 62;
        } else if (obj instanceof RecommendLiveForecastBean) { //直播预告
            return 71;
        } else if (obj == Integer.valueOf(36)) {
            return 36;
        } else if (obj instanceof ProposalRecommendBean) {
            // For recommendation beans, a style not listed under a ref type gets that ref type's
            // default number, and an unrecognised ref type gets 2.
            ProposalRecommendBean proposalRecommendBean = (ProposalRecommendBean) obj;
            int refType = proposalRecommendBean.getRef_type();
            int style    = proposalRecommendBean.getStyle();
            int refIdsType = proposalRecommendBean.getRef_ids_type();
            if (refType == RefType.RECOMMEND_SHORT_VIDEO.getType()) {
                //短视频
                if (style == 81) {
                    return 53;
                } else if (style == 82) {
                    return 52;
                }
                return 51;
            } else if (refType == RefType.RECOMMEND_NEWS.getType()) {
                //文章
                if (style == 13) {
                    return 54;

                } else if (style == 14) {
                    return 56;
                }
                return 55;
            } else if (refType == RefType.RECOMMEND_HOT_NEWS.getType()) { //热点
                return 73;
            } else if (refType == RefType.RECOMMEND_LIVE.getType()) {
                //直播
                if (style == 101) {
                    return 65;
                }
                return 64;
            } else if (refType == RefType.RECOMMEND_COMMENT.getType()) {
                //评论
                return 63;
            } else if (refType == RefType.RECOMMEND_COLUMN.getType()) {
                //专栏
                if (style == 32) {
                    return 68;
                } else if (style == 33) {
                    return 69;
                } else if (style == 34) {
                    return 70;
                }
                return 67;
            } else if (refType == RefType.RECOMMEND_USER.getType()) {
                //用户
                if (style == 91) {
                    return 77;
                }
                return 76;
            } else if (refType == RefType.RECOMMEND_AD.getType()) {
                //广告
                return 50;
            } else if (refType == RefType.RECOMMEND_H5.getType()) {
                //H5
                return 66;
            } else if (refType == RefType.RECOMMEND_TOPIC.getType()) {
                //话题
                if (style == 51) {
                    return 81;
                }
                return 80;
            } else if (refType == RefType.RECOMMEND_USER_CONTENT.getType()) {
                //用户内容
                if (style == 42) {
                    return 94;
                }
                return 93;
            } else if (refType == RefType.RECOMMEND_CIRCLES.getType()) {
                //圈子 (the types of CommunityBaseAdapter)
                if (style == 111) {
                    return 130;
                }
                return 84;
            } else if (refType == RefType.RECOMMEND_VOTE.getType()) {
                //投票
                return 123;
            } else if (refType == RefType.RECOMMEND_PICTURE.getType()) {
                //图集
                if (style == 61) {
                    return 88;
                } else if (style == 62) {
                    return 89;
                } else if (style == 63) {
                    return 90;
                } else if (style == 64) {
                    return 91;
                }
                return 87;
            } else if (refType == RefType.RECOMMEND_SCHEDULE.getType()) {
                //赛程
                return 97;
            } else if (refType == RefType.RECOMMEND_COMMON.getType()) {
                if (style == 72) {
                    return 101;
                } else if (style == 73) {
                    return 102;
                }
                return 100;
            } else if (refType == RefType.RECOMMEND_FINGERTIP_NEWS_PAPER.getType()) {
                //指尖报纸
                return 103;
            } else if (refType == RefType.RECOMMEND_MORNING_EVENING_NEWS_PAPER.getType()) { //早晚报样式
                // Paper list type 2 gives 106, 3 gives 108 and any other value 107;
                // getRead_paper() is dereferenced without a check, so it is expected to be
                // non-null for this ref type.
                if (proposalRecommendBean.getRead_paper().getPaper_list_type() == 2) {
                    return 106;
                } else if (proposalRecommendBean.getRead_paper().getPaper_list_type() == 3) {
                    return 108;
                } else {
                    return 107;
                }
            } else if (refType == RefType.RECOMMEND_AGGREGATION.getType()) { //聚合
                return 111;
            } else if (refType == RefType.RECOMMEND_RANK.getType()) {
                // The ref ids type picks the rank layout: 0 gives 114, 1 gives 120, and any other
                // value falls back to the default 2.
                if (refIdsType == 0) { //排行榜
                    return 114;
                } else if (refIdsType == 1) { //榜单文章
                    return 120;
                } else {
                    return 2;
                }
            } else if (refType == RefType.RECOMMEND_REPORTER_HELP.getType()) { //记者帮
                return 117;
            } else if (refType == RefType.RECOMMEND_AUDIO.getType()) { //音频
                return 126;
            } else if (refType == RefType.RECOMMEND_LIVE_FORECAST.getType()) { //直播预告
                return 129;
            } else if (refType == RefType.RECOMMEND_FINANCIAL_NEWS.getType()) { //金融快讯
                return 131;
            } else {
                return 2;
            }
        } else {
            // Unrecognised objects, including null entries (instanceof is false for null), get the
            // default type 2.
            return 2;
        }
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every type produced above, whichever branch chose it, is built by the factory; this
        // adapter creates no holder itself.
        return NormalFeedHolderFactory.createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // A partial rebind whose payloads include the follow-status marker, on a SuperNewsHolder,
        // only refreshes the follow state and skips the full bind. Other payloads, or other holder
        // types, go through the normal bind.
        if (payloads.contains("payload_update_follow_status")
                && holder instanceof SuperNewsHolder) {
            ((SuperNewsHolder) holder).refreshFollowStatus();
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }
}
