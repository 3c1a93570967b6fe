/*
 * Turns an optional "redirect" query parameter on the launching URI into a score-mall page: it
 * requests the score-mall login endpoint and opens the returned URL in the shop browser route. The
 * activity then finishes on success and on error, so it is only a passing step. Both callbacks
 * first check that the activity is still alive, because the response can arrive after it has been
 * closed.
 */
package cn.com.jalvimex.me.activity.shop;

import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.nav.MakeLogin;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.bean.ScoreShopResponse;

import com.selrovel.core.base.TransparentActivity;
import com.selrovel.core.utils.UIExtKt;

public class DuiBaActivity extends TransparentActivity implements
        MakeLogin {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays null when the intent has no data URI or the URI has no "redirect" parameter. In
        // that case onSetupParams leaves the parameter out of the request.
        String redirect = null;
        if (getIntent() != null && getIntent().getData() != null) {
            redirect = getIntent().getData().getQueryParameter("redirect");
        }
        // The request built here is set below to cache mode "force_network" with cache age 0, then
        // executed with redirect as its only argument.
        new APIGetTask(new APIExpandCallBack<ScoreShopResponse>() {
            @Override
            public void onSuccess(ScoreShopResponse data) {
                if (!UIExtKt.isActivityAlive(DuiBaActivity.this)) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The key "data" is the extra that ShopBrowserActivity.initArgs reads first as the
                // page URL.
                bundle.putString("data", data.url);
                Nav.with(DuiBaActivity.this).setExtras(bundle).
                        to(getString(R.string.router_path_user_center_score_real_shop));
                DuiBaActivity.this.finish();
            }

            @Override
            public void onError(int code, @Nullable String error) {
                super.onError(code, error);
                if (!UIExtKt.isActivityAlive(DuiBaActivity.this)) {
                    return;
                }
                DuiBaActivity.this.finish();
            }
        }) {
            @Override
            public String getApi() {
                return "/api/duiba/score_mall_login";
            }

            @Override
            public void onSetupParams(@Nullable Object... params) {
                // Only a non-null first argument is sent as "redirect". A null array, an empty one
                // or a null first element sends the request without it.
                if (params == null) {
                    return;
                }
                if (params.length == 0) {
                    return;
                }
                if (params[0] != null) {
                    put("redirect", params[0]);
                }
            }
        }.cacheMode("force_network").cacheAge(0).exe(redirect);
    }
}
