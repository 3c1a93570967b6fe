package cn.com.jalvimex.me.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;

import androidx.core.content.ContextCompat;

import cn.com.jalvimex.biz.core.network.compatible.APIManager;
import cn.com.jalvimex.me.R;

/**
 * 登录页的协议文字：《用户协议》和《隐私政策》可点击打开对应页面
 */
public class PrivacyUtil {

    /** "我已阅读并同意《用户协议》和《隐私政策》" */
    public static CharSequence getAgreementText(Context context) {
        return build(context, "我已阅读并同意");
    }

    /** "登录即代表同意《用户协议》和《隐私政策》" */
    public static CharSequence buildAgreementText(Context context) {
        return build(context, "登录即代表同意");
    }

    private static CharSequence build(Context context, String lead) {
        int color = ContextCompat.getColor(context, R.color.color_main);
        SpannableStringBuilder text = new SpannableStringBuilder(lead);
        append(text, "《用户协议》", APIManager.getAgreementUrl(context), color);
        text.append("和");
        append(text, "《隐私政策》", APIManager.getLicenseUrl(context), color);
        return text;
    }

    private static void append(SpannableStringBuilder text, String label, String url, int color) {
        int start = text.length();
        text.append(label);
        text.setSpan(new URLSpan(url), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(color), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
