/*
 * Base list-item holder that binds shared parts of a news card from the bound ArticleBean (mData):
 * a title with highlights and tag badge, a meta line, circle and board labels, a reject notice,
 * and the author and search snippets with highlighted spans. Subclasses pick which bind methods to
 * call with their own views. The constructor fixes two per-holder settings, the compact flag and
 * an optional theme colour, and later binds read them. Several views are inflated lazily from
 * ViewStubs and kept in fields, so a recycled holder reuses them. bindView must run before
 * updateBackground and refreshFollowStatus, and bindBottomWidget before refreshBottom and
 * setBottomState.
 */
package zjol.com.cn.list.holder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.List;

import cn.com.jalvimex.biz.core.callbacks.DetailReadCountInterface;
import cn.com.jalvimex.biz.core.callbacks.MainActivityInterface;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.BigDataWrapper;
import cn.com.jalvimex.biz.core.model.HighLightBean;
import cn.com.jalvimex.biz.core.model.ThemeBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;
import cn.com.jalvimex.biz.core.ui.widget.readmore.ReadMoreTextView;
import cn.com.jalvimex.biz.core.ui.widget.span.CenterSpaceImageSpan;
import cn.com.jalvimex.biz.core.ui.widget.span.VerticalCenterTextSpan;
import cn.com.jalvimex.biz.core.utils.FormatUtils;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.utils.SettingBiz;
import cn.com.jalvimex.biz.core.utils.ThemeManager;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.click.ItemClickCallback;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.daily.db.utils.ReadNewsHelper;

import zjol.com.cn.list.R;
import zjol.com.cn.list.adapter.NewsCommonAdapter;
import zjol.com.cn.list.widget.CommunityBottomWidget;
import zjol.com.cn.list.widget.CommunityUserInfoWidget;
import zjol.com.cn.list.widget.HighLightSpan;

public abstract class SuperNewsHolder extends BaseRecyclerViewHolder<ArticleBean> implements ItemClickCallback {

    /**
     * Theme colour parsed in the constructor; Integer.MIN_VALUE is the "unset" sentinel, and
     * readers then fall back to R.color.color_main or leave colours alone.
     */
    public int mainColor = Integer.MIN_VALUE;
    /**
     * Last view passed to bindTitle, kept so onItemClick can mark it selected without the subclass
     * passing it again.
     */
    public TextView titleView;
    /**
     * Set once per holder in the constructor; when true, the user info row and list tag are hidden
     * and read counts are formatted in compact form.
     */
    public boolean isCompact;

    /**
     * These three fields stay null until bindAuthor inflates its ViewStub. After that they are
     * reused across rebinds, because a ViewStub can be inflated only once.
     */
    public View authorLayout;
    public EditText authorEdit = null;
    public View authorForeground = null;
    /**
     * Inflated lazily by bindSearchContent and then only toggled visible or gone.
     */
    public TextView searchContentView;

