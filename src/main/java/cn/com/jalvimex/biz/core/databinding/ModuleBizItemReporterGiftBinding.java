/*
 * Binds a list item layout (an image, a name text and a pay-total text under a ConstraintLayout
 * root) to final fields. The inflate overloads create the view tree and hand the root to bind,
 * which resolves the three children by ID and throws a NullPointerException naming the first
 * missing one, so a binding never holds a null view.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

public final class ModuleBizItemReporterGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleBizIvPic;

  @NonNull
  public final TextView moduleBizTvName;

  @NonNull
  public final TextView moduleBizTvPayTotal;

  private ModuleBizItemReporterGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moduleBizIvPic, @NonNull TextView moduleBizTvName,
      @NonNull TextView moduleBizTvPayTotal) {
    this.rootView = rootView;
    this.moduleBizIvPic = moduleBizIvPic;
    this.moduleBizTvName = moduleBizTvName;
    this.moduleBizTvPayTotal = moduleBizTvPayTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizItemReporterGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizItemReporterGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true, the addView below does, and a
    // null parent then throws.
    View root = inflater.inflate(R.layout.module_biz_item_reporter_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizItemReporterGiftBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Order matters only for the error: if module_biz_iv_pic and module_biz_tv_name are both
      // absent, module_biz_iv_pic is reported.
      id = R.id.module_biz_iv_pic;
      ImageView moduleBizIvPic = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvPic == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_name;
      TextView moduleBizTvName = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvName == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_pay_total;
      TextView moduleBizTvPayTotal = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvPayTotal == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ModuleBizItemReporterGiftBinding((ConstraintLayout) rootView, moduleBizIvPic,
          moduleBizTvName, moduleBizTvPayTotal);
    }
    // Converts the failed numeric ID to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
