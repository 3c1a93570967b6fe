/*
 * Turns comment text into a SpannableStringBuilder whose link ranges are clickable. Each
 * CommentLinkBean is checked against the text by isValid. A link that passes gets a span that
 * navigates to its URL, calls the optional listener and reports an analytics event chosen by the
 * type of the data object. Links that fail the check leave their text plain.
 */
package cn.com.jalvimex.biz.core.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.CommentLinkBean;
import cn.com.jalvimex.biz.core.model.reporthelp.ReporterHelpDetailBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.selrovel.core.utils.ClickTracker;

import java.util.List;

public class CommentLinkUtil {

    @Nullable
    public static SpannableStringBuilder commentLink(Context context, Object data, List<CommentLinkBean> links, String commentId, String commentContent, OnLinkClickListener onLinkClickListener) {
        // Null is returned for null or empty content, so callers must handle a missing result.
        if (TextUtils.isEmpty(commentContent)) {
            return null;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(commentContent);

        //没有链接，直接返回
        if (links == null || links.isEmpty()) {
            // With no links, the plain text is still returned wrapped as a spannable.
            return spannableStringBuilder;
        }

        for (final CommentLinkBean commentLink : links) {
            if (!isValid(commentLink, commentContent)) {
                continue;
            }

            // Exclusive-exclusive flags keep text inserted at either edge of the range out of the
            // link.
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    // Rapid repeat taps are dropped before navigation, so neither the listener nor
                    // analytics fire for them.
                    if (ClickTracker.isFastClick()) {
                        return;
                    }
                    // Navigation happens first, then the listener, then the report.
                    Nav.with(view.getContext()).to(commentLink.getUrl());

                    if (onLinkClickListener != null) {
                        onLinkClickListener.onLinkClick();
                    }

                    // An ArticleBean reports C01 with the comment id and link in ext; a
                    // ReporterHelpDetailBean reports C91 with content type 1 added; any other data
                    // only navigates.
                    if (data instanceof ArticleBean) {
                        ArticleBean articleBean = (ArticleBean) data;

                        String ext = new Analytics.AnalyticsExtBuilder()
                                .commentId(commentId)
                                .commentLink(commentLink.getUrl())
                                .build();
                        Analytics.createBuilderWithPageAndTrack("", "", false)
                                .eventName("")
                                .eventObjectId(articleBean.getMlf_id())
                                .selfObjectId(articleBean.getId())
                                .eventObjectName(articleBean.getDoc_title())
                                .eventLinkUrl(articleBean.getUrl())
                                .eventObjectType(EventObjectType.C01.getCode())
                                .ext(ext)
                                .build()
                                .report();
                    } else if (data instanceof ReporterHelpDetailBean) {
                        ReporterHelpDetailBean reporterHelpDetailBean = (ReporterHelpDetailBean) data;

                        String ext = new Analytics.AnalyticsExtBuilder()
                                .contentType(1)
                                .commentId(commentId)
                                .commentLink(commentLink.getUrl())
                                .build();
                        Analytics.createBuilderWithPageAndTrack("", "", false)
                                .eventName("")
                                .selfObjectId(reporterHelpDetailBean.getId())
                                .eventObjectName(reporterHelpDetailBean.getTitle())
                                .eventLinkUrl(reporterHelpDetailBean.getUrl())
                                .eventObjectType(EventObjectType.C91.getCode())
                                .ext(ext)
                                .build()
                                .report();
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Overrides the default link look with the main color and no underline.
                    ds.setColor(ContextCompat.getColor(context, R.color.color_main));
                    ds.setUnderlineText(false);
                }
            }, commentLink.getStart(), commentLink.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableStringBuilder;
    }

    /**
     * 只有当文本一致，才可以进行跳转
     */
    private static boolean isValid(CommentLinkBean link, String commentContent) {
        // A link passes only with a URL, a start of at least 0, an end within the text, and
        // matching text. For content 'see abc', start 4 and end 7 give 'abc', so a link whose text
        // is 'abc' is valid and one whose text is 'abd' is skipped.
        return !TextUtils.isEmpty(commentContent) &&
                link != null &&
                !TextUtils.isEmpty(link.getUrl()) &&
                link.getStart() >= 0 &&
                link.getEnd() <= commentContent.length() &&
                TextUtils.equals(link.getText(), commentContent.substring(link.getStart(), link.getEnd()));
    }


    /**
     * 评论区链接点击
     */
    public interface OnLinkClickListener {
        /**
         * Called after navigation on each accepted link tap.
         */
        void onLinkClick();
    }
}
