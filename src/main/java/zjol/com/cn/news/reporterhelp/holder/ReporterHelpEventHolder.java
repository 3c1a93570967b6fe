/*
 * Renders one reporter-help report in a list: a coloured status badge, an optional follow-up tip,
 * a title that starts with a coloured report-type label, and an optional related-article card with
 * a picture. The constructor inflates the layout, looks up every view and registers the holder as
 * click listener for the detail entry and the related-article card. When the host context is a
 * MainActivityInterface, it also applies theme skin values and may store a parsed theme colour in
 * mainColor. bindView later uses mainColor for the title label. onClick tells the two click
 * targets apart by view id, then navigates and reports an analytics event.
 */
package zjol.com.cn.news.reporterhelp.holder;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import cn.com.jalvimex.biz.core.callbacks.MainActivityInterface;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.ThemeBean;
import cn.com.jalvimex.biz.core.model.reporthelp.ReporterHelpDetailBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.utils.ThemeManager;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIExtKt;

import java.io.File;

import zjol.com.cn.news.R;

/**
 * 记者帮的事件Holder
 **/
public class ReporterHelpEventHolder extends BaseRecyclerViewHolder<ReporterHelpDetailBean> implements View.OnClickListener {

    // 容器
    public View containerView;
    // 详情入口
    public View enterDetailView;
    // 记者帮状态
    public TextView statusView;
    // 跟进提示
    public TextView processTipView;
    // 报料标题
    public TextView titleView;
    // 进入相关新闻分割线
    public ImageView dividerView;
    // 相关新闻
    public View relatedArticleView;
    // 相关新闻图片容器
    public View pictureContainerView;
    // 相关新闻图片背景模糊
    public ImageView pictureBlurView;
    // 相关新闻图片
    public ImageView pictureView;
    // 相关新闻标题
    public TextView relatedArticleTitleView;
    // 相关新闻标签
    public ImageView relatedArticleFlagView;
    // 跟进提示组
    public Group groupView;
    // 进度图标
    public ImageView progressView;

