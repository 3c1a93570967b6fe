/*
 * Dialog fragment that shows the privacy-policy text with tappable links and quit/agree buttons.
 * The text comes from the "privacy" app config as a format string plus a URL, which is parsed as
 * HTML; its URLSpans are then swapped for ClickableSpans that route through the router service.
 * One instance is kept in a static field until the dialog is dismissed, and show() stores the
 * caller's callback before showing it. Each button reports its event to PrivacyServiceImplHelper
 * and then to the callback.
 */
package com.alibaba.gov.android.privacy.service.tip.ui;

import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.privacy.IPrivacyCallback;
import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.external.library.privacy.R;
import com.alibaba.gov.android.foundation.base.fragment.BaseDialogFragment;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.ScreenUtil;
import com.alibaba.gov.android.privacy.service.tip.service.PrivacyServiceImplHelper;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

/**
 * @description: 隐私协议弹窗
 */
public class PrivacyTipDialog extends BaseDialogFragment {
    private static final String TAG = PrivacyTipDialog.class.getName();

    /**
     * Wanted dialog height in dp; getWindowHeight caps it to the screen.
     */
    private int mHeight = 480;

    private TextView mQuitTv;
    private TextView mAgreeTv;
    private TextView mDialogContentTv;

    private ScrollViewWithMaxHeight mScrollView;

    /**
     * 用户操作（同意、不同意）的回调
     */
    private IPrivacyCallback mPrivacyCallback;

    /**
     * Html.fromHtml returns a Spanned that cannot be edited, so the text is copied into a builder
     * before each URLSpan is replaced.
     */
    private CharSequence getClickableHtml(final Spanned spanned) {
        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spanned);
        final Object[] spans = spannableStringBuilder.getSpans(0, spanned.length(), URLSpan.class);
        for (Object span : spans) {
            setLinkClickable(spannableStringBuilder, (URLSpan) span);
        }
        return spannableStringBuilder;
    }

    private String getContent() {

        // Both values start empty, so if the config read fails before privacyText is set, the
        // formatted result is empty text.
        String privacyText = "";
        String privacyUrl = "";

        try {
            JSONObject privacyConfig = (JSONObject) AppConfig.getConfig("privacy");
            privacyUrl = privacyConfig.getString("privacyUrl");
            privacyText = privacyConfig.getString("privacyText");

            if (!isUri(privacyUrl)) {
                privacyUrl = AppConfig.getString("baseHost") + privacyUrl;
            }
        } catch (Exception e) {
            GLog.e(TAG, e.getLocalizedMessage(), e);
        }

        // String.format puts the URL into privacyText, so a %s in the configured text marks where
        // it goes.
        return String.format(privacyText, privacyUrl);
    }

    /**
     * 是否返回 URI
     *
     * @param url URL
     * @return boolean
     */
    private boolean isUri(String url) {
        // Any text with a non-empty scheme counts as a URI; a parse failure leaves the result
        // false.
        boolean result = false;
        try {
            Uri parse = Uri.parse(url);
            String scheme = parse.getScheme();
            result = !TextUtils.isEmpty(scheme);
        } catch (Exception e) {
        }
        return result;
    }


    /**
     * The new spans reuse the URLSpan's start, end and flags, so they cover exactly the same
     * characters.
     */
    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder,
                                  final URLSpan urlSpan) {
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            public void onClick(@NonNull View view) {
                String url = urlSpan.getURL();

                final IRouterService routerService = (IRouterService) ServiceManager.getInstance()
                        .getService(IRouterService.class.getName());
                if (null != routerService) {
                    // Taps go through the router service with the hosting Activity; if there is no
                    // router, the tap does nothing.
                    routerService.goToUri(getActivity(), url);

                }
            }
        };
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
        //特殊的可点击文本颜色
        clickableHtmlBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#0000FF")), start, end, flags);
        // Removing the URLSpan stops its own onClick from also firing and opening the link with a
        // view intent.
        clickableHtmlBuilder.removeSpan(urlSpan);
    }

    /**
     * Shared instance handed out by getInstance.
     */
    private static PrivacyTipDialog sInstance;

    public static PrivacyTipDialog getInstance() {
        if (null == sInstance) {
            sInstance = new PrivacyTipDialog();
        }
        return sInstance;
    }


    @Override
    public int getDialogLayoutRes() {
        return R.layout.gov_privacy_tip_dialog_layout;
    }

    @Override
    public int getWindowHeight() {
        int screenHeight = ScreenUtil.getRealScreenHeight();
        int offset = ScreenUtil.dp2px(20);
        int maxHeight = screenHeight - offset;
        // Example: if dp2px(480) is 1440 and the screen is 1200 px with dp2px(20) at 60, maxHeight
        // is 1140 and that value is returned.
        int needHeight = ScreenUtil.dp2px(mHeight);
        if (needHeight <= maxHeight) {
            return needHeight;
        } else {
            return maxHeight;
        }

    }

    @Override
    public void initViews(@NonNull View view, @Nullable Bundle bundle) {
        mQuitTv = view.findViewById(R.id.gov_privacy_tv_dialog_quit);
        mAgreeTv = view.findViewById(R.id.gov_privacy_tv_dialog_agree);

        mDialogContentTv = view.findViewById(R.id.gov_privacy_tv_dialog_content);
        mDialogContentTv.setText(getClickableHtml(Html.fromHtml(getContent())));
        mDialogContentTv.setLinksClickable(true);
        // LinkMovementMethod makes the TextView deliver taps to the ClickableSpans.
        mDialogContentTv.setMovementMethod(LinkMovementMethod.getInstance());

        mScrollView = view.findViewById(R.id.gov_privacy_scrollview);
        // The scroll area gets 200 dp less than the window height, e.g. 1140 - 600 = 540 px.
        mScrollView.setMaxHeight(getWindowHeight() - ScreenUtil.dp2px(200));

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Dropping the static reference makes the next getInstance call build a new dialog.
        sInstance = null;
    }

    @Override
    public void setListeners() {
        mQuitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //用户点击：不同意
                PrivacyServiceImplHelper.onDisagreeEvent();
                // The quit button does not dismiss the dialog; closing it is left to the callback.
                if (null != mPrivacyCallback) {
                    mPrivacyCallback.onDisagree();
                }
            }
        });

        mAgreeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //用户点击：同意
                PrivacyServiceImplHelper.onAgreeEvent();
                if (null != mPrivacyCallback) {
                    mPrivacyCallback.onAgree();
                }
                // Dismissed after the callback, which also clears sInstance through onDismiss.
                dismiss();
            }

        });
    }


    private boolean isShowing() {
        return null != getDialog() && getDialog().isShowing();
    }


    public void show(FragmentManager fragmentManager, String tag, IPrivacyCallback privacyCallback) {
        // A call made while the dialog is already showing is ignored, so neither the show event
        // nor the new callback is recorded.
        if (!isShowing()) {
            //打点：弹框弹出
            PrivacyServiceImplHelper.show();
            mPrivacyCallback = privacyCallback;
            show(fragmentManager, tag);
        }
    }

}
