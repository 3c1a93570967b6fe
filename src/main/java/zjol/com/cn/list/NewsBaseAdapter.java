/*
 * Decides which row layout each element of a mixed news feed gets, and builds the matching holder.
 * getAbsItemViewType maps an element to an integer view type. It uses the element's class and, for
 * ads, focus cards and recommendation beans, fields such as the business tag, ref type and style.
 * onAbsCreateViewHolder hands that integer to NewsItemFactory to build the holder. The viewport
 * width measured once in the constructor feeds only the focus-card height check. A follow-status
 * payload updates just the follow state instead of rebinding the row.
 */
package zjol.com.cn.list;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.ProposalRecommendBean;
import cn.com.jalvimex.biz.core.model.type.RefType;
import cn.com.jalvimex.biz.core.utils.NewsUtils;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.utils.DisplayUtils;

import java.util.List;

import zjol.com.cn.list.bean.RecommendArticleFocusBean;
import zjol.com.cn.list.bean.RecommendAsianGamesBannerBean;
import zjol.com.cn.list.bean.RecommendLiveForecastBean;
import zjol.com.cn.list.bean.RefreshListBean;
import zjol.com.cn.list.holder.NewsItemFactory;
import zjol.com.cn.list.holder.SuperNewsHolder;

/**
 * The list and base type are raw, so elements of any class can be mixed in one list, and each is
 * classified at runtime by instanceof.
 */
public class NewsBaseAdapter extends BaseRecyclerAdapter {
    public NewsBaseAdapter(List datas) {
        this(datas, null);
    }

    /**
     * Parent width minus start and end padding, in pixels, captured once. It stays 0 with the
     * one-argument constructor, and is 0 or less when the parent has not been laid out yet; either
     * case turns off the focus-card height check.
     */
    private int viewportWidth;

    public NewsBaseAdapter(List datas, ViewGroup parent) {
        super(datas);
        if (parent != null) {
            viewportWidth = parent.getWidth() - parent.getPaddingStart() - parent.getPaddingEnd();
        }

    }

