/*
 * Picks a player page for an incoming video link and forwards to it. The forwarded link keeps the
 * scheme, authority and query, minus the language parameter. getTargetUrl chooses the path from
 * the channel code, jump mode, language, a "/series.html" suffix, isVertical and the page_from
 * extra. onCreate then rebuilds the uri, copies the channel code into the extras and calls Nav. It
 * finishes whether or not a link was present.
 */
package com.selrovel.zjxw.detail.ui.video;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.jalvimex.biz.core.nav.Nav;

import java.util.Set;

public class VideoJumpControllerActivity extends Activity {

    private static final String VALUE_ONE = "1";
    private static final String VALUE_TRUE = "1";
    private static final String JUMP_MODE_KEY = "video_jump_mode";
    private static final String IS_VERTICAL_KEY = "isVertical";
    private static final String LANGUAGE_KEY = "language";

    /**
     * Later checks override earlier ones: series first, then jump mode "1", then isVertical "1",
     * then page_from. For example, language=en with isVertical=1 yields
     * "player/english/fullscreen/vertical". A non-series link with neither flag keeps
     * "/detail/video.html".
     */
    private String getTargetUrl(Uri uri) {
        //当频道为daguan时，跳转到大观频道播放器
        String channelCode = uri.getQueryParameter("home_page_channel_code");
        boolean isDaguan = TextUtils.equals(channelCode, "daguan");
        //1.判断是否开启替换
        String videoJumpMode = uri.getQueryParameter(JUMP_MODE_KEY);
        String path = "/detail/video.html";
        String language = uri.getQueryParameter(LANGUAGE_KEY);
        boolean isEnglish = TextUtils.equals("en", language);
        boolean isSeries = uri.getPath().endsWith("/series.html");
        if (isSeries) {
            path = "/player/fullscreen/vertical";
        }
        //开启替换
        if (VALUE_ONE.equals(videoJumpMode)) {
            if (isDaguan) {
                path = "player/daguan/fullscreen/vertical";
            } else if (isEnglish) {
                path = "player/english/fullscreen/vertical";
            } else {
                path = "/player/fullscreen/vertical";
            }
        }

        //2.判断是否是竖屏还是横屏
        String isVertical = uri.getQueryParameter(IS_VERTICAL_KEY);
        String targetPath = path;
        // This branch repeats the daguan, English and default choice of the jump mode branch, so
        // either flag alone selects the fullscreen vertical player.
        if (TextUtils.equals(VALUE_TRUE, isVertical)) {
            if (isDaguan) {
                path = "player/daguan/fullscreen/vertical";
            } else if (isEnglish) {
                path = "player/english/fullscreen/vertical";
            } else {
                path = "/player/fullscreen/vertical";
            }
        }
        targetPath = path;
        Intent intent = getIntent();
        String pageFrom = "";
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                pageFrom = extras.getString("page_from");
            }
        }
        //如果是专题详情点击视频，跳专题详情页全屏，特殊处理
        if (TextUtils.equals("key_page_normal_topic_home", pageFrom)) {
            targetPath = "/topic/TopicVerticalFullScreenActivity";
        }
        return targetPath;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null && getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            String path = getTargetUrl(uri);
            Set<String> queryParameterNames = uri.getQueryParameterNames();
            // Parameters are re-added one by one so that language can be dropped. The names come
            // from a Set and getQueryParameter returns only the first value, so ?tag=a&tag=b
            // becomes ?tag=a.
            Uri.Builder builder = uri.buildUpon().clearQuery();
            for (String queryParameterName : queryParameterNames) {
                if (!LANGUAGE_KEY.equals(queryParameterName)) {
                    builder.appendQueryParameter(queryParameterName
                            , uri.getQueryParameter(queryParameterName));
                }
            }
            uri = builder.build();
            // Reapplies authority, scheme and the filtered query on the same builder and swaps in
            // the chosen path.
            builder.authority(uri.getAuthority())
                    .scheme(uri.getScheme())
                    .path(path)
                    .encodedQuery(uri.getEncodedQuery());

            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                extras = new Bundle();
            }
            // Read from the rebuilt uri, which still holds this parameter because only language
            // was removed. The value is null if the link had none.
            extras.putString("home_page_channel_code", uri.getQueryParameter("home_page_channel_code"));
            Nav.with(this)
                    .setExtras(extras)
                    .toPath(builder.toString());//调用跳转接口
            finish();
        } else {
            finish();
        }
    }
}
