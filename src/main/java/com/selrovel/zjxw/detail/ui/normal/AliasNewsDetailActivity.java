/*
 * Reopens the incoming link over https through Nav and then closes itself, so no UI of its own is
 * shown.
 */
package com.selrovel.zjxw.detail.ui.normal;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.nav.Nav;

/**
 * Describe:以 https 打开链接，跳转并关闭
 */
public class AliasNewsDetailActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the scheme is replaced; the host, path, query and fragment carry over unchanged.
        Uri uri = getIntent().getData()
                .buildUpon()
                .scheme("https")
                .build();
        Nav.with(this).to(uri.toString());
        finish();
    }
}
