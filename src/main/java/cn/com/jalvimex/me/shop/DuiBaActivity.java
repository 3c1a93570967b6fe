/*
 * Opens the score shop without showing a page of its own. It reads an optional "redirect" query
 * parameter from the launching URI and sends it to the "/api/duiba/score_mall_login" API while a
 * load view covers the placeholder. On success it passes the returned URL as the "data" extra to
 * the real-shop route and closes itself. On failure it stays open and the load view shows the
 * error state.
 */
package cn.com.jalvimex.me.shop;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalvimex.biz.core.DailyActivity;
import cn.com.jalvimex.biz.core.nav.MakeLogin;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APICallBack;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.biz.core.network.compatible.LoadViewHolder;
import cn.com.jalvimex.biz.core.ui.toolsbar.BIZTopBarFactory;
import cn.com.jalvimex.me.R;
import cn.torvavel.android.statusbar.StatusBarManager;

import com.selrovel.core.utils.DisplayUtils;

public class DuiBaActivity extends DailyActivity implements MakeLogin {

    @Override
    public void finish() {
        // A zero-zero transition means closing this intermediate screen plays no exit animation.
        overridePendingTransition(0, 0);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dui_ba);
        StatusBarManager.getInstance().apply(this);
        View reloadView = findViewById(R.id.user_center_dui_ba_temp_view);
        // Stays null when the intent has no data URI or the URI has no "redirect" parameter; it is
        // still passed to exe below and becomes args[0].
        String redirectUrl = null;
        if (getIntent() != null && getIntent().getData() != null) {
            redirectUrl = getIntent().getData().getQueryParameter("redirect");
        }
        // This holder is bound to the task below and is switched to its failed state in onError,
        // so a failed request leaves this screen showing the error.
        LoadViewHolder loadViewHolder = replaceLoad(reloadView);
        new APIGetTask<ScoreShopResponse.DataBean>(new APICallBack<ScoreShopResponse.DataBean>() {
            @Override
            public void onSuccess(ScoreShopResponse.DataBean data) {
                Bundle bundle = new Bundle();
                // The "data" key is the extra that ShopBrowserActivity.initUrl reads when no saved
                // state exists.
                bundle.putString("data", data.url);
                Nav.with(DuiBaActivity.this).setExtras(bundle).toPath(DisplayUtils.getString(R.string.router_path_user_center_score_real_shop));
                // Finishing after navigation removes this screen, so going back from the shop does
                // not land on it.
                DuiBaActivity.this.finish();
            }

            @Override
            public void onError(String errorReason, int errorCode) {
                super.onError(errorReason, errorCode);
                loadViewHolder.showFailed(errorCode);
            }
        }) {
            @Override
            public void onSetupParams(Object... args) {
                // args[0] is the redirect value given to exe, so it may be null; the no_cache
                // policy is requested for this login call.
                put("redirect", args[0]);
                cachePolicy("no_cache");
            }

            @Override
            public String getApi() {
                return "/api/duiba/score_mall_login";
            }
        }.setTag(this).bindLoadViewHolder(loadViewHolder).exe(redirectUrl);
    }

    @Override
    protected View onCreateTopBar(ViewGroup parent) {
        return BIZTopBarFactory.createDefaultWhiteNoTitle(parent, DuiBaActivity.this).getView();
    }

    @Override
    public boolean isShowTopBar() {
        return true;
    }
}
