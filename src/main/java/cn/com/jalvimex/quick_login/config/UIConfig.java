/*
 * Builds the UnifyUiConfig that styles the QuickLogin authorization page and adds two custom views
 * to it. A "其他登录方式" label sits at the bottom centre; tapping it reports onFallback(true) and
 * closes the page. An inflated agreement tip starts hidden, and updateAgreementVisibility shows or
 * hides it as page click events arrive. The config is built anew on each onePassLogin call, so the
 * callback and tip view belong to that one login attempt.
 */
package cn.com.jalvimex.quick_login.config;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.jalvimex.biz.core.network.compatible.APIManager;
import cn.com.jalvimex.quick_login.R;
import cn.com.jalvimex.quick_login.callback.OnLoginCallback;

import com.netease.nis.quicklogin.QuickLogin;
import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.LoginListener;
import com.netease.nis.quicklogin.utils.LoginUiHelper;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;

/**
 * 统一的UI样式设置
 */
public class UIConfig {
    public static UnifyUiConfig buildUnifyUiConfig(final Activity context, final OnLoginCallback onLoginCallback) {
        // Views are created from the application context, while colours and dimens are resolved
        // through the Activity.
        TextView tv_other = new TextView(context.getApplicationContext());
        tv_other.setText("其他登录方式");
        // The size unit is pixels because the dimen is already converted to pixels, so TextView
        // does not scale it a second time.
        tv_other.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIExtKt.getDimenPixelSize(R.dimen.sp_14, context));
        tv_other.setTextColor(ContextCompat.getColor(context, R.color.color_main));

        RelativeLayout.LayoutParams layoutParams_tv_other = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The dp_73 dimen in pixels, with ALIGN_PARENT_BOTTOM and CENTER_HORIZONTAL, sets the
        // label that far above the bottom edge, horizontally centred.
        layoutParams_tv_other.bottomMargin = UIUtils.getDimensionPixelSize(context, R.dimen.dp_73);
        layoutParams_tv_other.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams_tv_other.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        tv_other.setLayoutParams(layoutParams_tv_other);

