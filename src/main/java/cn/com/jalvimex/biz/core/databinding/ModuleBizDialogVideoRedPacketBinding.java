/*
 * Gives typed access to the views of the video red packet dialog layout: a close ImageView, a
 * CommonLoadPlaceholder, a RoundCornerConstraintLayout container and a CommonWebView, each found
 * by id under a ConstraintLayout root. inflate creates the tree from the layout resource and
 * passes its root to bind, and bind's null checks make it the only path to the private
 * constructor, so each field is non-null once a binding exists. A missing view ends in a
 * NullPointerException that names the first absent id.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

import com.common.bridge.widget.CommonWebView;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.core.ui.widget.RoundCornerConstraintLayout;

public final class ModuleBizDialogVideoRedPacketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final RoundCornerConstraintLayout moduleBizClContainer;

  @NonNull
  public final CommonWebView webView;

  private ModuleBizDialogVideoRedPacketBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull CommonLoadPlaceholder loadPlaceholder,
      @NonNull RoundCornerConstraintLayout moduleBizClContainer, @NonNull CommonWebView webView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleBizClContainer = moduleBizClContainer;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizDialogVideoRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizDialogVideoRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params for the root here; adding happens on the
    // next line, and with attachToParent true a null parent fails there.
    View root = inflater.inflate(R.layout.module_biz_dialog_video_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizDialogVideoRedPacketBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id still held in "id".
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Checked in alphabetical id order, so if both load_placeholder and web_view are absent the
      // message names load_placeholder.
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_biz_cl_container;
      // The local is typed as RoundCornerConstraintLayout, so the view under this id must be of
      // that class for the assignment to succeed.
      RoundCornerConstraintLayout moduleBizClContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizClContainer == null) {
        break missingId;
      }

      id = R.id.web_view;
      CommonWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ModuleBizDialogVideoRedPacketBinding((ConstraintLayout) rootView, ivClose,
          loadPlaceholder, moduleBizClContainer, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
