/*
 * Chooses a view holder for each item of a mixed reporter-help feed by checking the item's runtime
 * class. getAbsItemViewType maps each bean class to a TYPE_ constant, and onAbsCreateViewHolder
 * turns that constant back into a holder, so the two methods must change together when a type is
 * added. Focus carousel items are split by full-width mode 1 and by whether their custom
 * background image fits the computed carousel area. Items of any other class, null included, fall
 * through to TYPE_FIXED_ZONE.
 */
package zjol.com.cn.news.reporterhelp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.com.jalvimex.biz.core.model.ProposalRecommendBean;
import cn.com.jalvimex.biz.core.utils.NewsUtils;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.UIUtils;

import java.util.List;

import zjol.com.cn.list.bean.RecommendArticleFocusBean;
import zjol.com.cn.list.holder.RecommendFocusCustomBgHolder;
import zjol.com.cn.list.holder.RecommendFocusHolder;
import zjol.com.cn.list.holder.RecommendH5Holder;
import zjol.com.cn.news.R;
import zjol.com.cn.news.reporterhelp.bean.ReporterAllianceBean;
import zjol.com.cn.news.reporterhelp.bean.ReporterExpertHelpBean;
import zjol.com.cn.news.reporterhelp.bean.ReporterGovernmentBean;
import zjol.com.cn.news.reporterhelp.bean.ReporterHelpBean;
import zjol.com.cn.news.reporterhelp.bean.ReporterHelpNationalLinkageBean;
import zjol.com.cn.news.reporterhelp.bean.ShopHelpBean;
import zjol.com.cn.news.reporterhelp.holder.NationalLinkageHolder;
import zjol.com.cn.news.reporterhelp.holder.ReporterAllianceHolder;
import zjol.com.cn.news.reporterhelp.holder.ReporterExpertHelpHolder;
import zjol.com.cn.news.reporterhelp.holder.ReporterHelpFixedZoneHolder;
import zjol.com.cn.news.reporterhelp.holder.ReporterHelpGovernmentHolder;
import zjol.com.cn.news.reporterhelp.holder.ReporterHelpHeaderHolder;
import zjol.com.cn.news.reporterhelp.holder.ReporterHelpHolder;
import zjol.com.cn.news.reporterhelp.holder.ReporterHelpLatestArticleHolder;
import zjol.com.cn.news.reporterhelp.holder.ShopHelpHolder;

public class ReporterHelpAdapter extends BaseRecyclerAdapter {

    /**
     * 联动
     */
    public static final int TYPE_NATIONAL_LINKAGE = 16;

    /**
     * 商家帮
     */
    public static final int TYPE_SHOP_HELP = 15;

    /**
     * H5
     */
    public static final int TYPE_H5 = 14;


    //焦点轮播图： 1
    public static final int TYPE_FOCUS = 1;
    //焦点轮播图 满版： 2
    public static final int TYPE_FOCUS_FULL = 2;
    //焦点轮播图(自定义底图)： 3
    public static final int TYPE_FOCUS_CUSTOM_BG = 3;
    //焦点轮播图(自定义底图) 满版： 4
    public static final int TYPE_FOCUS_CUSTOM_BG_FULL = 4;

    /**
     * 固定专区
     */
    public static final int TYPE_FIXED_ZONE = 6;

    /**
     * 最新文章列表:
     */
    public static final int TYPE_LATEST_ARTICLE_LIST = 7;

    /**
     * 政府:
     */
    public static final int TYPE_GOVERNMENT = 8;

    /**
     * 帮记者：
     */
    public static final int TYPE_HELP = 9;
    /**
     * 专家帮：
     */
    public static final int TYPE_EXPERT = 10;
    /**
     * 联盟：
     */
    public static final int TYPE_ALLIANCE = 11;

    /**
     * header
     */
    public static final int TYPE_HEADER = 12;

    /**
     * Kept for reading the dp_15 and dp_10 dimensions when sizing focus items.
     */
    public Context context;
    /**
     * Passed only to ReporterHelpLatestArticleHolder.
     */
    public String tag;
    /**
     * Measured once in the constructor; 0 or less turns off both custom-background focus types.
     */
    public int screenWidth;

    public ReporterHelpAdapter(Context context, List data, String tag) {
        super(data);
        this.context = context;
        this.tag = tag;
        screenWidth = UIUtils.getScreenWidth(ContextUtils.getActivity(context));
    }

