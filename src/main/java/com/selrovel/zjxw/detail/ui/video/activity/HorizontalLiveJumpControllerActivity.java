/*
 * Acts as an invisible relay that decides which horizontal live screen to open for an incoming
 * deep link, then closes itself. onCreate requires intent data, otherwise it finishes at once.
 * routeToLiveDetail reads the id, from_channel and top_id query parameters and requests the
 * article with site "1". The response, or an error, selects a router path on a copy of the
 * incoming URI. navigateTo then opens that URI with the original extras and finishes.
 */
package com.selrovel.zjxw.detail.ui.video.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import cn.com.jalvimex.biz.core.model.ArticleDetailBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.ArticleDetailTask;
import cn.com.jalvimex.biz.core.utils.NewsUtils;

import com.selrovel.core.base.TransparentActivity;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.zjxw.detail.R;

public class HorizontalLiveJumpControllerActivity extends TransparentActivity {

    /**
     * Static bridge that the anonymous callback uses to reach navigateTo on the enclosing
     * activity.
     */
    public static void openRoute(HorizontalLiveJumpControllerActivity activity, Uri.Builder builder) {
        activity.navigateTo(builder);
    }

    private void routeToLiveDetail() {

        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri != null) {
            String id = uri.getQueryParameter("id");
            String channel = uri.getQueryParameter("from_channel");
            String topId = uri.getQueryParameter("top_id");
            String site = "1";
            String subChannelId = null;
            // buildUpon copies scheme, authority and query, so only the path is swapped below and
            // the target screen receives the same query parameters.
            Uri.Builder builder = uri.buildUpon();
            new ArticleDetailTask(new APIExpandCallBack<ArticleDetailBean>() {
                @Override
                public void onSuccess(ArticleDetailBean result) {
                    // The response can arrive after the activity is gone; in that case nothing is
                    // opened.
                    if (!UIExtKt.isActivityAlive(HorizontalLiveJumpControllerActivity.this)) {
                        return;
                    }

                    // 正在直播且有可用的直播流时进入直播聊天室，否则进入直播详情
                    if (result != null && result.getArticle() != null && result.getArticle().getLive_room_type() != 0 && result.getArticle().getLive_status() == 1
                            && result.getArticle().getNative_live_info() != null && result.getArticle().getNative_live_info().getStream_infos() != null
                            && !result.getArticle().getNative_live_info().getStream_infos().isEmpty() && result.getArticle().getNative_live_info().getStream_infos().get(0) != null) {
                        builder.path(getString(R.string.router_path_native_horizontal_live_chat_room));
                    } else {
                        builder.path(getString(R.string.router_path_native_horizontal_live_detail));
                    }
                    openRoute(HorizontalLiveJumpControllerActivity.this, builder);
                }

                @Override
                public void onError(int code, String msg) {
                    if (!UIExtKt.isActivityAlive(HorizontalLiveJumpControllerActivity.this)) {
                        return;
                    }

                    // Any request error still lands the user on the live detail path rather than
                    // leaving a blank screen.
                    builder.path(getString(R.string.router_path_native_horizontal_live_detail));
                    openRoute(HorizontalLiveJumpControllerActivity.this, builder);
                }
            }).exe(id, channel, topId, site, subChannelId, Boolean.TRUE, NewsUtils.getShowChannel(intent.getExtras()));


        } else {
            finish();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null && getIntent().getData() != null) {
            routeToLiveDetail();
        } else {
            finish();
        }
    }

    public final void navigateTo(Uri.Builder builder) {
        // The original extras are forwarded unchanged, and finish removes this transparent screen
        // so Back skips it.
        Bundle extras = getIntent().getExtras();
        Nav.with(this).setExtras(extras).to(builder.toString());
        finish();
    }
}
