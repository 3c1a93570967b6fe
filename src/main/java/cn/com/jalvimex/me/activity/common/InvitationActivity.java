/*
 * Shows the signed-in account's invite code, a QR code of an invite link and the invitation count,
 * and lets the user copy the code, share the link or open the invite-code entry page. onCreate
 * calls initArgs, initView, showInviteInfo and then registers a receiver, in that order. initArgs
 * fills the account fields and builds inviteUrl, initView uses refUserCode to decide the toolbar
 * text, and showInviteInfo draws from both. The local receiver clears the toolbar's right text
 * when "invite_code_input_success" is broadcast, and onDestroy unregisters it.
 */
package cn.com.jalvimex.me.activity.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.jalvimex.biz.core.model.AccountBean;
import cn.com.jalvimex.biz.core.nav.MakeLogin;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;
import cn.com.jalvimex.biz.core.share.UmengShareBuilder;
import cn.com.jalvimex.biz.core.share.UmengShareUtils;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.util.QRCodeUtils;
import cn.torvavel.news.analytics.Analytics;

import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.ui.widget.CommonToolbar;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.ZBToast;

import kotlin.Unit;

public class InvitationActivity extends LifecycleActivity implements View.OnClickListener, MakeLogin {

    public CommonToolbar toolbar;
    public ImageView qrCodeView;
    public TextView inviteCodeView;
    public TextView inviteShareInfoView;

    /**
     * Kept as a field so onDestroy can unregister the same instance that was registered.
     */
    public BroadcastReceiver inviteCodeReceiver;

    /**
     * Built in initArgs. It stays null when there is no account.
     */
    public String inviteUrl;

    public String refUserCode;
    public String inviterName;
    public String inviteCode;
    /**
     * Stays 0 when there is no account.
     */
    public int invitationNumber;
    public String imageUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_me_activity_invitation);

        initArgs();

        initView();

        showInviteInfo();

        registerInviteReceiver();
    }

    private void registerInviteReceiver() {
        inviteCodeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // When a code has been entered elsewhere, clearing the right text removes the
                // entry prompt that initView may have shown.
                if (TextUtils.equals(action, "invite_code_input_success")) {
                    toolbar.setRightText(null);
                }
            }

        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("invite_code_input_success");

        // LocalBroadcastManager delivers only broadcasts sent inside this app's process.
        LocalBroadcastManager.getInstance(this).registerReceiver(inviteCodeReceiver, intentFilter);
    }

    private void initArgs() {
        AccountBean account = UserBiz.get().getAccount();
        // With no account, every string field and inviteUrl stay null and invitationNumber stays
        // 0.
        if (account == null) {
            return;
        }
        this.refUserCode = account.getRef_user_code();
        this.inviterName = account.getNick_name();
        this.inviteCode = account.getRef_code();
        this.invitationNumber = account.getInvitation_number();
        this.imageUrl = account.getImage_url();

        // The link joins the scheme and host from APIManager with the invite path resource, and
        // adds inviter, invite_code and img as query parameters. Uri.Builder encodes each value.
        Uri inviteUri = new Uri.Builder().scheme(APIManager.scheme(this))
                .authority(APIManager.routerHost(this))
                .path(getString(R.string.router_path_invite_html))
                .appendQueryParameter("inviter", this.inviterName)
                .appendQueryParameter("invite_code", this.inviteCode)
                .appendQueryParameter("img", this.imageUrl)
                .build();
        inviteUrl = inviteUri.toString();
    }

    private void initView() {
        qrCodeView = findViewById(R.id.iv_qr_code);
        inviteCodeView = findViewById(R.id.tv_invite_code);
        inviteShareInfoView = findViewById(R.id.tv_invite_share_info);

        toolbar = findViewById(R.id.tool_bar);

        findViewById(R.id.btn_invite_copy).setOnClickListener(this);
        findViewById(R.id.btn_invite_share).setOnClickListener(this);

        // openInviteFriends returns kotlin Unit so that it fits the listener's Kotlin function
        // type.
        toolbar.setOnRightTextClickListener(this::openInviteFriends);

        if (TextUtils.isEmpty(refUserCode)) {// 用户尚未填写邀请码时,Toolbar显示输入邀请码
            toolbar.setRightText(getString(R.string.me_invitation_input));
        }
    }

    private void showInviteInfo() {
        // The width and height passed to createQrBitmap for the QR image.
        int width = 300;
        int height = 300;
        qrCodeView.setImageBitmap(QRCodeUtils.createQrBitmap(inviteUrl, width, height));
        inviteCodeView.setText(inviteCode);
        // Fills the count into the string resource's format, for example 3 for three invitations.
        inviteShareInfoView.setText(String.format(getString(R.string.me_invitation_share_info), invitationNumber));
    }

    /**
     * Opens the invite-code entry route with a page_type extra, then reports a page event.
     */
    private Unit openInviteFriends() {
        Bundle bundle = new Bundle();
        bundle.putString("page_type", "邀请好友页");
        Nav.with(this)
                .setExtras(bundle)
                .to(getString(R.string.router_path_native_invitation_code));

        Analytics.createBuilderWithPageAndTrack("700091", "邀请好友页", false).build().report();

        return Unit.INSTANCE;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated clicks are dropped, so a double tap cannot share or copy twice.
        if (ClickTracker.isFastClick()) {
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.btn_invite_copy) {
            // Copies the text shown in the view. With no code, nothing is copied and no toast
            // appears.
            String code = inviteCodeView.getText().toString();
            if (!TextUtils.isEmpty(code)) {
                AppUtils.copyToClipboard(this, code);
                ZBToast.showShortTextToast(this, getString(R.string.me_invitation_copy_complete));
            }
        } else if (viewId == R.id.btn_invite_share) {
            String appName = getString(R.string.app_name);
            // Shares inviteUrl with a title and content formatted from the app name, with the chat
            // IM option turned off.
            UmengShareUtils.getInstance().startShare(
                    this,
                    new UmengShareBuilder()
                    .setAnalyticaBuilder(Analytics.createBuilderWithPageAndTrack().pageType("邀请好友页"))
                    .setTitle(String.format("%s,潮闻天下", appName))
                    .setContent(String.format("下载%s,填写邀请码拿积分", appName))
                    .setTargetUrl(inviteUrl)
                    .setShowChatIM(false)
                    .build());

            Analytics.createBuilderWithPageAndTrack("800018", "邀请好友页").build().report();
        }
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered before super.onDestroy, matching its registration in
        // onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(inviteCodeReceiver);
        super.onDestroy();
    }

}
