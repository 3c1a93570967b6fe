/*
 * Routes a live link to one of two native horizontal live screens from a transparent activity.
 * onCreate finishes at once when the intent has no data. Otherwise it asks the server for the live
 * info and replaces only the path of the incoming URI. It then hands that URI, with the intent's
 * extras, to Nav and finishes. A live room that is live now with at least one stream goes to the
 * chat room path, and anything else, including a failed request, goes to the live detail path.
 */
package com.selrovel.zjxw.detail.ui.video;

import android.net.Uri;
import android.os.Bundle;

import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APICallBack;

import com.selrovel.core.base.TransparentActivity;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.zjxw.detail.R;

import zjol.com.cn.player.bean.VerticalLiveResponse;
import zjol.com.cn.player.task.LiveInfoRequest;

public class HorizontalLiveJumpControllerActivity extends TransparentActivity {

    private String liveId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() == null || getIntent().getData() == null) {
            finish();
        } else {
            loadLiveInfo();
        }
    }

    /**
     * Both request callbacks end here. Finishing right after navigating removes this empty screen
     * once the target opens.
     */
    private void navigateToPath(Uri.Builder builder) {
        Bundle bundle = getIntent().getExtras();
        Nav.with(this)
                .setExtras(bundle)
                .toPath(builder.toString());
        finish();
    }

    private void loadLiveInfo() {
        Uri uri = getIntent().getData();
        if (uri != null) {
            liveId = uri.getQueryParameter("");
            // The builder starts as a copy of the incoming URI, so scheme, host and query
            // parameters are kept and the callbacks change only the path.
            Uri.Builder builder = uri.buildUpon();
            new LiveInfoRequest(new APICallBack<VerticalLiveResponse>() {
                @Override
                public void onSuccess(VerticalLiveResponse data) {
                    // The chat room path needs every check to pass: a nonzero live_room_type,
                    // live_status equal to 1, and a non-null first entry in a non-empty stream
                    // list. Any single failed check falls through to the detail path.
                    if (data != null
                            && data.getArticle() != null
                            && data.getArticle().getLive_room_type() != 0
                            && data.getArticle().getLive_status() == 1
                            && data.getArticle().getNative_live_info() != null
                            && data.getArticle().getNative_live_info().getStream_infos() != null
                            && data.getArticle().getNative_live_info().getStream_infos().size() > 0
                            && data.getArticle().getNative_live_info().getStream_infos().get(0) != null
                    ) {
                        builder.path(DisplayUtils.getString(R.string.router_path_native_horizontal_live_chat_room));
                    } else {
                        builder.path(DisplayUtils.getString(R.string.router_path_native_horizontal_live_detail));
                    }
                    navigateToPath(builder);
                }

                @Override
                public void onError(String msg, int code) {
                    // A failed request still navigates, to the detail path, so the activity never
                    // stays open waiting.
                    builder.path(DisplayUtils.getString(R.string.router_path_native_horizontal_live_detail));
                    navigateToPath(builder);
                }
            }).setTag(this).exe(liveId, "1", true);
        } else {
            finish();
        }
    }
}
