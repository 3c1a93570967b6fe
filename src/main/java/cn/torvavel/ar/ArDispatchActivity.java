/*
 * Resolves an AR deep link by reading ar_id and message from the intent URI. It fetches DataARInfo
 * through ArInfoTask. A nonzero status forwards the id, hint and data to the native AR scan route
 * under the KEY_ constants, which ArActivity reads back. The activity keeps the screen on and
 * finishes after a missing id, a fetched result, or an error, as long as it is still alive.
 */
package cn.torvavel.ar;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.torvavel.ar.bean.DataARInfo;

import com.selrovel.core.base.TransparentActivity;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.ZBToast;

public class ArDispatchActivity extends TransparentActivity {
    /**
     * Extra keys shared with ArActivity, which reads the same three values.
     */
    public static final String KEY_AR_ID = "key_ar_id";
    public static final String KEY_AR_HINT = "key_ar_hint";
    public static final String KEY_AR_DATA = "key_ar_data";

    public String arId;
    public String hint;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.module_ar_activity_dispatch);
        handleIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new link.
        setIntent(intent);
        handleIntent(intent);
    }

    public final void handleIntent(Intent intent) {
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                // Only overwritten when a URI is present. A new intent without data keeps the
                // previous arId and requests it again, while a URI lacking a parameter sets that
                // field to null.
                arId = uri.getQueryParameter("ar_id");
                hint = uri.getQueryParameter("message");
            }
        }
        if (TextUtils.isEmpty(arId)) {
            ZBToast.showShortTextToast(this, "哎呀~AR内容不见啦!");
            finish();
        } else {
            requestArInfo();
        }
    }

    private void requestArInfo() {
        // Captured before the asynchronous call, so an onNewIntent during the request cannot
        // change the extras this response forwards.
        final String requestArId = arId;
        final String requestHint = hint;
        new ArInfoTask(new APIExpandCallBack<DataARInfo>() {
            @Override
            public void onSuccess(DataARInfo data) {
                // Skips the toast, navigation and finish if the activity was destroyed while
                // waiting.
                if (!UIExtKt.isActivityAlive(ArDispatchActivity.this)) {
                    return;
                }
                if (data == null) {
                    ZBToast.showShortTextToast(ArDispatchActivity.this, "哎呀~AR内容不见啦!");
                } else {
                    // Status 0 counts as unavailable; for example, status 1 forwards to the scan
                    // route, while 0 only shows the toast.
                    if (data.getStatus() != 0) {
                        Bundle extras = new Bundle();
                        extras.putString(KEY_AR_ID, requestArId);
                        extras.putString(KEY_AR_HINT, requestHint);
                        extras.putSerializable(KEY_AR_DATA, data);
                        Nav.with(ArDispatchActivity.this)
                                .setExtras(extras)
                                .to(getString(R.string.router_path_native_ar_scan_real));
                    } else {
                        ZBToast.showShortTextToast(ArDispatchActivity.this, "哎呀~AR内容不见啦!");
                    }
                }
                // Reached for a null result, a zero status and a forwarded result alike.
                finish();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // The base callback runs its own error handling before the liveness check.
                super.onError(errorCode, errorMessage);
                if (!UIExtKt.isActivityAlive(ArDispatchActivity.this)) {
                    return;
                }
                ZBToast.showShortTextToast(ArDispatchActivity.this, getString(R.string.module_core_load_error_tip));
                finish();
            }
        }, arId).exe();
    }
}
