/*
 * Shows a frameless, non-cancelable dialog whose body is a web page loaded from a URL passed in
 * through newInstance. The URL is stored under "url", read in onCreate, and loaded in initView
 * through a CommonWebView with a TMJSBridge and a TMStrategy subclass. That subclass drives a
 * loading dialog, the hidden web view and a placeholder with loading, error and retry states.
 * onDestroyView closes any loading dialog still open and destroys the web view.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.DialogFragment;

import org.jetbrains.annotations.NotNull;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.databinding.ModuleBizDialogVideoRedPacketBinding;
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils;
import cn.com.jalvimex.biz.core.web.TMJSBridge;
import cn.com.jalvimex.biz.core.web.TMStrategy;

import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.SystemBarUtils;

import kotlin.Unit;

/**
 * 视频红包的dialog
 */
public class VideoRedPacketDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Set in onCreateView; onViewCreated, the click handler and onDestroyView all reach the views
     * through it.
     */
    private ModuleBizDialogVideoRedPacketBinding mBinding;
    private String mRedPacketUrl;

    public static VideoRedPacketDialogFragment newInstance(String redPacketUrl) {
        Bundle args = new Bundle();
        args.putString("url", redPacketUrl);
        VideoRedPacketDialogFragment dialog = new VideoRedPacketDialogFragment();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.ZBCommonDialog);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Stays null if no arguments were set; it is passed unchanged to loadUrl.
            mRedPacketUrl = arguments.getString("url");
        }
    }

    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public View onCreateView(@NonNull @NotNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        mBinding = ModuleBizDialogVideoRedPacketBinding.inflate(inflater,container,false);
        return mBinding.getRoot();
    }

    /**
     * Runs from onViewCreated, once the binding exists. The loading dialog shown here is closed
     * by the first onPageFinished, or by onDestroyView if the view goes first.
     */
    public void initView() {
        mBinding.ivClose.setOnClickListener(this);
        LoadingDialogUtils.newInstance().showLoading(getActivity());
        // The strategy callbacks tie page progress to the placeholder and the loading dialog.
        TMStrategy mTMStrategy = new TMStrategy(mBinding.webView) {
            @Override
            public void onPageFinished(String url) {
                super.onPageFinished(url);
                mBinding.loadPlaceholder.hide();
                // Visibility acts as a once-only flag: the first finished page makes the web view
                // VISIBLE, so later reloads only hide the placeholder and do not dismiss the
                // loading dialog again.
                if (mBinding.webView.getVisibility() != View.VISIBLE) {
                    LoadingDialogUtils.newInstance().dismissLoadingDialog();
                    mBinding.webView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onProgressChanged(int newProgress) {
                super.onProgressChanged(newProgress);
                // The isLoading() check leaves a placeholder in any other state, such as the error
                // state, untouched at 100 percent.
                if (newProgress == 100 && mBinding.loadPlaceholder.isLoading()) {
                    mBinding.loadPlaceholder.hide();
                }
            }

            @Override
            public void onReceivedError(int errorCode, @Nullable String description) {
                // Switches the placeholder to its error view; the retry listener below returns it
                // to loading and reloads.
                mBinding.loadPlaceholder.showError();
            }
        };
        // The bridge and strategy are attached before loadUrl, so the first load already reports
        // through mTMStrategy.
        mBinding.webView.setJSBridge(new TMJSBridge(mBinding.webView));
        mBinding.webView.setStrategy(mTMStrategy);
        mBinding.webView.setBackgroundColor(Color.TRANSPARENT);
        mBinding.webView.loadUrl(mRedPacketUrl);
        // The listener returns Unit.INSTANCE because it is a Kotlin function type returning Unit.
        mBinding.loadPlaceholder.setOnRetryClickListener(() -> {
            mBinding.loadPlaceholder.showLoading();
            mBinding.webView.reload();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) return;
        // Back and outside taps do nothing; only ivClose, through onClick, dismisses the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window == null) return;
        window.setBackgroundDrawable(new ColorDrawable(0));
        // Zeroing the decor padding, with MATCH_PARENT width, lets the content reach both screen
        // edges.
        window.getDecorView().setPadding(0,0,0,0);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowCompat.setDecorFitsSystemWindows(window, false);
        SystemBarUtils.setNavigationBarLightMode(window, false);
    }

    @Override
    public void onClick(View v) {
        if (ClickTracker.isFastClick()) {
            return;
        }

        // Compares by identity against the bound close view, the only view given this listener.
        if(v == mBinding.ivClose){
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDestroyView() {
        // A web view that is still not visible means no page finished, so the loading dialog shown
        // in initView is still open.
        if (mBinding.webView.getVisibility() != View.VISIBLE) {
            LoadingDialogUtils.newInstance().dismissLoadingDialog();
        }
        // Destroyed before super.onDestroyView so the web view is released while the binding still
        // holds it.
        mBinding.webView.destroy();
        super.onDestroyView();
    }
}
