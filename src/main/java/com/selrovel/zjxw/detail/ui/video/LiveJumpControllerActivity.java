/*
 * Rewrites an incoming live link to a vertical or normal live page, forwards it, and then finishes
 * without showing anything. An isVertical parameter equal to "1" picks "/player/vertical/live";
 * any other value, or none, picks "/live/normal/detail.html".
 */
package com.selrovel.zjxw.detail.ui.video;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.jalvimex.biz.core.nav.Nav;

public class LiveJumpControllerActivity extends Activity {

    private static final String VALUE_TRUE = "1";
    private static final String KEY_IS_VERTICAL = "isVertical";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null && getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            String isVertical = uri.getQueryParameter(KEY_IS_VERTICAL);
            // buildUpon copies the whole uri, so only the path changes. For example, a link ending
            // ?id=5&isVertical=1 goes to /player/vertical/live?id=5&isVertical=1.
            Uri.Builder builder = uri.buildUpon();
            if (TextUtils.equals(VALUE_TRUE, isVertical)) {
                builder.path("/player/vertical/live");

            } else {
                builder.path("/live/normal/detail.html");
            }
            Bundle extras = getIntent().getExtras();
            // Missing extras become an empty Bundle, so Nav always receives one.
            if (extras == null) {
                extras = new Bundle();
            }
            Nav.with(this)
                    .setExtras(extras)
                    .toPath(builder.toString());//调用跳转接口
            finish();
        } else {
            finish();
        }
    }
}
