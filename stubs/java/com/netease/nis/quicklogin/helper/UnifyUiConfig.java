// Stand-in for the NetEase one-click login SDK's authorization page settings (com.netease.nis.quicklogin,
// not served). The stand-in never shows that page, so the builder only takes the settings the app makes.
package com.netease.nis.quicklogin.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.netease.nis.quicklogin.listener.ClickEventListener;
import com.netease.nis.quicklogin.listener.LoginListener;
import com.netease.nis.quicklogin.utils.LoginUiHelper;

public class UnifyUiConfig {

    /**
     * Every setter here drops its argument and returns the builder, while the SDK's builder keeps
     * each value to lay out its authorization page.
     */
    public static class Builder {
        public Builder setStatusBarColor(int color) {
            return this;
        }

        public Builder setStatusBarDarkColor(boolean dark) {
            return this;
        }

        public Builder setNavigationIconDrawable(Drawable d) {
            return this;
        }

        public Builder setNavigationBackIconWidth(int w) {
            return this;
        }

        public Builder setNavigationBackIconHeight(int h) {
            return this;
        }

        public Builder setNavigationIconGravity(int g) {
            return this;
        }

        public Builder setNavigationIconMargin(int m) {
            return this;
        }

        public Builder setNavigationBackgroundColor(int c) {
            return this;
        }

        public Builder setNavigationHeight(int h) {
            return this;
        }

        public Builder setNavigationTitle(String t) {
            return this;
        }

        public Builder setNavigationTitleColor(int c) {
            return this;
        }

        public Builder setNavTitleSize(int s) {
            return this;
        }

        public Builder setLogoIconDrawable(Drawable d) {
            return this;
        }

        public Builder setLogoWidth(int w) {
            return this;
        }

        public Builder setLogoHeight(int h) {
            return this;
        }

        public Builder setLogoTopYOffset(int y) {
            return this;
        }

        public Builder setMaskNumberColor(int c) {
            return this;
        }

        public Builder setMaskNumberSize(int s) {
            return this;
        }

        public Builder setMaskNumberTopYOffset(int y) {
            return this;
        }

        public Builder setSloganSize(int s) {
            return this;
        }

        public Builder setSloganColor(int c) {
            return this;
        }

        public Builder setSloganTopYOffset(int y) {
            return this;
        }

        public Builder setPrivacyTextColor(int c) {
            return this;
        }

        public Builder setPrivacyProtocolColor(int c) {
            return this;
        }

        public Builder setPrivacySize(int s) {
            return this;
        }

        public Builder setPrivacyTopYOffset(int y) {
            return this;
        }

        public Builder setPrivacyTextMarginLeft(int m) {
            return this;
        }

        public Builder setPrivacyMarginLeft(int m) {
            return this;
        }

        public Builder setPrivacyMarginRight(int m) {
            return this;
        }

        public Builder setPrivacyState(boolean checked) {
            return this;
        }

        public Builder setCheckBoxGravity(int g) {
            return this;
        }

        public Builder setPrivacyTextGravityCenter(boolean center) {
            return this;
        }

        public Builder setPrivacyCheckBoxWidth(int w) {
            return this;
        }

        public Builder setPrivacyCheckBoxHeight(int h) {
            return this;
        }

        public Builder setCheckedImageDrawable(Drawable d) {
            return this;
        }

        public Builder setUnCheckedImageDrawable(Drawable d) {
            return this;
        }

        public Builder setPrivacyTextStart(String t) {
            return this;
        }

        public Builder setPrivacyTextStartSize(float s) {
            return this;
        }

        public Builder setPrivacyLineSpacing(float add, float mult) {
            return this;
        }

        public Builder setHidePrivacySmh(boolean hide) {
            return this;
        }

        public Builder setProtocolConnect(String t) {
            return this;
        }

        public Builder setUserProtocolConnect(String t) {
            return this;
        }

        public Builder setOperatorPrivacyAtLast(boolean last) {
            return this;
        }

        public Builder setProtocolText(String t) {
            return this;
        }

        public Builder setProtocolLink(String url) {
            return this;
        }

        public Builder setProtocol2Text(String t) {
            return this;
        }

        public Builder setProtocol2Link(String url) {
            return this;
        }

        public Builder setPrivacyTextEnd(String t) {
            return this;
        }

        public Builder setLoginBtnText(String t) {
            return this;
        }

        public Builder setLoginBtnTextSize(int s) {
            return this;
        }

        public Builder setLoginBtnTextColor(int c) {
            return this;
        }

        public Builder setLoginBtnWidth(int w) {
            return this;
        }

        public Builder setLoginBtnHeight(int h) {
            return this;
        }

        public Builder setLoginBtnBackgroundDrawable(Drawable d) {
            return this;
        }

        public Builder setLoginBtnTopYOffset(int y) {
            return this;
        }

        public Builder setClickEventListener(ClickEventListener l) {
            return this;
        }

        public Builder setLoginListener(LoginListener l) {
            return this;
        }

        public Builder addCustomView(View view, String viewId, int positionType, LoginUiHelper.CustomViewListener listener) {
            return this;
        }

        /**
         * The config built here carries none of the settings, and the context goes unused.
         */
        public UnifyUiConfig build(Context context) {
            return new UnifyUiConfig();
        }
    }
}
