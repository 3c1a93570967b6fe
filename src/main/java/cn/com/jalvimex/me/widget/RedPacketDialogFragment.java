/*
 * Shows a full-screen dialog that the user cannot cancel. It asks the server to use one red packet
 * and shows the page it returns in a web view with a JS bridge. The packet comes in through the
 * arguments under "data" and is read in onCreate. onViewCreated binds the views, sets up the web
 * view, then starts the request. The three panels (web view, loading, error) are switched so that
 * only one shows at a time. Tapping the error panel retries, and the close button dismisses the
 * dialog and sends a local broadcast.
 */
package cn.com.jalvimex.me.widget;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.jalvimex.biz.core.network.compatible.AbsCallback;
import cn.com.jalvimex.biz.core.web.TMJSBridge;
import cn.com.jalvimex.biz.core.web.TMStrategy;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.bean.PacketListBean;
import cn.com.jalvimex.me.bean.UseRedPacketResponse;
import cn.com.jalvimex.me.task.RedPacketRequest;

import com.common.bridge.widget.CommonWebView;
import com.core.network.api.ApiTask;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.click.ClickUtils;

public class RedPacketDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Action of the local broadcast that close sends, so receivers in the same process know the
     * dialog went away.
     */
    public static final String CLOSE_ACTION = "close_redpacket_dialog";

    private PacketListBean packetBean;
    private CommonWebView webView;

    private TMStrategy strategy;
    private TMJSBridge jsBridge;

    private ImageView loadingView;
    private View errorView;

    /**
     * Request in flight; reloadRedPacket cancels it before starting a new one, while useRedPacket
     * replaces it directly.
     */
    private ApiTask request;

    /**
     * Putting the bean in the arguments lets onCreate read it back after the fragment is
     * recreated.
     */
    public static RedPacketDialogFragment newInstance(PacketListBean data) {
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        RedPacketDialogFragment fragment = new RedPacketDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Retry from the error panel: it sends the request for packetBean's id without showing the
     * loading panel. Success goes through handleResponse, cancel shows the web view and failure
     * shows the error panel again. packetBean must not be null here.
     */
    private void useRedPacket() {
        request = new RedPacketRequest(new AbsCallback<UseRedPacketResponse>() {
            @Override
            public void onSuccess(UseRedPacketResponse data) {
                handleResponse(data);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                showWebView();
            }

            @Override
            public void onError(String msg, int errCode) {
                super.onError(msg, errCode);
                showError();
            }
        }).setTag(this).exe(packetBean.getId());
    }

    private void showError() {
        webView.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    private void showLoading() {
        webView.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    /**
     * A null response counts as an error; otherwise getRed_packet() must be non-null for its URL
     * to load.
     */
    private void handleResponse(UseRedPacketResponse data) {
        if (data == null) showError();
        else {
            webView.loadUrl(data.getRed_packet().getUrl());
            showWebView();
        }
    }

    private void showWebView() {
        webView.setVisibility(View.VISIBLE);
       loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    private void reloadRedPacket() {
        // Cancels the earlier request only if it was executed and is not already cancelled, so a
        // request is not cancelled twice.
        if (request != null && request.isExecuted()) {
            if (!request.isCanceled()) {
                request.cancel();
                request = null;
            }
        }
        showLoading();
        request = new RedPacketRequest(new AbsCallback<UseRedPacketResponse>() {
            @Override
            public void onSuccess(UseRedPacketResponse data) {
                handleResponse(data);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                showWebView();
            }

            @Override
            public void onError(String msg, int errCode) {
                super.onError(msg, errCode);
                showError();
            }
        }).setTag(this).exe(packetBean.getId());
    }

    @Override
    public void onClick(View view) {
        // Drops rapid repeated taps, so one retry tap cannot send two requests.
        if (ClickUtils.isDoubleClick()) return;
        final int id = view.getId();
        if (id == R.id.iv_close) close(view);
        else if (id == R.id.ll_error) useRedPacket();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) packetBean = (PacketListBean) getArguments().getSerializable("data");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside touches do not dismiss; only the close button does.
        setCancelable(false);
        return inflater.inflate(R.layout.module_biz_fragment_dialog_red_packet, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because the dialog window exists by then; a transparent background plus
        // MATCH_PARENT on both sides makes the content fill the screen.
        final Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        webView = (CommonWebView) view.findViewById(R.id.web_view);
        loadingView = (ImageView) view.findViewById(R.id.iv_loading);
        errorView = (View) view.findViewById(R.id.ll_error);
        errorView.setOnClickListener(this);

        GlideApp.with(loadingView).load(R.drawable.redbag_loading).into( loadingView);

        initWebView();
        // initWebView runs first so the strategy and bridge are attached before any URL from the
        // response is loaded.
        reloadRedPacket();
    }

    public void initWebView() {
        // The null check on strategy makes the setup run once per fragment instance.
        if (strategy == null) {
            strategy = new TMStrategy(webView);
            strategy.setBrowserLink(true);
            jsBridge = new TMJSBridge(webView);
            webView.setJSBridge(jsBridge);
            webView.setStrategy(strategy);
        }
    }

    /**
     * dismissAllowingStateLoss still works after the state has been saved; getActivity() must be
     * non-null for the broadcast. Subclasses may override this to change what closing sends.
     */
    protected void close(View view) {
        this.dismissAllowingStateLoss();
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent(CLOSE_ACTION));
    }
}