    public SuperNewsHolder(@NonNull ViewGroup parent, @LayoutRes int resource) {
        super(parent, resource);
        // Evaluated against the parent once, so a holder keeps this mode for its whole life even
        // when rebound.
        isCompact = ContextUtils.isViewEnglish(parent);
        Context context = parent.getContext();
        // The theme colour is only looked up when the list lives in a context implementing
        // MainActivityInterface; elsewhere mainColor stays at the sentinel.
        if (context instanceof MainActivityInterface) {
            ThemeBean themeBean = ThemeManager.getInstance().getThemeBean();
            if (themeBean != null && themeBean.getGlobal_config() != null && !TextUtils.isEmpty(themeBean.getGlobal_config().getMain_color())) {
                try {
                    // A malformed colour string makes parseColor throw; it is caught so mainColor
                    // simply stays at the sentinel instead of crashing the list.
                    mainColor = Color.parseColor(themeBean.getGlobal_config().getMain_color());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void setTitle(@Nullable TextView titleView) {
        bindTitle(titleView, false, 0);
    }

    public void setTitleWithLines(@Nullable TextView titleView, int lines) {
        bindTitle(titleView, false, lines);
    }

    /**
     * Builds the title text in three layers: highlighted title from NewsUtils, an optional leading
     * tag badge, then hands it to a ReadMoreTextView with the line limit or sets it on a plain
     * TextView. Does nothing while mData or the view is null.
     */
    public void bindTitle(@Nullable TextView titleView, boolean tag, int lines) {
        if (mData != null && titleView != null) {
            this.titleView = titleView;
            // Selected state mirrors whether this article id is recorded as read, so the title's
            // state-list styling can show read items differently.
            titleView.setSelected(ReadNewsHelper.getInstance().isRead(mData.getId()));
            Context context = itemView.getContext();
            // highlightTitle may return null; every later step checks for that and builds from the
            // plain list_title instead.
            SpannableStringBuilder builder = NewsUtils.highlightTitle(context, mData, mainColor != Integer.MIN_VALUE ? mainColor : ContextCompat.getColor(itemView.getContext(), R.color.color_main), Boolean.FALSE, (int) titleView.getTextSize(), (Integer) ContextCompat.getColor(itemView.getContext(), R.color.color_40a7ff));
            if (tag) {
                // For this one tag value, a single space is put at index 0 and an image span
                // covers just that character, so the drawable replaces the space rather than
                // showing tag text.
                if (TextUtils.equals(mData.getList_tag(), "专题")) {// 专题标签用图片展示
                    Drawable drawable = ContextCompat.getDrawable(titleView.getContext(), R.mipmap.module_list_ic_topic_tag);
                    if (drawable != null) {
                        if (builder == null) {
                            builder = new SpannableStringBuilder(" " + mData.getList_title());
                        } else {
                            builder.insert(0, " ");
                        }
                        // Bounds must be set before the span draws, or the drawable has zero size.
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        CenterSpaceImageSpan imageSpan = new CenterSpaceImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM, UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_5));
                        builder.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else if (!TextUtils.isEmpty(mData.getList_tag())) {
                    if (builder == null) {
                        builder = new SpannableStringBuilder(mData.getList_tag() + mData.getList_title());
                    } else {
                        builder.insert(0, mData.getList_tag());
                    }
                    VerticalCenterTextSpan securedTextSpan = new VerticalCenterTextSpan(0, 0,
                            ContextCompat.getColor(itemView.getContext(),
                                    R.color.color_main),
                            (float) UIUtils.getDimensionPixelSize(itemView.getContext(),
                                    R.dimen.sp_12),
                            ContextCompat.getColor(itemView.getContext(),
                                    R.color.color_ffffff),
                            Typeface.DEFAULT_BOLD,
                            0,
                            UIUtils.getDimensionPixelSize(itemView.getContext(),
                                    R.dimen.dp_5),
                            UIUtils.getDimensionPixelSize(itemView.getContext(),
                                    R.dimen.dp_6),
                            UIUtils.getDimensionPixelSize(itemView.getContext(),
                                    R.dimen.dp_1),
                            UIUtils.getDimensionPixelSize(itemView.getContext(),
                                    R.dimen.dp_6),
                            UIUtils.getDimensionPixelSize(itemView.getContext(),
                                    R.dimen.dp_1),
                            UIUtils.getDimensionPixelSize(itemView.getContext(),
                                    R.dimen.dp_6),
                            UIUtils.getDimensionPixelSize(itemView.getContext(),
                                    R.dimen.dp_2),
                            UIUtils.getDimensionPixelSize(itemView.getContext(),
                                    R.dimen.dp_6),
                            UIUtils.getDimensionPixelSize(itemView.getContext(),
                                    R.dimen.dp_2));
                    builder.setSpan(securedTextSpan, 0, mData.getList_tag().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            if (titleView instanceof ReadMoreTextView) {
                ReadMoreTextView textView = (ReadMoreTextView) titleView;
                // Expand and collapse links only take the theme colour when one was parsed;
                // otherwise the widget keeps its own colours.
                if (mainColor != Integer.MIN_VALUE) {
                    textView.setReadMoreTextColor(ColorStateList.valueOf(mainColor));
                    textView.setReadLessTextColor(ColorStateList.valueOf(mainColor));
                }
                if (builder != null) {
                    textView.setContent(builder, lines);
                } else {
                    textView.setContent(mData.getList_title(), lines);
                }
            } else {
                if (builder != null) {
                    titleView.setText(builder);
                } else {
                    titleView.setText(mData.getList_title());
                }
            }
        }
    }

    /**
     * Shows the circle style image only when the circle has a style URL and user_page_type is 4 or
     * 5. In that case the container's top padding is set to 0 so the image sits at the top;
     * otherwise the image is hidden and the padding becomes dp_15.
     */
    public void bindCircleStyle(ImageView styleImageView, View container) {
        if (styleImageView != null && mData != null) {
            if (mData.getCircle() != null && !TextUtils.isEmpty(mData.getCircle().getStyle_url()) && (mData.getUser_page_type() == 5 || mData.getUser_page_type() == 4)) {
                styleImageView.setVisibility(View.VISIBLE);
                GlideApp
                        .with(styleImageView)
                        .load(mData.getCircle().getStyle_url())
                        .into(styleImageView);
                container.setPadding(container.getPaddingStart(), 0, container.getPaddingEnd(), container.getPaddingBottom());
            } else {
                styleImageView.setVisibility(View.GONE);
                container.setPadding(container.getPaddingStart(), UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_15), container.getPaddingEnd(), container.getPaddingBottom());
            }
            // The listener is set in both branches, including when the image is gone.
            styleImageView.setOnClickListener(v -> openCircle(v));
        }
    }

    /**
     * Opens the circle page and reports a click event, but only when the circle has a non-empty
     * URL and an id; fast repeated clicks are ignored.
     */
    public final void openCircle(View view) {
        if (!ClickTracker.isFastClick()) {
            if (mData.getCircle() != null && !TextUtils.isEmpty(mData.getCircle().getUrl()) && mData.getCircle().getId() != null) {
                Nav.with(view.getContext()).to(mData.getCircle().getUrl());
                Analytics.createBuilderWithPageAndTrack("540001", "", false)
                        .eventName("点击卡片进入圈子")
                        .selfObjectId(mData.getId()).eventObjectId(mData.getMlf_id())
                        .ext(new Analytics.AnalyticsExtBuilder().circleId(mData.getCircle().getId()).build())
                        .build().report();
            }
        }
    }

    /**
     * No-op until bindBottomWidget has stored a widget.
     */
    public void refreshBottom() {
        if (bottomWidget != null) {
            bottomWidget.updateCommentCount();
        }
    }

    /**
     * Only refreshes when bindView left the user info row visible.
     */
    public void refreshFollowStatus() {
        if (userInfoWidget != null && userInfoWidget.getVisibility() == View.VISIBLE) {
            userInfoWidget.updateFollowStatus();
        }
    }

    /**
     * Passes the praise state to the bottom widget; ignored before bindBottomWidget has run.
     */
    public void setBottomState(boolean isPraise) {
        if (bottomWidget != null) {
            bottomWidget.updatePraiseView(isPraise);
        }
    }

    /**
     * Found in bindView on every bind; null when the layout has no user_info_layout.
     */
    public CommunityUserInfoWidget userInfoWidget;

    @Override
    public void bindView() {
        if (mData == null) {
            return;
        }
        userInfoWidget = itemView.findViewById(R.id.user_info_layout);
        if (userInfoWidget == null) {
            return;
        }
        // The row is hidden when there is neither an author URL nor a studio id, or in compact
        // mode; its visibility later drives updateBackground and refreshFollowStatus.
        if ((TextUtils.isEmpty(mData.getAuthor_url()) && TextUtils.isEmpty(mData.getColumn_studio_id())) || isCompact) {
            userInfoWidget.setVisibility(View.GONE);
        } else {
            userInfoWidget.setVisibility(View.VISIBLE);
            userInfoWidget.setData(mData);
        }
    }

    /**
     * Returns the view-unit prefix for this doc type followed by the formatted count, or null when
     * count is null or formats to empty. It reads mData, so it needs a bound item.
     */
    @Nullable
    public String formatReadCount(@Nullable Long count) {
        if (count != null) {
            String readCount = FormatUtils.getCountGeneral(isCompact, count);
            if (!TextUtils.isEmpty(readCount)) {
                return FormatUtils.getViewUnits(isCompact, mData.getDoc_type()) + readCount;
            }
        }
        return null;
    }

    /**
     * Detail screens (contexts implementing DetailReadCountInterface) use the detail setting;
     * every other context uses the list setting.
     */
    public boolean isReadCountEnabled() {
        return itemView.getContext() instanceof DetailReadCountInterface
                ? SettingBiz.get().isDetailReadCountEnable() : SettingBiz.get().isListReadCountEnable();
    }

    /**
     * 打开稿件列表
     */
    public final void openChannelList(View view) {
        // Navigates to the channel list route with channel_id and channel_name taken from the
        // item's source channel, then reports a click event with the item and channel ids.
        if (ClickTracker.isFastClick()) {
            return;
        }
        Context context = itemView.getContext();
        Nav.with(ContextUtils.getActivity(context)).to(APIManager.uriBuilder(context, R.string.router_path_news_channel_list_activity)
                .appendQueryParameter("channel_id", mData.getSource_channel_id())
                .appendQueryParameter("channel_name", mData.getSource_channel_name())
                .toString());
        Analytics.createBuilderWithPageAndTrack("800012", "稿件列表", false)
                .eventName("点击标签")
                .selfObjectId(mData.getId())
                .eventObjectId(mData.getMlf_id())
                .eventObjectName(mData.getDoc_title())
                .eventLinkUrl(mData.getUrl())
                .eventObjectType(EventObjectType.C01.getCode())
                .eventChannelClassId(mData.getSource_channel_id())
                .eventChannelClassName(mData.getSource_channel_name())
                .eventObjectClassId(mData.getAccount_id())
                .eventObjectClassName(mData.getAccount_nick_name())
                .ext(new Analytics.AnalyticsExtBuilder()
                        .setSourceChannelId(mData.getSource_channel_id())
                        .setSourceChannelName(mData.getSource_channel_name())
                        .setShowChannelId(mData.getShow_channel_id())
                        .build()).build().report();
    }

    /**
     * 打开编辑界面
     */
    public final void openEditPage(View view) {
        // The whole bean is put in the extras as a BigDataWrapper binder under "data". The route
        // depends on doc type: 10, 12 and 13 each map to their own edit page, and other types
        // leave url null.
        if (ClickTracker.isFastClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBinder("data", new BigDataWrapper(mData));
        String url = null;
        if (mData.getDoc_type() == 10) { //短视频
            url = view.getContext().getString(R.string.router_path_edit_short_video);
        } else if (mData.getDoc_type() == 12) {//短文章
            url = view.getContext().getString(R.string.router_path_native_publish_short_news);
        } else if (mData.getDoc_type() == 13) {//长文章
            url = view.getContext().getString(R.string.router_path_native_publish_long_news);
        }
        Nav.with(ContextUtils.getActivity(view.getContext()))
                .setExtras(bundle).to(url);
    }

    /**
     * 监听EditText文本滚动
     */
    public final void onAuthorScroll(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // At the left edge the caret is put back at index 1 and the foreground overlay hidden;
        // once scrolled right the overlay is shown. The visibility checks avoid redundant
        // setVisibility calls on every scroll event.
        if (scrollX <= 0) {
            authorEdit.setSelection(1);//默认选中1
            if (authorForeground.getVisibility() == View.VISIBLE) {
                authorForeground.setVisibility(View.GONE);
            }
        } else {
            if (authorForeground.getVisibility() != View.VISIBLE) {
                authorForeground.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Marks the title read right away, matching the selected-means-read state set in
        // bindTitle.
        if (titleView != null) {
            titleView.setSelected(true);
        }
    }

    public void bindChannelName(TextView outText) {
        if (mData == null || outText == null) {
            return;
        }
        // The channel name is shown only when it is non-empty and the item has no topic labels;
        // tapping it opens the channel list.
        if (!TextUtils.isEmpty(mData.getSource_channel_name()) && (mData.getTopic_labels() == null || mData.getTopic_labels().isEmpty())) {
            outText.setVisibility(View.VISIBLE);
            outText.setText(mData.getSource_channel_name());
            outText.setOnClickListener(v -> openChannelList(v));
        } else {
            outText.setVisibility(View.GONE);
        }
    }

    public void bindBoardName(TextView boardNameView) {
        if (boardNameView == null) {
            return;
        }
        // The board name shows only for user_page_type 7 with a non-empty circle board name.
        // Unlike the other binds, mData is not null-checked here.
        if (mData.getUser_page_type() == 7 && mData.getCircle() != null && !TextUtils.isEmpty(mData.getCircle().getBoard_name())) {
            boardNameView.setVisibility(View.VISIBLE);
            boardNameView.setText(mData.getCircle().getBoard_name());
        } else {
            boardNameView.setVisibility(View.GONE);
        }
    }

    public CommunityBottomWidget bottomWidget;

    /**
     * Stores the widget for later refresh calls and binds it immediately. The argument must be
     * non-null, since setData is called on it without a check.
     */
    public void bindBottomWidget(CommunityBottomWidget communityBottomWidget) {
        bottomWidget = communityBottomWidget;
        bottomWidget.setData(mData);
    }

    /**
     * Only applies inside a NewsCommonAdapter; reads the visibility that bindView set on
     * userInfoWidget, so it must run after bindView.
     */
    public void updateBackground() {
        if (getBindingAdapter() instanceof NewsCommonAdapter) {
            //带小编的列表使用专用背景
            if (userInfoWidget != null && userInfoWidget.getVisibility() == View.VISIBLE) {
                itemView.setBackgroundResource(R.drawable.module_list_bg_news_item_with_user);
            } else {
                itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.color_f8f8f8));
            }
        }
    }

    /**
     * 发布时间
     */
    public void bindTimeAndSource(TextView view) {
        bindMeta(view, true);
    }

    /**
     * 信息流中的副标题
     */
    public void bindMeta(TextView view, boolean showSource) {
        // Joins up to three parts with two spaces: timeline (skipped for doc_type 8), source (only
        // for out-articles), and the formatted read count. For example, time T, source S and count
        // C give "T  S  C"; with no time, "S  C". When no part remains the view is hidden.
        if (mData == null || view == null) {
            return;
        }
        String time = mData.getTimeline();
        StringBuilder meta = null;
        if (!TextUtils.isEmpty(time) && mData.getDoc_type() != 8L) {
            meta = new StringBuilder(time);
        }
        if (mData.getOutArticle() && !TextUtils.isEmpty(mData.getSource())) {
            if (meta == null) {
                meta = new StringBuilder(mData.getSource());
            } else {
                meta.append("  ").append(mData.getSource());
            }
        }
        // The count is shown only when positive, read counts are enabled for this context, and
        // formatting gives non-empty text.
        if (mData.getRead_total() > 0 && isReadCountEnabled()) {
            String countStr = formatReadCount(mData.getRead_total());
            if (!TextUtils.isEmpty(countStr)) {
                if (meta == null) {
                    meta = new StringBuilder(countStr);
                } else {
                    meta.append("  ").append(countStr);
                }
            }
        }
        if (meta == null || meta.length() <= 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(meta.toString());
        }
    }

    public void bindRejectReason(TextView view) {
        // Only for user_page_type 1 items that were rejected in audit and carry a reason;
        // otherwise the view is hidden and its click cleared so a recycled view keeps no stale
        // listener.
        if (mData.getUser_page_type() == 1 && mData.isAuditReject() && !TextUtils.isEmpty(mData.getReject_reason())) {
            view.setVisibility(View.VISIBLE);
            if (mData.getCan_edit() && mData.getDoc_type() != 10) {
                // Editable items other than doc_type 10 get a trailing edit link that opens
                // openEditPage.
                SpannableStringBuilder builder = new SpannableStringBuilder("退回原因：" + mData.getReject_reason() + " 重新编辑 >>");
                int offset = builder.length();
                // The suffix " 重新编辑 >>" is 8 characters, so offset - 7 colours its last 7, the
                // link text without the leading space.
                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.color_main)), offset - 7, offset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                view.setText(builder);
                view.setOnClickListener(v -> openEditPage(v));
            } else {
                view.setText("退回原因：" + mData.getReject_reason());
                view.setOnClickListener(null);
                view.setClickable(false);
            }
        } else {
            view.setVisibility(View.GONE);
            view.setOnClickListener(null);
            view.setClickable(false);
        }
    }

    public void bindAuthor(ViewStub viewStub) {
        // The author row needs both highlight fields and at least a source or an author; either
        // check failing hides an already inflated row and returns before inflating.
        if (mData.getAuthor_highlight_fields() == null || mData.getAuthor_highlight_fields().isEmpty()) {
            if (authorLayout != null) {
                authorLayout.setVisibility(View.GONE);
            }
            return;
        }

        if (TextUtils.isEmpty(mData.getSource()) && TextUtils.isEmpty(mData.getAuthor())) {
            if (authorLayout != null) {
                authorLayout.setVisibility(View.GONE);
            }
            return;
        }

        // The first bind inflates the stub and caches its views; later binds just make the row
        // visible again.
        if (authorLayout == null) {
            View authorView = viewStub.inflate();
            authorLayout = authorView.findViewById(R.id.rl_author);
            authorEdit = authorView.findViewById(R.id.et_author);
            authorForeground = authorView.findViewById(R.id.module_list_view_author_foreground);
        } else {
            authorLayout.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(mData.getAuthor())) {
            String content = mData.getAuthor();
            String source = mData.getSource();
            int offset = 0;
            // A non-empty source is prefixed with a trailing space, and offset shifts every
            // highlight index past it. For example, source "AB" becomes "AB " with offset 3, so a
            // highlight at 0 to 2 in the author text lands at 3 to 5.
            if (!TextUtils.isEmpty(source)) {
                source = source + " ";
                offset = source.length();
            }
            SpannableString spannableString = new SpannableString(offset > 0 ? source + content : content);
            List<HighLightBean> hlList = mData.getAuthor_highlight_fields();
            int lastIndex = 0;
            for (HighLightBean h : hlList) {
                // isHighLightValid is checked against the author text alone, before the offset is
                // added.
                if (!NewsUtils.isHighLightValid(h, content)) {
                    continue;
                }
                spannableString.setSpan(new HighLightSpan(R.color.color_40a7ff, itemView.getContext()), h.getStart() + offset, h.getEnd() + offset, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Remembers the end of the last valid highlight so the caret, and so the
                // EditText's scroll, lands there; with no valid highlight it stays at 0.
                lastIndex = h.getEnd() + offset;
            }
            authorEdit.setText(spannableString);
            if (lastIndex <= authorEdit.getText().length()) {
                authorEdit.setSelection(lastIndex);
            }
            authorEdit.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> onAuthorScroll(v, scrollX, scrollY, oldScrollX, oldScrollY));
        } else {
            // Author empty but source present: the plain source is shown with no highlights and
            // the overlay hidden. On a first bind this runs after inflation, so the null checks
            // only guard odd layouts.
            if (authorEdit != null) {
                authorEdit.setText(mData.getSource());
            }
            if (authorForeground != null) {
                authorForeground.setVisibility(View.GONE);
            }
        }
    }

    public void bindSearchContent(ViewStub viewStub) {
        // Needs hit content plus a non-empty list of highlight ranges; otherwise an inflated view
        // is hidden and the stub is left untouched.
        if (mData.getHighlight_fields() == null || TextUtils.isEmpty(mData.getHighlight_fields().getHit_content()) || mData.getHighlight_fields().getHit_content_fields() == null || mData.getHighlight_fields().getHit_content_fields().isEmpty()) {
            if (searchContentView != null) {
                searchContentView.setVisibility(View.GONE);
            }
            return;
        }
        if (searchContentView == null) {
            View contentView = viewStub.inflate();
            searchContentView = contentView.findViewById(R.id.module_list_tv_search_content);
        } else {
            searchContentView.setVisibility(View.VISIBLE);
        }
        String content = mData.getHighlight_fields().getHit_content();
        // Highlights index straight into the hit content with no offset; invalid ranges are
        // skipped.
        SpannableString spannableString = new SpannableString(content);
        List<HighLightBean> hlList = mData.getHighlight_fields().getHit_content_fields();
        for (HighLightBean h : hlList) {
            if (!NewsUtils.isHighLightValid(h, content)) {
                continue;
            }
            spannableString.setSpan(new HighLightSpan(R.color.color_40a7ff, searchContentView.getContext()), h.getStart(), h.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        searchContentView.setText(spannableString);
    }

    /**
     * Shows list_tag in a colour chosen by NewsUtils for that tag, hidden in compact mode or when
     * empty. tagView must be non-null.
     */
    public void bindListTag(TextView tagView) {
        if (mData == null) {
            return;
        }
        String title = mData.getList_tag();
        if (isCompact) {
            tagView.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(title)) {
            tagView.setVisibility(View.VISIBLE);
            tagView.setText(title);
            tagView.setTextColor(NewsUtils.getTagColor(itemView.getContext(), title));
        } else {
            tagView.setVisibility(View.GONE);
        }
    }


}
