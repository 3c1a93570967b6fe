/*
 * Binds the module_biz_fragment_cancel_draft layout, whose root is a FitWindowsLinearLayout, to
 * four typed fields. The inflate methods and bind share one path. bind looks up two image views
 * and a text view by id, reuses the root itself as lyContainer, and throws on the first id it
 * cannot find.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.biz.core.R;

import com.obribex.view.fitsys.FitWindowsLinearLayout;

public final class ModuleBizFragmentCancelDraftBinding implements ViewBinding {
  @NonNull
  private final FitWindowsLinearLayout rootView;

  @NonNull
  public final ImageView ivTopBack;

  /**
   * Refers to the same object as rootView, since bind takes it from the root rather than by
   * lookup.
   */
  @NonNull
  public final FitWindowsLinearLayout lyContainer;

  @NonNull
  public final ImageView moduleBizIvIcon;

  @NonNull
  public final TextView moduleBizTvTitle;

  private ModuleBizFragmentCancelDraftBinding(@NonNull FitWindowsLinearLayout rootView,
      @NonNull ImageView ivTopBack, @NonNull FitWindowsLinearLayout lyContainer,
      @NonNull ImageView moduleBizIvIcon, @NonNull TextView moduleBizTvTitle) {
    this.rootView = rootView;
    this.ivTopBack = ivTopBack;
    this.lyContainer = lyContainer;
    this.moduleBizIvIcon = moduleBizIvIcon;
    this.moduleBizTvTitle = moduleBizTvTitle;
  }

  @Override
  @NonNull
  public FitWindowsLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizFragmentCancelDraftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizFragmentCancelDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the layout's root as the return value. A true attachToParent with a
    // null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.module_biz_fragment_cancel_draft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizFragmentCancelDraftBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_top_back;
      ImageView ivTopBack = rootView.findViewById(id);
      if (ivTopBack == null) {
        break missingId;
      }

      // No id lookup happens here, so id keeps the previous value. A ClassCastException is thrown
      // at this cast when the root is some other type, before any message is built.
      FitWindowsLinearLayout lyContainer = (FitWindowsLinearLayout) rootView;

      id = R.id.module_biz_iv_icon;
      ImageView moduleBizIvIcon = rootView.findViewById(id);
      if (moduleBizIvIcon == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_title;
      TextView moduleBizTvTitle = rootView.findViewById(id);
      if (moduleBizTvTitle == null) {
        break missingId;
      }

      return new ModuleBizFragmentCancelDraftBinding((FitWindowsLinearLayout) rootView, ivTopBack,
          lyContainer, moduleBizIvIcon, moduleBizTvTitle);
    }
    // id names the lookup that failed, for example module_biz_iv_icon when only that view is
    // absent, because the root cast never changes id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
