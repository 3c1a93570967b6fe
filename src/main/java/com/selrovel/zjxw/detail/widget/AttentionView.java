/*
 * Follow button that inflates its own layout into a FrameLayout and keeps references to the
 * container, icon and label. setFollowStatus reads an ArticleBean to choose the displayed state,
 * handling column subscriptions and account follows separately. It then hides the whole view when
 * the article's account is the signed-in user's own, or when there is no author URL. setSelected
 * switches between the plain followed and not-followed states and has no mutual-follow case.
 */
package com.selrovel.zjxw.detail.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.utils.UserBiz;

import com.selrovel.zjxw.detail.R;

public class AttentionView extends FrameLayout {

    public ImageView followIcon;
    public TextView followText;
    public LinearLayout followContainer;

    public AttentionView(@NonNull Context context) {
        this(context, null);
    }

    public AttentionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AttentionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates with attachToRoot true, so the layout becomes a child of this view and
        // bindViews searches inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.module_detail_widget_attention, this, true);
        bindViews(view);
    }

    /**
     * Fills the three child fields that setFollowStatus and setSelected dereference. They stay
     * null until this has run.
     */
    public final void bindViews(View view) {
        followContainer = view.findViewById(R.id.module_detail_widget_attention_container);
        followIcon = view.findViewById(R.id.module_detail_widget_attention_add);
        followText = view.findViewById(R.id.module_detail_widget_attention_text);
    }

    public void setFollowStatus(ArticleBean bean) {
        // A null bean leaves every child and the view's visibility unchanged.
        if (bean == null) return;

        //如果是栏目
        if (!TextUtils.isEmpty(bean.getColumn_studio_id())) {
            // A non-empty column studio id marks a column. Its state comes only from the
            // subscribed flag, so there is no mutual-follow display.
            if (bean.isColumn_subscribed()) {
                followContainer.setSelected(true);
                followText.setText(getContext().getString(R.string.module_detail_followed));
                followText.setSelected(true);
                followIcon.setImageResource(R.mipmap.module_biz_ic_followed_gray);
                followIcon.setVisibility(VISIBLE);
            } else {
                followContainer.setSelected(false);
                followIcon.setVisibility(VISIBLE);
                followIcon.setImageResource(R.mipmap.module_biz_ic_add_follow_blue);
                followText.setText(getContext().getString(R.string.module_detail_follow));
                followText.setSelected(false);
            }
        } else {
            // For accounts, follow_status 0 means not followed and 2 means followed each other.
            // Any other value is shown as followed.
            if (bean.getFollow_status() == 0) { //未关注
                followContainer.setSelected(false);
                followIcon.setVisibility(VISIBLE);
                followIcon.setImageResource(R.mipmap.module_biz_ic_add_follow_blue);
                followText.setText(getContext().getString(R.string.module_detail_follow));
                followText.setSelected(false);
            } else { //关注或互关
                followContainer.setSelected(true);
                followText.setSelected(true);
                if (bean.getFollow_status() == 2) {
                    followText.setText(getContext().getString(R.string.module_detail_followed_each_other));
                    // Only the mutual state hides the icon, so every other branch sets it VISIBLE
                    // again before showing it.
                    followIcon.setVisibility(GONE);
                } else {
                    followText.setText(getContext().getString(R.string.module_detail_followed));
                    followIcon.setImageResource(R.mipmap.module_biz_ic_followed_gray);
                    followIcon.setVisibility(VISIBLE);
                }
            }
        }

        //应用有可能为自媒体账号
        if (!TextUtils.isEmpty(bean.getAccount_id()) && TextUtils.equals(bean.getAccount_id(), UserBiz.get().getAccountID())) {
            // This check runs after the state has been applied, so labels are updated even when
            // the view ends up hidden. It requires a non-empty account id before comparing with
            // the signed-in user's id.
            setVisibility(GONE);
            return;
        }

        // Otherwise visibility depends only on whether an author URL is present.
        if (!TextUtils.isEmpty(bean.getAuthor_url())) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Mirrors the selection onto the container and label and swaps the text and icon. It never
     * touches icon visibility, so an icon hidden by the mutual-follow state stays hidden.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        followContainer.setSelected(selected);
        followText.setSelected(selected);
        if (selected) {
            followText.setText(getContext().getString(R.string.module_detail_followed));
            followIcon.setImageResource(R.mipmap.module_biz_ic_followed_gray);
        } else {
            followText.setText(getContext().getString(R.string.module_detail_follow));
            followIcon.setImageResource(R.mipmap.module_biz_ic_add_follow_blue);
        }
    }

}
