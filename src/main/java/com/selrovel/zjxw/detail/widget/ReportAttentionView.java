/*
 * Renders a follow button for an author from a UserInfoBean. setFollowStatus maps follow_status to
 * the text, the icon and the selected state. It hides the whole view when the profile belongs to
 * the signed-in account or has no author URL. The setSelected override switches between the plain
 * follow look and the followed look when the state changes from outside.
 */
package com.selrovel.zjxw.detail.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.UserInfoBean;
import cn.com.jalvimex.biz.core.utils.UserBiz;

import com.selrovel.zjxw.detail.R;

public class ReportAttentionView extends FrameLayout {

    public LinearLayout container;
    public ImageView followIcon;
    public TextView followText;

    public ReportAttentionView(@NonNull Context context) {
        this(context, null);
    }

    public ReportAttentionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReportAttentionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // View.inflate with this as root attaches the layout's children to this view before
        // initView looks them up.
        View.inflate(context, R.layout.module_detail_widget_attention_report, this);
        initView(this);
    }

    public final void initView(View view) {
        container = view.findViewById(R.id.module_detail_widget_attention_container);
        followIcon = view.findViewById(R.id.module_detail_widget_attention_add);
        followText = view.findViewById(R.id.module_detail_widget_attention_text);
    }

    /**
     * Null input leaves the view unchanged. The view is shown only when the account id is empty or
     * differs from UserBiz's current account id, and the author URL is non-empty; for example, the
     * user's own profile hides it.
     */
    public void setFollowStatus(UserInfoBean userInfo) {
        if (userInfo == null) return;

        // 0 is shown as not followed, 2 as mutual follow with the icon hidden, and any other value
        // as followed with the gray icon.
        if (userInfo.getFollow_status() == 0) {
            container.setSelected(false);
            followIcon.setVisibility(View.VISIBLE);
            followIcon.setImageResource(R.mipmap.module_biz_ic_add_follow_white);
            followText.setText(getContext().getString(R.string.module_detail_follow));
            followText.setSelected(false);
        } else {
            // Selection is set on the children directly instead of through setSelected, which
            // would overwrite the mutual-follow text with the plain followed text.
            container.setSelected(true);
            followText.setSelected(true);
            if (userInfo.getFollow_status() == 2){
                followText.setText(getContext().getString(R.string.module_detail_followed_each_other));
                followIcon.setVisibility(View.GONE);
            }else{
                followText.setText(getContext().getString(R.string.module_detail_followed));
                followIcon.setImageResource(R.mipmap.module_biz_ic_followed_gray);
                followIcon.setVisibility(View.VISIBLE);
            }
        }

        // 是否自己的账号
        setVisibility(
                (TextUtils.isEmpty(userInfo.getAccount_id())
            || !TextUtils.equals(userInfo.getAccount_id(), UserBiz.get().getAccountID()))
                && !TextUtils.isEmpty(userInfo.getAuthor_url())
                ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        container.setSelected(selected);
        followText.setSelected(selected);
        // Selecting sets the followed text and the gray icon but leaves the icon's visibility as
        // it was, so an icon hidden for mutual follow stays hidden; deselecting always makes it
        // visible again.
        if (selected) {
            followText.setText(getContext().getString(R.string.module_detail_followed));
            followIcon.setImageResource(R.mipmap.module_biz_ic_followed_gray);
        } else {
            followText.setText(getContext().getString(R.string.module_detail_follow));
            followIcon.setImageResource(R.mipmap.module_biz_ic_add_follow_white);
            followIcon.setVisibility(View.VISIBLE);
        }
    }
}
