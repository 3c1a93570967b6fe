/*
 * Binds the top bar with a right image and text. Its fields hold the back icon, the title text,
 * the divider, a right-hand LinearLayout, and a right-hand image and text view. The inflate
 * overloads inflate the layout and pass its root to bind. bind finds six children by ID in a fixed
 * order and builds the binding only if all exist. The FitWindowsFrameLayout root is the same
 * object as layoutTitleBar and is what getRoot returns.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.biz.core.R;

import com.obribex.view.fitsys.FitWindowsFrameLayout;

public final class ModuleBizTopBarWithRightImageTextBinding implements ViewBinding {
  @NonNull
  private final FitWindowsFrameLayout rootView;

  @NonNull
  public final ImageView ivTopBarBack;

  /**
   * Holds the root view itself, the same instance as rootView.
   */
  @NonNull
  public final FitWindowsFrameLayout layoutTitleBar;

  /**
   * All three right-side views are looked up separately from the root, so each must carry its own
   * ID in the layout.
   */
  @NonNull
  public final LinearLayout moduleBizTopRightContainer;

  @NonNull
  public final ImageView moduleBizTopRightPic;

  @NonNull
  public final TextView moduleBizTopRightText;

  @NonNull
  public final TextView tvTopBarTitle;

  @NonNull
  public final View viewDivider;

  private ModuleBizTopBarWithRightImageTextBinding(@NonNull FitWindowsFrameLayout rootView,
      @NonNull ImageView ivTopBarBack, @NonNull FitWindowsFrameLayout layoutTitleBar,
      @NonNull LinearLayout moduleBizTopRightContainer, @NonNull ImageView moduleBizTopRightPic,
      @NonNull TextView moduleBizTopRightText, @NonNull TextView tvTopBarTitle,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivTopBarBack = ivTopBarBack;
    this.layoutTitleBar = layoutTitleBar;
    this.moduleBizTopRightContainer = moduleBizTopRightContainer;
    this.moduleBizTopRightPic = moduleBizTopRightPic;
    this.moduleBizTopRightText = moduleBizTopRightText;
    this.tvTopBarTitle = tvTopBarTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public FitWindowsFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizTopBarWithRightImageTextBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is passed, so the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizTopBarWithRightImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the layout root. Attaching is left to addView below,
    // which throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.module_biz_top_bar_with_right_image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizTopBarWithRightImageTextBinding bind(@NonNull View rootView) {
    int id;
    // On any failed lookup, control leaves this block with id set to that lookup's ID. For
    // example, with the back icon and container found but module_biz_top_right_pic absent, the
    // exception names R.id.module_biz_top_right_pic.
    missingId: {
      id = R.id.iv_top_bar_back;
      ImageView ivTopBarBack = (ImageView) rootView.findViewById(id);
      if (ivTopBarBack == null) {
        break missingId;
      }

      // Cast after the back icon is found. A root of the wrong type throws ClassCastException
      // instead of the missing-ID message.
      FitWindowsFrameLayout layoutTitleBar = (FitWindowsFrameLayout) rootView;

      id = R.id.module_biz_top_right_container;
      LinearLayout moduleBizTopRightContainer = (LinearLayout) rootView.findViewById(id);
      if (moduleBizTopRightContainer == null) {
        break missingId;
      }

      id = R.id.module_biz_top_right_pic;
      ImageView moduleBizTopRightPic = (ImageView) rootView.findViewById(id);
      if (moduleBizTopRightPic == null) {
        break missingId;
      }

      id = R.id.module_biz_top_right_text;
      TextView moduleBizTopRightText = (TextView) rootView.findViewById(id);
      if (moduleBizTopRightText == null) {
        break missingId;
      }

      id = R.id.tv_top_bar_title;
      TextView tvTopBarTitle = (TextView) rootView.findViewById(id);
      if (tvTopBarTitle == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      return new ModuleBizTopBarWithRightImageTextBinding((FitWindowsFrameLayout) rootView,
          ivTopBarBack, layoutTitleBar, moduleBizTopRightContainer, moduleBizTopRightPic,
          moduleBizTopRightText, tvTopBarTitle, viewDivider);
    }
    // getResourceName gives the package:type/entry form of id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