    @Override
    public int getAbsItemViewType(int position) {
        // Each instanceof test returns at once, and null fails every test, so it ends at
        // TYPE_FIXED_ZONE.
        Object bean = getData(position);
        if (bean instanceof RecommendArticleFocusBean) {
            RecommendArticleFocusBean entity = (RecommendArticleFocusBean) bean;
            // Without a background URL, focus elements or a positive screen width, the plain focus
            // type is used; mode 1 picks the full variant.
            if (TextUtils.isEmpty(entity.getCustom_bg_down_image_url()) || entity.getElements() == null
                    || entity.getElements().isEmpty() || screenWidth <= 0) {
                return entity.getFocus_pic_mode() == 1 ? TYPE_FOCUS_FULL : TYPE_FOCUS;
            }

            // size[0] is used as the image width and size[1] as its height in the aspect check
            // below.
            int[] size = NewsUtils.getPictureSize(entity.getCustom_bg_down_image_url());
            // Carousel height: screen width minus two dp_15 margins, halved unless mode is 1, plus
            // two dp_10. Example: width 1080, dp_15 = 45, dp_10 = 30 gives (1080 - 90) / 2 = 495,
            // then 495 + 60 = 555.
            int height = (screenWidth - 2 * UIUtils.getDimensionPixelSize(context, R.dimen.dp_15)) / (entity.getFocus_pic_mode() == 1 ? 1 : 2);
            height += 2 * UIUtils.getDimensionPixelSize(context, R.dimen.dp_10);

            //底图尺寸无效或宽高比超出显示区域时不使用自定义底图
            if (size[0] <= 0 || size[1] <= 0 || size[0] * height > screenWidth * size[1]) {
                return entity.getFocus_pic_mode() == 1 ? TYPE_FOCUS_FULL : TYPE_FOCUS;
            }

            return entity.getFocus_pic_mode() == 1 ? TYPE_FOCUS_CUSTOM_BG_FULL : TYPE_FOCUS_CUSTOM_BG;

        } else if (bean instanceof List) {
            // Any List item, whatever it holds, becomes the latest-article block.
            return TYPE_LATEST_ARTICLE_LIST;
        } else if (bean instanceof ReporterGovernmentBean) {
            return TYPE_GOVERNMENT;
        } else if (bean instanceof ReporterHelpBean) {
            return TYPE_HELP;
        } else if (bean instanceof ReporterExpertHelpBean) {
            return TYPE_EXPERT;
        } else if (bean instanceof ReporterAllianceBean) {
            return TYPE_ALLIANCE;
        } else if (bean instanceof String) {
            // A plain String item becomes the section header.
            return TYPE_HEADER;
        } else if (bean instanceof ProposalRecommendBean) {
            return TYPE_H5;
        } else if (bean instanceof ShopHelpBean) {
            return TYPE_SHOP_HELP;
        } else if (bean instanceof ReporterHelpNationalLinkageBean){
            return TYPE_NATIONAL_LINKAGE;
        }

        return TYPE_FIXED_ZONE;
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The four focus holders and the H5 holder get their item background from
        // R.color.color_f8f8f8; the focus holders take a true second argument for the full types,
        // and the H5 holder always does.
        if (viewType == TYPE_FOCUS) {
            RecommendFocusHolder holder = new RecommendFocusHolder(parent);
            holder.itemView.setBackgroundColor(ContextCompat.getColor(parent.getContext(), R.color.color_f8f8f8));
            return holder;
        }

        if (viewType == TYPE_FOCUS_FULL) {
            RecommendFocusHolder holder = new RecommendFocusHolder(parent, true);
            holder.itemView.setBackgroundColor(ContextCompat.getColor(parent.getContext(), R.color.color_f8f8f8));
            return holder;
        }

        if (viewType == TYPE_FOCUS_CUSTOM_BG) {
            RecommendFocusCustomBgHolder holder = new RecommendFocusCustomBgHolder(parent);
            holder.itemView.setBackgroundColor(ContextCompat.getColor(parent.getContext(), R.color.color_f8f8f8));
            return holder;
        }

        if (viewType == TYPE_FOCUS_CUSTOM_BG_FULL) {
            RecommendFocusCustomBgHolder holder = new RecommendFocusCustomBgHolder(parent, true);
            holder.itemView.setBackgroundColor(ContextCompat.getColor(parent.getContext(), R.color.color_f8f8f8));
            return holder;
        }


        if (viewType == TYPE_LATEST_ARTICLE_LIST) {
            return new ReporterHelpLatestArticleHolder(parent, tag);
        }

        if (viewType == TYPE_GOVERNMENT) {
            return new ReporterHelpGovernmentHolder(parent);
        }

        if (viewType == TYPE_HELP) {
            return new ReporterHelpHolder(parent);
        }

        if (viewType == TYPE_EXPERT) {
            return new ReporterExpertHelpHolder(parent);
        }

        if (viewType == TYPE_ALLIANCE) {
            return new ReporterAllianceHolder(parent);
        }

        if (viewType == TYPE_HEADER) {
            return new ReporterHelpHeaderHolder(parent);
        }


        if (viewType == TYPE_H5) {
            RecommendH5Holder holder = new RecommendH5Holder(parent, true);
            holder.itemView.setBackgroundColor(ContextCompat.getColor(parent.getContext(), R.color.color_f8f8f8));
            return holder;
        }

        if (viewType == TYPE_SHOP_HELP) {
            return new ShopHelpHolder(parent);
        }

        if (viewType == TYPE_NATIONAL_LINKAGE){
            return new NationalLinkageHolder(parent);
        }

        // Serves TYPE_FIXED_ZONE, the fallback of getAbsItemViewType, and any unmatched viewType.
        return new ReporterHelpFixedZoneHolder(parent);
    }
}
