/*
 * Shows a web page in a rounded web view inside a dialog that only its close button can dismiss.
 * newInstance stores the page address in the arguments, and onCreate reads it back. onCreateView
 * inflates a title-less layout. onViewCreated wires the close button and calls setupWebView, which
 * configures the web view and loads the address. The window background is made transparent in
 * onStart, once the dialog window exists.
 */
package zjol.com.cn.player.ui.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.com.jalvimex.biz.core.web.TMJSBridge;
import cn.com.jalvimex.biz.core.web.TMStrategy;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.widget.RoundWebview;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebViewClient;

public class VideoRedPacketDialogFragment extends DialogFragment implements View.OnClickListener {
  private RoundWebview webView;
  private TMJSBridge jsBridge;
  private TMStrategy strategy;
  private String url;

  public static VideoRedPacketDialogFragment newInstance(String url) {
    Bundle bundle = new Bundle();
    // The key "data" must match the one read in onCreate; arguments are kept when the fragment is
    // recreated, so the address is not lost.
    bundle.putString("data", url);
    VideoRedPacketDialogFragment fragment = new VideoRedPacketDialogFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public void onClick(View v) {
    if (v.getId() == R.id.iv_close) {
      // Dismisses even after state has been saved, where a plain dismiss would throw.
      dismissAllowingStateLoss();
    }
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      url = getArguments().getString("data");
    }
  }

  @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
      savedInstanceState) {
    View view;
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    // Back presses and taps outside do not close the dialog, which leaves iv_close as the way out.
    setCancelable(false);
    view = inflater.inflate(R.layout.module_me_fragment_dialog_red_packet, container, false);

    return view;
  }

  @Override public void onStart() {
    super.onStart();
    // ColorDrawable(0) is fully transparent, so only the layout's own shapes are visible around
    // the content.
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    view.findViewById(R.id.iv_close).setOnClickListener(this);
    webView = view.findViewById(R.id.web_view);
    setupWebView();
  }

  public void setupWebView() {
    strategy = new TMStrategy();
    strategy.setBrowserLink(true);
    //设置是否开启缩放
    strategy.setSupportZoom(false);
    //传入需要的JS Bridge Object
    jsBridge = new TMJSBridge(webView);

    strategy.setJSBridge(jsBridge);

    webView.setStrategy(strategy);
    webView.setRadius(12);
    webView.setWebChromeClient(new WebChromeClient());
    webView.setWebViewClient(new WebViewClient());
    // url stays null if the fragment was created without arguments, that is, without going through
    // newInstance.
    webView.loadUrl(url);
  }
}
