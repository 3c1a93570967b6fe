/*
 * Shows the about screen. onCreate first runs initView, which binds the views, loads a rounded
 * logo, adds a debug long-press in debug builds and makes the filing number text open BEIAN_URL.
 * It then runs initData, which writes the app version and requests the about data to swap in a
 * remote QR code. The QR image uses a bundled QR drawable as both placeholder and error image, so
 * a code is still shown when the request or the image load fails.
 */
package cn.com.jalvimex.me.activity.common;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.bean.AboutResponse;
import cn.com.jalvimex.me.task.AboutTask;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.glide.GlideRequest;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;

/**
 * 关于
 *
 */
public class AboutActivity extends LifecycleActivity {
    /**
     * Page opened through the in-app router when the filing number text is tapped.
     */
    public static final String BEIAN_URL = "https://beian.miit.gov.cn/#/home";

    public ImageView qrCodeImage;
    public TextView versionText;
    public ImageView logoImage;
    public TextView filingNumberText;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_me_activity_about);
        // initView must run before initData, because initData writes into versionText and its
        // callback loads into qrCodeImage, and both are found in initView.
        initView();
        initData();
    }

    private void initData() {
        new AboutTask(new APIExpandCallBack<AboutResponse>() {

            @Override
            public void onSuccess(AboutResponse bean) {
                // The request finishes asynchronously, so the image load is skipped once the
                // activity is no longer alive.
                if (!UIExtKt.isAlive(AboutActivity.this)) return;
                //展示信息
                if (bean != null && bean.about != null) {
                    String qrCodeUrl = bean.about.qr_code_url;
                    GlideApp.with(qrCodeImage).load(qrCodeUrl)
                            .apply(AppGlideOptions.fitCenterPlaceholders(R.mipmap.module_me_ic_app_qr_code, R.mipmap.module_me_ic_app_qr_code))
                            .into(qrCodeImage);
                }
            }
        }).exe();
        // Runs right after the request starts, not in its callback, so the version shows even when
        // the request fails.
        versionText.setText(String.format("version %s", AppUtils.getVersionName(this)));
    }

    private void initView() {
        qrCodeImage = findViewById(R.id.iv_qrcode);
        versionText = findViewById(R.id.tv_version);
        logoImage = findViewById(R.id.iv_logo);
        filingNumberText = findViewById(R.id.tv_flings_num);

        //使用glide变换
        GlideRequest<Drawable> glide = GlideApp.with(logoImage).load(R.mipmap.module_core_ic_no_round_app_logo);
        // CenterCrop runs before RoundedCorners, so the logo first fills its bounds and then has
        // 10dp corners cut from the cropped image.
        glide
                .transform(new CenterCrop(), new RoundedCorners(UIUtils.getDimensionPixelSize(this, R.dimen.dp_10)))
                .into(logoImage);

        // 长按进入调试页面
        if (UIUtils.isDebug()) {
            // Only debug builds get the long-press. openDebugPage returns true, so the long-press
            // is consumed.
            logoImage.setOnLongClickListener(this::openDebugPage);
        }

        filingNumberText.setOnClickListener(v -> {
            // Repeated fast taps are dropped so the page is not opened twice.
            if (ClickTracker.isFastClick()) return;

            Bundle bundle = new Bundle();
            bundle.putBoolean("is_show_share", false);
            Nav.with(this)
                    .setExtras(bundle)
                    .to(BEIAN_URL);
        });
    }

    /**
     * Shows a toast, then routes to the debug page path held in resources. Returning true marks
     * the long-press as handled.
     */
    public final boolean openDebugPage(View v) {
        ZBToast.showShort(this, "长按首页搜索框可进入调试页面");
        Nav.with(v.getContext())
                .to(getString(R.string.router_path_user_center_debug));
        return true;
    }
}
