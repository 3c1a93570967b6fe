/*
 * Shows a full-width dialog that uses a red packet by id and then displays the page the server
 * returns in a WebView. onViewCreated sets up the WebView strategy and the retry handler, then
 * initData sends UseRedPacketTask with redPacketId. A response with a URL broadcasts
 * ACTION_OPEN_RED_PACKET locally and loads that URL, and the page-finished callback swaps the
 * loading image for the web content. A failure at either stage shows the placeholder's error
 * state, and its retry repeats whichever stage failed; tearing down the view also finishes the
 * host activity.
 */
package cn.com.jalvimex.me.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.web.TMJSBridge;
import cn.com.jalvimex.biz.core.web.TMStrategy;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.bean.UseRedPacketResponse;
import cn.com.jalvimex.me.databinding.ModuleMeDialogRedPacketBinding;
import cn.com.jalvimex.me.task.UseRedPacketTask;

import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.SystemBarUtils;
import com.selrovel.core.utils.UIExtKt;

import kotlin.Unit;

/**
 * 有红包弹框
 */
public class RedPacketDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Local broadcast action, sent once a red packet response carries a page URL and before that
     * page is loaded.
     */
    public static final String ACTION_OPEN_RED_PACKET = "open_red_packet";
    /**
     * Assigned in onCreateView and read by every other instance method here, so none of them may
     * run before the view exists.
     */
    public ModuleMeDialogRedPacketBinding binding;
    /**
     * Page URL from the last successful response; it stays null until then, which lets the retry
     * handler tell a failed request from a failed page load.
     */
    public String url;
    /**
     * Read from the "id" argument in onCreate and passed to UseRedPacketTask; it is null if the
     * fragment was built without arguments.
     */
    public String redPacketId;

    /**
     * Stores the id under the "id" key in the arguments bundle so it comes back when the fragment
     * is recreated; onCreate reads it from there.
     */
    public static RedPacketDialogFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        RedPacketDialogFragment fragment = new RedPacketDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows the loading image, then sends the request; each path through the callback ends by
     * either loading a page or showing the error state.
     */
    private void initData() {
        showLoading();
        new UseRedPacketTask(new APIExpandCallBack<UseRedPacketResponse>() {
            @Override
            public void onSuccess(UseRedPacketResponse o) {
                if (!UIExtKt.k(RedPacketDialogFragment.this)) {
                    return;
                }
                // A missing response, a missing red_packet or an empty URL counts as a failure, so
                // url stays unset and a retry requests again.
                if (o == null || o.getRed_packet() == null || TextUtils.isEmpty(o.getRed_packet().getUrl())) {
                    showErrorContent();
                    return;
                }
                // Tells receivers in this process, through LocalBroadcastManager, that the packet
                // was opened; the intent carries only the action.
                Intent intent = new Intent(ACTION_OPEN_RED_PACKET);
                LocalBroadcastManager.getInstance(RedPacketDialogFragment.this.getActivity()).sendBroadcast(intent);
                // Setting url before loading means a later retry reloads the page instead of
                // sending the request a second time.
                url = o.getRed_packet().getUrl();
                binding.webView.loadUrl(url);
            }

            @Override
            public void onError(int e, String s) {
                super.onError(e, s);
                if (!UIExtKt.k(RedPacketDialogFragment.this)) {
                    return;
                }
                showErrorContent();
            }
        }).exe(redPacketId);
    }

    private void initView() {
        binding.ivClose.setOnClickListener(this);
        GlideApp.l(binding.ivLoading).h(R.mipmap.module_me_redbag_loading).y1(binding.ivLoading);
        TMStrategy strategy = new TMStrategy(binding.webView) {
            @Override
            public void onPageFinished(String url) {
                super.onPageFinished(url);
                showWebContent();
            }

            @Override
            public void onProgressChanged(int newProgress) {
                super.onProgressChanged(newProgress);
                // Hides the placeholder only when the page reports full progress and the
                // placeholder is still loading, so an error state already shown stays in place.
                if (newProgress == 100 && binding.loadPlaceholder.isLoading()) {
                    binding.loadPlaceholder.hide();
                }
            }

            @Override
            public void onReceivedError(int errorCode, @Nullable String description) {
                // Only the placeholder changes here; url is already set at this stage, so its
                // retry reloads the page.
                binding.loadPlaceholder.showError();
            }
        };
        binding.webView.setJSBridge(new TMJSBridge(binding.webView));
        binding.webView.setStrategy(strategy);
        binding.loadPlaceholder.setOnRetryClickListener(() -> {
            // no url yet means the red packet request failed, so request it again
            if (TextUtils.isEmpty(url)) {
                initData();
            } else {
                // Brings back the loading image and hides the placeholder before the WebView
                // reloads; onPageFinished later reveals the content.
                showLoading();
                binding.webView.reload();
            }
            return Unit.a;
        });
    }

    private void showLoading() {
        binding.ivLoading.setVisibility(View.VISIBLE);
        binding.loadPlaceholder.hide();
    }

    /**
     * Called from onPageFinished: makes the WebView visible and clears both the placeholder and
     * the loading image.
     */
    public final void showWebContent() {
        binding.webView.setVisibility(View.VISIBLE);
        binding.loadPlaceholder.hide();
        binding.ivLoading.setVisibility(View.GONE);
    }

    /**
     * Used when the request fails; hides the loading image and leaves recovery to the
     * placeholder's retry.
     */
    public final void showErrorContent() {
        binding.ivLoading.setVisibility(View.GONE);
        binding.loadPlaceholder.showError();
    }

    @Override
    public void onClick(View v) {
        if (ClickTracker.c()) return;
        if (v == binding.ivClose) {
            // Allowing state loss lets the close icon work even after the activity has saved its
            // state.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Frameless style with the module's dialog theme; the window's size and background are set
        // in onStart.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.ZBCommonDialog);
        Bundle argu = getArguments();
        if (argu != null) {
            redPacketId = argu.getString("id");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ModuleMeDialogRedPacketBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Ending the host activity here means that dismissing the dialog also leaves the screen
        // that showed it.
        if (getActivity()!=null) {
            getActivity().finish();
        }
        binding.webView.destroy();
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) return;
        // Neither the back key nor an outside touch dismisses the dialog, which leaves the close
        // icon in onClick to do it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window == null) return;
        // A transparent background and zero decor padding let the layout fill the full screen
        // width with no frame around it.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // allow content to draw over the status bar and navigation bar
        WindowCompat.setDecorFitsSystemWindows(window, false);
        SystemBarUtils.b(window, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initView();
        initData();
    }
}
