/*
 * Shows a web page in a non-cancelable, frameless dialog sized from a ZBJTOpenLinkBean. The bean
 * travels as a Serializable under "data", is read in onCreate, and supplies the link loaded in
 * initView and the width and height ratios applied in onStart. A missing bean dismisses the dialog
 * in onCreate, and onViewCreated and onStart skip their work for it. The TMStrategy subclass
 * closes the loading dialog on the first finished page, and onDestroyView closes it if no page
 * ever finished.
 */
package cn.com.jalvimex.biz.core.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.DialogFragment;

import org.jetbrains.annotations.NotNull;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils;
import cn.com.jalvimex.biz.core.web.TMJSBridge;
import cn.com.jalvimex.biz.core.web.TMStrategy;

import com.common.bridge.bean.ZBJTOpenLinkBean;
import com.common.bridge.widget.CommonWebView;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.SerializableCompat;
import com.selrovel.core.utils.SystemBarUtils;
import com.selrovel.core.utils.UIUtils;

/**
 * webView 的dialog
 */
public class WebDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Assigned in initView; it stays null when the bean was missing, which onDestroyView checks.
     */
    private CommonWebView mWebView;

    private ZBJTOpenLinkBean mOpenLinkBean;

    /**
     * Static accessor the anonymous TMStrategy uses, with WebDialogFragment.this, to reach
     * mWebView.
     */
    public static CommonWebView getWebView(WebDialogFragment fragment) {
        return fragment.mWebView;
    }

    public static WebDialogFragment newInstance(ZBJTOpenLinkBean openLinkBean) {
        Bundle args = new Bundle();
        args.putSerializable("data", openLinkBean);
        WebDialogFragment dialog = new WebDialogFragment();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.ZBCommonDialog);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mOpenLinkBean = SerializableCompat.getSerializableFromBundle(arguments, "data", ZBJTOpenLinkBean.class);
            // The dismiss only asks to close; the null checks in onViewCreated and onStart keep
            // the lifecycle calls that still run from using the bean.
            if (null == mOpenLinkBean) {
                dismissAllowingStateLoss();
            }
        }
    }

    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public View onCreateView(@NonNull @NotNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_biz_dialog_web, container, false);
    }

    public void initView(@NonNull @NotNull View view) {
        //关闭按钮
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        //web页面
        mWebView = view.findViewById(R.id.web_view);
        // Paired with the dismiss in onPageFinished or, if no page ever finishes, in
        // onDestroyView.
        LoadingDialogUtils.newInstance().showLoading(getActivity());
        TMStrategy mTMStrategy = new TMStrategy(mWebView){
            @Override
            public void onPageFinished(String url) {
                super.onPageFinished(url);
                // Visibility is the once-only flag: after the first finished page makes the view
                // VISIBLE, later finishes skip the dismiss.
                if (getWebView(WebDialogFragment.this).getVisibility() != View.VISIBLE) {
                    LoadingDialogUtils.newInstance().dismissLoadingDialog();
                    getWebView(WebDialogFragment.this).setVisibility(View.VISIBLE);
                }
            }
        };

        // The bridge and strategy are set before loadUrl so the first load reports through
        // mTMStrategy.
        mWebView.setJSBridge(new TMJSBridge(mWebView));
        mWebView.setStrategy(mTMStrategy);
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mWebView.loadUrl(mOpenLinkBean.getLink());
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        // Without a bean there is no link to load, so the view stays uninitialised and mWebView
        // stays null.
        if (mOpenLinkBean == null) {
            return;
        }
        initView(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        // With no dialog, window or bean there is nothing to size.
        if (getDialog() == null || getDialog().getWindow() == null || mOpenLinkBean == null) {
            return;
        }
        // A non-positive bean value falls back to the default ratio; for example, a width of 0 on
        // a 1080-pixel screen gives (int)(1080 * 0.9) = 972 pixels.
        double widthRatio = mOpenLinkBean.getWidth() > 0 ? mOpenLinkBean.getWidth() : 0.9;
        // Likewise a height of 0 on a 2000-pixel full screen height gives (int)(2000 * 0.7) = 1400
        // pixels.
        double heightRatio = mOpenLinkBean.getHeight() > 0 ? mOpenLinkBean.getHeight() : 0.7;
        Dialog dialog = getDialog();
        dialog.setCancelable(false); //按返回键是否取消
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params;
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));//设置窗口背景透明
        params = window.getAttributes();
        params.width = (int) (UIUtils.getScreenWidth(getActivity()) * widthRatio);
        params.height = (int) (UIUtils.getFullScreenHeight(getActivity()) * heightRatio);
        // The attributes are written back so the computed width and height apply to the window.
        window.setAttributes(params);

        // Passing false lets the window draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        SystemBarUtils.setNavigationBarLightMode(window, false);

    }

    @Override
    public void onClick(View v) {
        if (ClickTracker.isFastClick()) {
            return;
        }

        // Matches by view id; the close button is the only view given this listener.
        if(v.getId() == R.id.iv_close){
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDestroyView() {
        // Null when initView never ran, because the bean was missing.
        if (mWebView != null) {
            if (mWebView.getVisibility() != View.VISIBLE) {
                LoadingDialogUtils.newInstance().dismissLoadingDialog();
            }
            mWebView.destroy();
        }
        super.onDestroyView();
    }
}
