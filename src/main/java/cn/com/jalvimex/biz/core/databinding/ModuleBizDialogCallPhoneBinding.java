/*
 * Holds the views of the call-phone dialog. Both inflate paths end in bind, which looks up
 * rv_phone and then tv_close. It builds the binding only when both exist; otherwise the first
 * missing one is named in a NullPointerException.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.biz.core.R;

/**
 * Binds module_biz_dialog_call_phone: a LinearLayout root with the phone list (rv_phone) and the
 * close button (tv_close).
 */
public final class ModuleBizDialogCallPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPhone;

  @NonNull
  public final TextView tvClose;

  private ModuleBizDialogCallPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvPhone, @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.rvPhone = rvPhone;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizDialogCallPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizDialogCallPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false still gives the root the parent's layout params.
    // Attaching, when asked, is done by addView below.
    View root = inflater.inflate(R.layout.module_biz_dialog_call_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizDialogCallPhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_phone;
      // findViewById also matches the root itself, not only its children.
      RecyclerView rvPhone = (RecyclerView) rootView.findViewById(id);
      if (rvPhone == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = (TextView) rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ModuleBizDialogCallPhoneBinding((LinearLayout) rootView, rvPhone, tvClose);
    }
    // Reached only after a break. getResourceName turns the id held at that point into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
