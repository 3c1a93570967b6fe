/*
 * Binds the views of the ZbBind dialog layout, whose root is a LinearLayout, to four TextView
 * fields. Callers either inflate the layout resource, which passes its root to bind, or call bind
 * on a view they already hold. bind checks each id in turn and throws, naming the first one that
 * is missing. A returned instance therefore always has all four views.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.biz.core.R;

public final class ModuleBizLayoutDialogZbBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private ModuleBizLayoutDialogZbBindBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnOk, @NonNull TextView tvDesc, @NonNull TextView tvMessage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.tvDesc = tvDesc;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizLayoutDialogZbBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizLayoutDialogZbBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only so its layout params apply; attaching happens separately below. addView
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.module_biz_layout_dialog_zb_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizLayoutDialogZbBindBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btn_ok, tv_desc, tv_message, tv_title. If both tv_desc and tv_title
    // are missing, only tv_desc is reported, because the first break skips the rest.
    missingId: {
      id = R.id.btn_ok;
      TextView btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must be a LinearLayout here, or the cast throws ClassCastException instead of the
      // missing-id error.
      return new ModuleBizLayoutDialogZbBindBinding((LinearLayout) rootView, btnOk, tvDesc,
          tvMessage, tvTitle);
    }
    // Only reachable through a break, where id still holds the last id tried, which is the one
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
