/*
 * Shows the person who posted a report help entry as a card. bindView reads the account info
 * inside the wrapped detail bean and fills the avatar, avatar frame, certification and medal
 * icons, follow button, nickname, creation time, IP address and status icon. Clicks on the follow
 * button, the avatar and the container all go to onClick, which drops fast repeats and routes to
 * toggleFollow or openAuthorPage. toggleFollow picks a follow or unfollow request from the current
 * status. On success it writes the returned status into the UserInfoBean, redraws the button and
 * reports the change to LocalUserFollowStatusManager.
 */
package com.selrovel.zjxw.detail.ui.reporterhelp.holder;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalvimex.biz.core.model.UserInfoBean;
import cn.com.jalvimex.biz.core.model.user.UserFollowResponse;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.user.UserFollowTask;
import cn.com.jalvimex.biz.core.network.task.user.UserUnFollowTask;
import cn.com.jalvimex.biz.core.redpacket.PersonalConfigTaskManager;
import cn.com.jalvimex.biz.core.utils.LocalUserFollowStatusManager;
import cn.com.jalvimex.biz.core.utils.ScoreUtils;
import cn.com.jalvimex.biz.core.utils.UserBiz;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.DateUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.ZBToast;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.ui.reporterhelp.bean.ReporterHelpSourceBean;
import com.selrovel.zjxw.detail.widget.ReportAttentionView;

/**
 * 类说明：采纳源提问者卡片
 */

public class ReportSourceHolder extends BaseRecyclerViewHolder<ReporterHelpSourceBean> implements View.OnClickListener {

    /**
     * These view references are looked up once in initView; bindView and the click handlers only
     * read them.
     */
    public ImageView sourceIcon;
    public ImageView avatarBorder;
    public ImageView certIcon;
    public ImageView officialCertIcon;
    public ImageView medalIcon;

    public TextView sourceName;
    public TextView sourceTime;
    public TextView sourceIpAddress;
    public ReportAttentionView attentionView;
    public ImageView reportStatusIcon;
    public View sourceContainer;