    // 主色调
    public int mainColor = Integer.MIN_VALUE;
    /**
     * The base class inflates the item layout. initViews receives the parent because theme
     * skinning depends on the parent's context, not on itemView.
     */
    public ReporterHelpEventHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_news_item_reporter_help_event);
        initViews(parent);
    }

    private void initViews(ViewGroup parent) {
        containerView = itemView.findViewById(R.id.cl_container);
        enterDetailView = itemView.findViewById(R.id.module_news_reporter_help_enter_detail);
        statusView = itemView.findViewById(R.id.module_news_reporter_help_status);
        processTipView = itemView.findViewById(R.id.module_news_reporter_help_process_tip);
        titleView = itemView.findViewById(R.id.module_news_reporter_help_title);
        dividerView = itemView.findViewById(R.id.divider);
        relatedArticleView = itemView.findViewById(R.id.module_news_reporter_help_related_article);
        pictureContainerView = itemView.findViewById(R.id.module_news_reporter_help_picture_container);
        pictureBlurView = itemView.findViewById(R.id.module_news_reporter_help_picture_blur);
        pictureView = itemView.findViewById(R.id.module_news_reporter_help_picture);
        relatedArticleTitleView = itemView.findViewById(R.id.module_news_reporter_help_related_article_title);
        relatedArticleFlagView = itemView.findViewById(R.id.module_news_reporter_help_related_article_flag);
        groupView = itemView.findViewById(R.id.module_news_group_reporter_help);
        progressView = itemView.findViewById(R.id.module_news_iv_reporter_help_progress);

        //  设置监听器
        enterDetailView.setOnClickListener(this);
        // Both registrations lead to this holder's onClick, which dispatches on the clicked view's
        // id.
        relatedArticleView.setOnClickListener(this);

        // Skinning applies only inside a MainActivityInterface host. In any other host the flag
        // keeps its layout image, the progress icon keeps its own tint and mainColor stays at its
        // Integer.MIN_VALUE sentinel.
        if (parent.getContext() instanceof MainActivityInterface) {
            ThemeBean themeBean = ThemeManager.getInstance().getThemeBean();
            if (themeBean != null) {
                //  相关报道的主题皮肤资源
                if (!TextUtils.isEmpty(themeBean.getRelated_report_image_path()) && new File(themeBean.getRelated_report_image_path()).exists()) {
                    // The theme image is a local file path. It is loaded only when the path is
                    // non-empty and the file exists on disk; otherwise the flag shown by the
                    // layout remains.
                    GlideApp.with(relatedArticleFlagView).load(themeBean.getRelated_report_image_path()).into(relatedArticleFlagView);
                }

                if (themeBean.getGlobal_config() != null && !TextUtils.isEmpty(themeBean.getGlobal_config().getMain_color())) {
                    try {
                        // Color.parseColor throws on a malformed string. The catch then leaves
                        // mainColor at Integer.MIN_VALUE, so bindView falls back to color_main,
                        // and setColorFilter is skipped.
                        mainColor = Color.parseColor(themeBean.getGlobal_config().getMain_color());
                        progressView.setColorFilter(mainColor);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
    @Override
    public void bindView() {
        // Holders are recycled, so an early return leaves whatever a previous binding put into the
        // views.
        if (mData == null) {
            return;
        }

        int status = mData.getStatus();
        // Status codes 0 to 3 each set text, text colour and background together. Any other code
        // changes none of them, so the badge keeps its layout default or the previous item's look.
        if (status == 0) {
            //  待处理
            statusView.setTextColor(itemView.getContext().getColor(R.color.color_999999));
            statusView.setBackgroundResource(R.drawable.module_news_bg_reporter_help_wait_handle);
            statusView.setText("待处理");
        } else if (status == 1) {
            //  跟进中
            statusView.setTextColor(itemView.getContext().getColor(R.color.color_ddae01));
            statusView.setBackgroundResource(R.drawable.module_news_bg_reporter_help_processing);
            statusView.setText("跟进中");
        } else if (status == 2) {
            //  已办结
            statusView.setTextColor(itemView.getContext().getColor(R.color.color_13c463));
            statusView.setBackgroundResource(R.drawable.module_news_bg_reporter_help_end);
            statusView.setText("已办结");
        } else if (status == 3) {
            //  持续关注
            statusView.setTextColor(itemView.getContext().getColor(R.color.color_5a98ff));
            statusView.setBackgroundResource(R.drawable.module_news_bg_reporter_help_continue_follow);
            statusView.setText("持续关注");
        }

        if (!TextUtils.isEmpty(mData.getProcess_tip())) {
            // The Group shows or hides the tip text and the views grouped with it as one unit.
            groupView.setVisibility(View.VISIBLE);
            processTipView.setText(mData.getProcess_tip());
        } else {
            groupView.setVisibility(View.GONE);
        }

        // 设置标题
        String reportTypeDesc = mData.getReportTypeDesc(itemView.getContext());
        if (!TextUtils.isEmpty(reportTypeDesc)) {
            // The label and the title are joined with " | " so the label plus separator can be
            // coloured apart from the title.
            String content = reportTypeDesc + " | " + mData.getTitle();
            SpannableString spannableString = new SpannableString(content);
            // The span ends at label length + 2. For a two-character label the content is label,
            // space, bar, space, title; the span covers indices 0 to 3, i.e. the label, the space
            // and the bar. The Integer.MIN_VALUE sentinel means no theme colour was parsed, so the
            // app's color_main is used.
            spannableString.setSpan(new ForegroundColorSpan(mainColor == Integer.MIN_VALUE ? itemView.getContext().getColor(R.color.color_main) : mainColor), 0, reportTypeDesc.length()+2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleView.setText(spannableString);
        } else {
            titleView.setText(mData.getTitle());
        }

        // 设置相关文章
        ArticleBean article = mData.getArticle();
        // Each branch sets all three views, so visibility left over from a recycled item never
        // carries over.
        if (article == null) {
            dividerView.setVisibility(View.GONE);
            relatedArticleFlagView.setVisibility(View.GONE);
            relatedArticleView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
            relatedArticleFlagView.setVisibility(View.VISIBLE);
            relatedArticleView.setVisibility(View.VISIBLE);

            // 判断是否显示图片
            String firstListPicUrl = article.getFirstListPicUrl();
            // The picture is hidden when there is no list picture URL, or when list_style is 50
            // and a subject_show_article is present, even if a URL exists.
            if (TextUtils.isEmpty(firstListPicUrl) || (article.getList_style() == 50 && article.getSubject_show_article() != null)) {
                // 不显示图片
                pictureContainerView.setVisibility(View.GONE);
            } else {
                pictureContainerView.setVisibility(View.VISIBLE);

                int[] pictureSize = NewsUtils.getPictureSize(firstListPicUrl);
                // pictureSize is read as width at index 0 and height at index 1. Both must be
                // positive for the ratio test; otherwise the else branch runs. Example: 800x600
                // gives 1.33, below 1.4, so this branch; 1200x600 gives 2.0, so the else branch.
                if (pictureSize[0] > 0 && pictureSize[1] > 0 && (double) pictureSize[0] / pictureSize[1] < 1.4) {
                    // 宽高比小于1.4的图
                    pictureView.setImageResource(0);
                    // A blur left from a wide image bound earlier must be removed, because this
                    // view now shows the unblurred picture.
                    UIExtKt.clearBlurEffect(pictureBlurView);
                    pictureBlurView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    GlideApp.with(pictureBlurView).load(firstListPicUrl).apply(AppGlideOptions.centerCropDefaults()).into(pictureBlurView);
                } else {
                    // Wide images are centre-cropped into pictureView, and the same URL is loaded
                    // blurred and cropped behind them as a backdrop.
                    GlideApp.with(pictureView).load(firstListPicUrl).apply(AppGlideOptions.centerCropDefaults()).into(pictureView);
                    pictureBlurView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    UIExtKt.loadBlurImage(pictureBlurView, firstListPicUrl);
                }
            }
            relatedArticleTitleView.setText(article.getList_title());
        }
    }
    @Override
    public void onClick(View view) {
        // Repeated taps within ClickTracker's fast-click window are ignored, so one tap does not
        // open the same page twice.
        if (ClickTracker.isFastClick()) {
            return;
        }

        int id = view.getId();
        if (id == R.id.module_news_reporter_help_enter_detail) {
            Bundle bundle = new Bundle();
            // The extra travels with the navigation, so the target page can tell it was opened
            // from this list.
            bundle.putBoolean("from_reporter_help", true);
            Nav.with(itemView.getContext()).setExtras(bundle).to(mData.getUrl());

            // The event is reported after navigation starts. It records the report's id, title,
            // URL and the account's nickname and id.
            Analytics.createBuilderWithPageAndTrack("200007", "记者帮首页", false)
                    .eventName("报料点击")
                    .selfObjectId(mData.getId())
                    .eventObjectName(mData.getTitle())
                    .eventLinkUrl(mData.getUrl())
                    .eventObjectClassName(mData.getAccount_info().getAccount_nick_name())
                    .eventObjectClassId(mData.getAccount_info().getAccount_id())
                    .eventObjectType(EventObjectType.C91.getCode())
                    .ext(new Analytics.AnalyticsExtBuilder().contentType(1).build())
                    .build().report();
        } else if (id == R.id.module_news_reporter_help_related_article) {
            ArticleBean article = mData.getArticle();
            if (article == null) {
                return;
            }

            // For doc types 9 and 10, the article URL keeps its other parts but its path is
            // replaced with the single-video player route. All other types go through
            // NewsUtils.itemClick.
            if (article.getDoc_type() == 9 || article.getDoc_type() == 10) {
                // 视频
                String url = Uri.parse(article.getUrl())
                        .buildUpon().path(itemView.getContext().getString(R.string.router_path_play_single_video))
                        .build()
                        .toString();
                Nav.with(itemView.getContext()).to(url);
            } else {
                NewsUtils.itemClick(itemView.getContext(), article);
            }

            // This event records article-level ids, channel and account, and uses content type 0,
            // where the detail click uses 1.
            Analytics.createBuilderWithPageAndTrack("200007","记者帮首页",false)
                    .eventName("稿件点击")
                    .eventObjectId(article.getMlf_id())
                    .selfObjectId(article.getId())
                    .eventObjectName(article.getDoc_title())
                    .eventLinkUrl(article.getUrl())
                    .eventChannelClassId(article.getChannel_id())
                    .eventChannelClassName(article.getChannel_name())
                    .eventObjectType(EventObjectType.C01.getCode())
                    .eventObjectClassId(article.getAccount_id())
                    .eventObjectClassName(article.getAccount_nick_name())
                    .ext(new Analytics.AnalyticsExtBuilder().contentType(0).build())
                    .build().report();
        }
    }

}