        // With a null parent, any layout attributes on the layout's root are dropped, so position
        // comes only from the margins set below: dp_24 on the left and dp_276 on top.
        final View view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.module_quick_login_pop_agreement, null);
        ViewGroup.MarginLayoutParams layoutParams_tv_tip = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置tv_tip在内容框中位置
        layoutParams_tv_tip.setMargins(UIUtils.getDimensionPixelSize(context, R.dimen.dp_24), UIUtils.getDimensionPixelSize(context, R.dimen.dp_276), 0, 0);
        // Starts hidden; only eventCode 4 with viewLoginStatus 0 makes it visible.
        view.setVisibility(View.GONE);
        view.setLayoutParams(layoutParams_tv_tip);

        // Login button width is the screen width minus dp_40 in pixels, passed through pxToDp and
        // cast to int, so any fraction is cut off. For example, a 1080 px screen with dp_40 at 120
        // px gives 960 px before conversion. The protocol links come from APIManager at build
        // time.
        return new UnifyUiConfig.Builder()
                .setStatusBarColor(ContextCompat.getColor(context, R.color.color_ffffff)).setStatusBarDarkColor(true)
                .setNavigationIconDrawable(ContextCompat.getDrawable(context.getApplicationContext(), R.drawable.module_quick_top_bar_back_dark))
                .setNavigationBackIconWidth(30).setNavigationBackIconHeight(30)
                .setNavigationIconGravity(Gravity.LEFT)
                .setNavigationIconMargin(7)
                .setNavigationBackgroundColor(ContextCompat.getColor(context, R.color.color_ffffff))
                .setNavigationHeight(44).setNavigationTitle("一键登录")
                .setNavigationTitleColor(ContextCompat.getColor(context, R.color.color_333333))
                .setNavTitleSize(17)
                .setLogoIconDrawable(ContextCompat.getDrawable(context.getApplicationContext(), R.drawable.module_quick_login_ic_logo))
                .setLogoWidth(88).setLogoHeight(122).setLogoTopYOffset(64)
                .setMaskNumberColor(ContextCompat.getColor(context, R.color.color_333333)).setMaskNumberSize(26).setMaskNumberTopYOffset(193)
                .setSloganSize(12).setSloganColor(ContextCompat.getColor(context, R.color.color_999999)).setSloganTopYOffset(235)
                .setPrivacyTextColor(ContextCompat.getColor(context, R.color.color_969696)).setPrivacyProtocolColor(ContextCompat.getColor(context, R.color.color_main))
                .setPrivacySize(12).setPrivacyTopYOffset(299)
                .setPrivacyTextMarginLeft(2).setPrivacyMarginLeft(20).setPrivacyMarginRight(20)
                .setPrivacyState(false).setCheckBoxGravity(Gravity.TOP)
                .setPrivacyTextGravityCenter(false).setPrivacyCheckBoxWidth(17).setPrivacyCheckBoxHeight(16)
                .setCheckedImageDrawable(ContextCompat.getDrawable(context, R.drawable.module_quick_login_checkbox_checked))
                .setUnCheckedImageDrawable(ContextCompat.getDrawable(context, R.drawable.module_quick_login_checkbox_uncheck))
                .setPrivacyTextStart("已阅读并同意").setPrivacyTextStartSize(12.0f)
                .setPrivacyLineSpacing(0f, 1.0f).setHidePrivacySmh(true)
                .setProtocolConnect("和").setUserProtocolConnect("、").setOperatorPrivacyAtLast(true)
                .setProtocolText("用户协议")
                .setProtocolLink(APIManager.getAgreementUrl(context.getApplicationContext()))
                .setProtocol2Text("隐私政策")
                .setProtocol2Link(APIManager.getLicenseUrl(context.getApplicationContext()))
                .setPrivacyTextEnd("")
                .setLoginBtnText("本机号码一键登录").setLoginBtnTextSize(16).setLoginBtnTextColor(Color.WHITE)
                .setLoginBtnWidth((int) UIUtils.pxToDp(context, UIUtils.getScreenWidth(context) - UIUtils.getDimensionPixelSize(context, R.dimen.dp_40))).setLoginBtnHeight(46).setLoginBtnBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.module_quick_login_bg)).setLoginBtnTopYOffset(350)
                .addCustomView(tv_other, "module_quick_login_tv_other", 0, new LoginUiHelper.CustomViewListener() {
                    @Override
                    public void onClick(Context context, Activity activity, View view) {
                        // true tells the caller the user chose another method, as opposed to the
                        // false sent when one-tap login fails.
                        if (onLoginCallback != null) {
                            onLoginCallback.onFallback(true);
                        }
                        // The page is closed only after the callback, so the caller hears of the
                        // fallback first.
                        QuickLogin.getInstance().quitActivity();
                    }
                })
                .addCustomView(view, "module_quick_login_tip", Gravity.NO_GRAVITY, null)
                .setClickEventListener((eventCode, viewLoginStatus) -> updateAgreementVisibility(view, eventCode, viewLoginStatus))
                .setLoginListener(new LoginListener() {
                    @Override
                    public boolean onDisagreePrivacy(TextView privacy, Button loginBtn) {
                        // Every privacy refusal returns true and has no other handling here.
                        return true;
                    }
                })
                .build(context);
    }

    /**
     * Maps a page click event to the tip's visibility. eventCode 2 with status 1 hides it, 3 hides
     * it whatever the status, and 4 with status 0 shows it. Any other pair, such as 4 with status
     * 1, leaves the tip as it was.
     */
    public static void updateAgreementVisibility(View view, int eventCode, int viewLoginStatus) {
        // 根据授权页的点击事件切换协议提示的显示
        if (eventCode == 2 && viewLoginStatus == 1) {
            view.setVisibility(View.GONE);
        } else if (eventCode == 3) {
            view.setVisibility(View.GONE);
        } else if (eventCode == 4 && viewLoginStatus == 0) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
