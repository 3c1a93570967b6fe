/*
 * Gives the shop browser screen typed access to its layout. The root is a LinearLayout holding a
 * RelativeLayout top bar with a close icon, a back icon, a share icon and a title text, plus a
 * CommonWebView. Both inflate overloads inflate the layout and pass its root to bind. bind looks
 * up the six children by ID and throws on the first one missing. After that, callers wire clicks
 * and load content through the final fields.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

import com.common.bridge.widget.CommonWebView;

public final class ActivityShopBrowserBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming view to LinearLayout, so a root of another type
   * throws ClassCastException once the lookups pass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRedBack;

  @NonNull
  public final ImageView ivRedShare;

  @NonNull
  public final RelativeLayout topBarRed;

  @NonNull
  public final TextView tvRedTitle;

  /**
   * A CommonWebView, not the platform WebView. The cast in bind throws if the view with this ID
   * has another type.
   */
  @NonNull
  public final CommonWebView webView;

  private ActivityShopBrowserBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivRedBack, @NonNull ImageView ivRedShare,
      @NonNull RelativeLayout topBarRed, @NonNull TextView tvRedTitle,
      @NonNull CommonWebView webView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivRedBack = ivRedBack;
    this.ivRedShare = ivRedShare;
    this.topBarRed = topBarRed;
    this.tvRedTitle = tvRedTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller attaches getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. A non-null parent only supplies the root's layout params, and
    // the explicit add below attaches it when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_shop_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopBrowserBinding bind(@NonNull View rootView) {
    // Records the ID of each lookup before it runs. A null result jumps past the return with id
    // still naming that view.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_red_back;
      ImageView ivRedBack = (ImageView) rootView.findViewById(id);
      if (ivRedBack == null) {
        break missingId;
      }

      id = R.id.iv_red_share;
      ImageView ivRedShare = (ImageView) rootView.findViewById(id);
      if (ivRedShare == null) {
        break missingId;
      }

      id = R.id.top_bar_red;
      RelativeLayout topBarRed = (RelativeLayout) rootView.findViewById(id);
      if (topBarRed == null) {
        break missingId;
      }

      id = R.id.tv_red_title;
      TextView tvRedTitle = (TextView) rootView.findViewById(id);
      if (tvRedTitle == null) {
        break missingId;
      }

      id = R.id.web_view;
      CommonWebView webView = (CommonWebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all six lookups found their views, so every field of the new binding is
      // non-null.
      return new ActivityShopBrowserBinding((LinearLayout) rootView, ivClose, ivRedBack, ivRedShare,
          topBarRed, tvRedTitle, webView);
    }
    // Turns the failing int ID into its resource name for the message. Example: if tv_red_title is
    // absent, the four lookups before it pass and the message names tv_red_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