    /**
     * The views are resolved right after inflation, so every field is set before any bind or click
     * can happen.
     */
    public ReportSourceHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.module_detail_item_report_source);
        initView();
    }

    /**
     * The attention view, avatar and container all share this holder as their click listener, and
     * onClick tells them apart by identity.
     */
    private void initView(){
        sourceIcon = itemView.findViewById(R.id.module_detail_source_icon);
        avatarBorder = itemView.findViewById(R.id.module_detail_avatar_border);
        certIcon = itemView.findViewById(R.id.module_detail_source_cert);
        officialCertIcon = itemView.findViewById(R.id.module_detail_official_cert);
        medalIcon = itemView.findViewById(R.id.module_detail_medal);
        sourceName = itemView.findViewById(R.id.module_detail_source_name);
        sourceTime = itemView.findViewById(R.id.module_detail_source_time);
        sourceIpAddress = itemView.findViewById(R.id.module_detail_source_ip_address);
        attentionView = itemView.findViewById(R.id.module_detail_source_attention_container);
        reportStatusIcon = itemView.findViewById(R.id.module_detail_report_status);
        sourceContainer = itemView.findViewById(R.id.module_detail_source_container);

        attentionView.setOnClickListener(this);
        sourceIcon.setOnClickListener(this);
        sourceContainer.setOnClickListener(this);
    }


    @Override
    public void bindView() {
        // Returns without touching any view when the wrapper, detail or account info is missing,
        // so a recycled item keeps whatever it showed last.
        if(null == mData || null == mData.getDetail() || null == mData.getDetail().getAccount_info()) return;
        UserInfoBean userInfoBean = mData.getDetail().getAccount_info();

        //头像
        GlideApp.with(sourceIcon)
                .load(userInfoBean.getAuthor_img())
                .apply(AppGlideOptions.circleWithBorderDefault(itemView.getContext()))
                .into(sourceIcon);

        //头像框
        String avatarBorderUrl = PersonalConfigTaskManager.getInstance().getAvatarBorder(String.valueOf(userInfoBean.getImage_url()));
        // The border lookup receives String.valueOf(image_url), so a null image_url is passed as
        // the text "null" rather than as null. Both branches set visibility because a recycled
        // holder may still show the previous item's border.
        if(TextUtils.isEmpty(avatarBorderUrl)) avatarBorder.setVisibility(View.GONE);
        else {
            avatarBorder.setVisibility(View.VISIBLE);
            GlideApp.with(avatarBorder)
                    .load(avatarBorderUrl)
                    .into(avatarBorder);
        }

        //认证图标
        int certIconRes = UserBiz.get().getCertIcon(userInfoBean.getCert_type(), userInfoBean.getQuality_type());
        // A resource id of 0 from getCertIcon means no icon exists for this cert and quality type
        // pair, and the icon is hidden.
        if(0 != certIconRes) {
            certIcon.setVisibility(View.VISIBLE);
            certIcon.setImageResource(certIconRes);
        } else {
            certIcon.setVisibility(View.GONE);
        }

        //官方认证
        if(userInfoBean.getCert_type() != 2 && userInfoBean.getOfficial_cert_status() == 1) officialCertIcon.setVisibility(View.VISIBLE);
        else officialCertIcon.setVisibility(View.GONE);

        //勋章
        String firstMediaUrl = PersonalConfigTaskManager.getInstance().getFirstMediaUrl(userInfoBean.getImage_url());
        // Unlike the border lookup, the medal lookup receives image_url unchanged. An empty result
        // hides the medal.
        if(TextUtils.isEmpty(firstMediaUrl)) medalIcon.setVisibility(View.GONE);
        else {
            medalIcon.setVisibility(View.VISIBLE);
            GlideApp.with(medalIcon)
                    .load(firstMediaUrl)
                    .into(medalIcon);
        }

        //关注状态
        attentionView.setFollowStatus(userInfoBean);
        // setFollowStatus runs first, so the button state is current even when the button ends up
        // hidden. The button is hidden when the account has no author page URL, or when a user is
        // logged in and their account id equals this account's id.
        if(TextUtils.isEmpty(userInfoBean.getAuthor_url()) || (UserBiz.get().isLoginUser() && TextUtils.equals(UserBiz.get().getAccountID(), userInfoBean.getAccount_id()))) {
            attentionView.setVisibility(View.GONE);
        } else {
            attentionView.setVisibility(View.VISIBLE);
        }

        sourceName.setText(userInfoBean.getAccount_nick_name());

        // The creation time is formatted with DateUtils.formatChinaDate using the pattern
        // yyyy-MM-dd HH:mm, which gives minute precision on a 24-hour clock.
        sourceTime.setText(DateUtils.formatChinaDate(mData.getDetail().getCreated_at(), "yyyy-MM-dd HH:mm"));

        // An empty IP address hides the row, so no blank line is left in the card.
        if(!TextUtils.isEmpty(mData.getDetail().getIp_address())) {
            sourceIpAddress.setVisibility(View.VISIBLE);
            sourceIpAddress.setText(mData.getDetail().getIp_address());
        } else {
            sourceIpAddress.setVisibility(View.GONE);
        }

        int statusIcon = mData.getDetail().getStatusIcon();
        // A nonzero id sets the icon. Otherwise the image is cleared.
        if(0 != statusIcon) reportStatusIcon.setImageResource(statusIcon);
        else reportStatusIcon.setImageDrawable(null);
    }

    @Override
    public void onClick(View view) {
        // Fast repeat clicks are dropped before the null check, so a quick double tap does not
        // send two requests or open the author page twice.
        if (ClickTracker.isFastClick()) return;
        if(null == mData || null == mData.getDetail() || null == mData.getDetail().getAccount_info()) return;

        // Routing is by view identity, and any other view that reaches this listener does nothing.
        if(view == attentionView) {
            toggleFollow(view);
        } else if(view == sourceIcon || view == sourceContainer){
            openAuthorPage(view);
        }
    }

    /**
     * 关注、取消关注
     */
    public void toggleFollow(View view) {
        // toggleFollow is public and repeats the null guard, so direct callers are covered as
        // well.
        if(null == mData || null == mData.getDetail() || null == mData.getDetail().getAccount_info()) return;
        UserInfoBean userInfo = mData.getDetail().getAccount_info();
        // Any nonzero follow_status is treated as already following and sends an unfollow; only 0
        // sends a follow. Both requests go to the account id.
        if(userInfo.getFollow_status() != 0) {
            new UserUnFollowTask(new APIExpandCallBack<UserFollowResponse>() {
                @Override
                public void onSuccess(UserFollowResponse response) {
                    // The callback can arrive after the item view is gone, and this check stops it
                    // from toasting or touching views in that case.
                    if (!UIExtKt.isViewAlive(itemView)) return;
                    // A null response shows nothing and leaves both the button and the stored
                    // status unchanged.
                    if (null != response) {
                        ZBToast.showShortTextToast(itemView.getContext(), itemView.getContext().getString(R.string.module_biz_unfollow_success));
                        // This updates the bean fetched when the request started, so that same
                        // object holds the new status for later binds.
                        userInfo.setFollow_status(response.follow_status);
                        attentionView.setFollowStatus(userInfo);
                        LocalUserFollowStatusManager.getInstance().notifyFollowStatusChanged(userInfo.getAccount_id(), response.follow_status);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    if (!UIExtKt.isViewAlive(itemView)) return;
                    // On failure the server message is shown as a toast and the follow status
                    // stays as it was.
                    ZBToast.showShortTextToast(view.getContext(), msg);
                }

            }).exe(userInfo.getAccount_id());
        } else {
            new UserFollowTask(new APIExpandCallBack<UserFollowResponse>() {
                @Override
                public void onSuccess(UserFollowResponse response) {
                    if (!UIExtKt.isViewAlive(itemView)) return;
                    // The generic follow toast appears only when the response is null or
                    // showScoreToast returns false, so a score notice replaces it instead of
                    // stacking with it.
                    if (null == response || !ScoreUtils.showScoreToast(itemView.getContext(), response.score_notify)) {
                        ZBToast.showShortTextToast(itemView.getContext(), itemView.getContext().getString(R.string.module_biz_follow_success));
                    }
                    // Unlike the unfollow branch, success re-reads the account info from the
                    // holder's current mData and checks each level for null before updating.
                    if (null != response && null != mData && null != mData.getDetail() && null != mData.getDetail().getAccount_info()) {
                        UserInfoBean userInfoBean = mData.getDetail().getAccount_info();
                        userInfoBean.setFollow_status(response.follow_status);
                        attentionView.setFollowStatus(userInfoBean);
                        LocalUserFollowStatusManager.getInstance().notifyFollowStatusChanged(userInfoBean.getAccount_id(), userInfoBean.getFollow_status());
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    if (!UIExtKt.isViewAlive(itemView)) return;
                    // Error code 53000 hides the clicked button and reports status 0 for the
                    // account; every other code only shows the message.
                    if (code == 53000) {
                        view.setVisibility(View.GONE);
                        LocalUserFollowStatusManager.getInstance().notifyFollowStatusChanged(mData.getDetail().getAccount_info().getAccount_id(), 0);
                    } else {
                        ZBToast.showShortTextToast(view.getContext(), msg);
                    }
                }
            }).exe(mData.getDetail().getAccount_info().getAccount_id());
        }
    }

    /**
     * 打开作者页
     */
    public void openAuthorPage(View view) {
        // Precondition: mData, its detail and the account info are non-null, which onClick checks
        // before calling here.
        String author_url = mData.getDetail().getAccount_info().getAuthor_url();
        if(!TextUtils.isEmpty(author_url)) {
            // Appends position=1 as a query parameter and keeps any existing ones, so a query of
            // a=b becomes a=b&position=1. An empty URL means no navigation.
            author_url = Uri.parse(author_url).buildUpon().appendQueryParameter("position", "1").build().toString();
            Nav.with(view.getContext()).to(author_url);
        }
    }
}
