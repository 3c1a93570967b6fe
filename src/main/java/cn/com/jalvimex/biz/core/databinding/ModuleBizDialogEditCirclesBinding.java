/*
 * Wraps the circle edit sheet's views. inflate hands the new root to bind, which looks up tv_top,
 * tv_quit and tv_cancel in that order. The block exits at the first null, and that id's resource
 * name becomes the NullPointerException message, so a layout missing several views reports only
 * the first.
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

/**
 * Binds module_biz_dialog_edit_circles, the circle edit sheet of EditCirclesDialogFragment: a
 * LinearLayout root with the three actions tv_top (pin / unpin), tv_quit and tv_cancel.
 */
public final class ModuleBizDialogEditCirclesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTop;

  @NonNull
  public final TextView tvQuit;

  @NonNull
  public final TextView tvCancel;

  private ModuleBizDialogEditCirclesBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTop,
      @NonNull TextView tvQuit, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.tvTop = tvTop;
    this.tvQuit = tvQuit;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizDialogEditCirclesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_* attributes on the layout's root are dropped, and the view is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizDialogEditCirclesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching, when asked, is done below with
    // addView.
    View root = inflater.inflate(R.layout.module_biz_dialog_edit_circles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizDialogEditCirclesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_top;
      // findViewById searches the whole tree, the root included.
      TextView tvTop = (TextView) rootView.findViewById(id);
      if (tvTop == null) {
        break missingId;
      }
      id = R.id.tv_quit;
      TextView tvQuit = (TextView) rootView.findViewById(id);
      if (tvQuit == null) {
        break missingId;
      }
      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ModuleBizDialogEditCirclesBinding((LinearLayout) rootView, tvTop, tvQuit, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
