/*
 * Binds eight children of the module_biz_layout_certification_tip layout, rooted in a
 * ConstraintLayout, to final typed fields. The inflate overloads create the view tree and funnel
 * into bind. bind resolves ids from bottomGroup through titleImg in order and constructs the
 * binding only when all eight exist. A missing id produces a NullPointerException naming it, so
 * callers never receive a partial binding.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.biz.core.R;

public final class ModuleBizLayoutCertificationTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomGroup;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnGoCertificate;

  @NonNull
  public final TextView btnNotNow;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleGroup;

  @NonNull
  public final ImageFilterView titleImg;

  /**
   * Reached only from bind, which has null-checked every argument, so all nine references are
   * non-null.
   */
  private ModuleBizLayoutCertificationTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomGroup, @NonNull ImageView btnBack,
      @NonNull TextView btnGoCertificate, @NonNull TextView btnNotNow, @NonNull TextView tips,
      @NonNull TextView title, @NonNull ConstraintLayout titleGroup,
      @NonNull ImageFilterView titleImg) {
    this.rootView = rootView;
    this.bottomGroup = bottomGroup;
    this.btnBack = btnBack;
    this.btnGoCertificate = btnGoCertificate;
    this.btnNotNow = btnNotNow;
    this.tips = tips;
    this.title = title;
    this.titleGroup = titleGroup;
    this.titleImg = titleImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind; callers add this to a window or parent after the
    // one-argument inflate.
    return rootView;
  }

  @NonNull
  public static ModuleBizLayoutCertificationTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the caller places the root afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizLayoutCertificationTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns this layout's root rather than parent.
    // attachToParent is honoured by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.module_biz_layout_certification_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizLayoutCertificationTipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is recorded before its lookup. If titleGroup is missing, six lookups succeed and the
    // seventh breaks out with id holding titleGroup's id.
    missingId: {
      id = R.id.bottomGroup;
      ConstraintLayout bottomGroup = rootView.findViewById(id);
      if (bottomGroup == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnGoCertificate;
      TextView btnGoCertificate = rootView.findViewById(id);
      if (btnGoCertificate == null) {
        break missingId;
      }

      id = R.id.btnNotNow;
      TextView btnNotNow = rootView.findViewById(id);
      if (btnNotNow == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleGroup;
      ConstraintLayout titleGroup = rootView.findViewById(id);
      if (titleGroup == null) {
        break missingId;
      }

      id = R.id.titleImg;
      ImageFilterView titleImg = rootView.findViewById(id);
      if (titleImg == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException when the layout root is another
      // type.
      return new ModuleBizLayoutCertificationTipBinding((ConstraintLayout) rootView, bottomGroup,
          btnBack, btnGoCertificate, btnNotNow, tips, title, titleGroup, titleImg);
    }
    // Turns the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