    @Override
    public int getAbsItemViewType(int position) {
        Object item = getData(position);

        // Classes are tested in order, and an element that matches none of them, including null,
        // falls through to type 2.
        if (item instanceof ArticleBean) {
            ArticleBean bean = (ArticleBean) item;
            // A non-empty business tag marks the article as an ad and bypasses the factory:
            // businessAdType 1 gives 22, and any other value gives 23.
            if (!TextUtils.isEmpty(bean.getBusinessTag())) {
                if (bean.getBusinessAdType() == 1) {
                    //视频广告样式
                    return 22;
                } else {
                    //图片广告样式
                    return 23;
                }
            }
            return NewsItemFactory.ItemHolderFactory.getItemType((ArticleBean) item);
        } else if (item instanceof RecommendArticleFocusBean) {
            RecommendArticleFocusBean bean = (RecommendArticleFocusBean) item;
            // The tall variant is considered only when there is a background image URL, at least
            // one element and a positive viewport width; otherwise the result is 62.
            if (!TextUtils.isEmpty(bean.getCustom_bg_down_image_url()) && bean.getElements() != null && !bean.getElements().isEmpty() && viewportWidth > 0) {
                float[] size = NewsUtils.getPictureSize(bean.getCustom_bg_down_image_url());
                // maxHeight adds up the card's fixed parts in pixels. At a scale where one dp is
                // one pixel, with three marquee entries and viewportWidth 360: 7*2=14, plus
                // 66+20=86, plus 10 and 10, plus (360-30)/2=165, for a total of 285. The last term
                // uses integer division.
                int maxHeight = 0;
                //跑马灯：条目间隔7 * （条目数 - 1）
                if (bean.getMarquee_list() != null && !bean.getMarquee_list().isEmpty()) {
                    maxHeight = DisplayUtils.dipToPx(7f) * (bean.getMarquee_list().size() - 1);
                }
                //热点推荐：间距 2 * 10 + 高度3 * 22
                maxHeight += DisplayUtils.dipToPx(22f) * 3 + DisplayUtils.dipToPx(10f) * 2;
                //底部推荐：间距 10
                maxHeight += DisplayUtils.dipToPx(10f);
                //底部间距 10
                maxHeight += DisplayUtils.dipToPx(10f);
                //控件高度 = （屏幕宽 - 封面左右间距）/ 2
                maxHeight += (viewportWidth - DisplayUtils.dipToPx(15f) * 2) / 2;
                // A zero or negative size parsed from the URL skips the comparison and yields 62.
                if (size[0] > 0 && size[1] > 0) {
                    // Cross-multiplying compares size[1]/size[0] with maxHeight/viewportWidth
                    // without any division. Example: viewportWidth 1000, maxHeight 600, size {750,
                    // 500}: 750*600=450000 is at most 1000*500=500000, so the result is 86.
                    if (size[0] * maxHeight <= viewportWidth * size[1]) {
                        //占位 高度小于 背景 高度，也就是控件的高度小于背景的高度
                        return 86;
                    }
                }

            }
            return 62;
        } else if (item instanceof RecommendAsianGamesBannerBean) {
            return 70;
        } else if (item instanceof RecommendLiveForecastBean) {
            return 69;
        } else if (item instanceof RefreshListBean) {
            return 72;
        }
        else if (item instanceof ProposalRecommendBean) {
            //上论政协
            ProposalRecommendBean bean = (ProposalRecommendBean) item;
            // The ref type picks the family, and the style refines it within some families. Ref
            // types are checked in a fixed order against RefType values, and one not listed
            // returns 2.
            int refType = bean.getRef_type();
            int style = bean.getStyle();
            if (refType == RefType.RECOMMEND_SHORT_VIDEO.getType()) {
                if (style == 81) {
                    //带头像文字时间的短视频
                    return 92;
                } else if (style == 82) {
                    //视频新样式
                    return 94;
                } else {
                    //微记者短视频
                    return 60;
                }
            } else if (refType == RefType.RECOMMEND_NEWS.getType()) {
                if (style == 13) {
                    //热点新闻
                    return 61;
                } else {
                    //风向标
                    return 66;
                }
            } else if (refType == RefType.RECOMMEND_HOT_NEWS.getType()) {
                //热点新闻
                return 71;
            } else if (refType == RefType.RECOMMEND_LIVE.getType()) {
                //直播
                return 64;
            } else if (refType == RefType.RECOMMEND_COMMENT.getType()) {
                //微观察
                return 63;
            } else if (refType == RefType.RECOMMEND_COLUMN.getType()) {
                //专题
                return 67;
            } else if (refType == RefType.RECOMMEND_USER.getType()) {
                if (style == 91) {
                    //通告
                    return 91;
                }
                //官微
                return 77;
            } else if (refType == RefType.RECOMMEND_AD.getType()) {
                //广告
                return 21;
            } else if (refType == RefType.RECOMMEND_H5.getType()) {
                //H5直播
                return 65;
            } else if (refType == RefType.RECOMMEND_TOPIC.getType()) {
                if (style == 51) {
                    return 85;
                }
                //话题
                return 78;
            } else if (refType == RefType.RECOMMEND_USER_CONTENT.getType()) {
                if (style == 42) {
                    return 93;
                }
                //users-contents
                return 81;
            } else if (refType == RefType.RECOMMEND_CIRCLES.getType()) {
                //圈子
                return 79;
            } else if (refType == RefType.RECOMMEND_PICTURE.getType()) {
                if (style == 61) {
                    return 83;
                } else if (style == 62) {
                    return 90;
                } else {
                    //图说
                    return 80;
                }
            } else if (refType == RefType.RECOMMEND_SCHEDULE.getType()) {
                //履职
                return 84;
            } else if (refType == RefType.RECOMMEND_COMMON.getType()) {
                if (style == 72) {
                    //人
                    return 88;
                } else if (style == 73) {
                    //人
                    return 89;
                } else {
                    //人
                    return 87;
                }
            }

        }
        // Fallback for unknown element classes and for recommendation ref types not listed above.
        return 2;

    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder class here depends only on viewType, not on the element itself.
        return NewsItemFactory.ItemHolderFactory.createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // When the follow-status payload is present and the holder is a SuperNewsHolder, only
        // refreshFollowStatus runs and the row is not rebound. Any other payload list, or any
        // other holder type, takes the normal bind path.
        if (payloads.contains("payload_refresh_follow_status")
                && holder instanceof SuperNewsHolder) {
            ((SuperNewsHolder) holder).refreshFollowStatus();
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }
}
