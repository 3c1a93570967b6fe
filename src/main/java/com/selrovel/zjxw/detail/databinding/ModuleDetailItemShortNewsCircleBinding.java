/*
 * Binds four child views of a ConstraintLayout-rooted layout, three images and one text, to final
 * fields. Either inflate overload funnels into bind. bind checks the ids in a fixed order, reports
 * the first missing one in a NullPointerException, and otherwise passes all four to the private
 * constructor. Nothing is cached between calls: each bind on the same root performs the lookups
 * again and returns a new binding.
 */
package com.selrovel.zjxw.detail.databinding;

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

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailItemShortNewsCircleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleDetailCircleArrow;

  @NonNull
  public final ImageView moduleDetailCircleLogo;

  @NonNull
  public final TextView moduleDetailCircleName;

  @NonNull
  public final ImageView moduleDetailGoSee;

  /**
   * Parameters of the same ImageView type sit next to each other, so the argument order in bind
   * must match this signature; a swap compiles but puts the arrow in the logo field.
   */
  private ModuleDetailItemShortNewsCircleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moduleDetailCircleArrow, @NonNull ImageView moduleDetailCircleLogo,
      @NonNull TextView moduleDetailCircleName, @NonNull ImageView moduleDetailGoSee) {
    this.rootView = rootView;
    this.moduleDetailCircleArrow = moduleDetailCircleArrow;
    this.moduleDetailCircleLogo = moduleDetailCircleLogo;
    this.moduleDetailCircleName = moduleDetailCircleName;
    this.moduleDetailGoSee = moduleDetailGoSee;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailItemShortNewsCircleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout parameters are not resolved against any container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailItemShortNewsCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so the returned root is the layout itself; the optional addView below
    // is the only place the parent gains a child.
    View root = inflater.inflate(R.layout.module_detail_item_short_news_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailItemShortNewsCircleBinding bind(@NonNull View rootView) {
    // The last looked-up id is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // The arrow is checked first, so for a layout lacking both the arrow and the go-see view,
      // only the arrow id is named in the exception.
      id = R.id.module_detail_circle_arrow;
      ImageView moduleDetailCircleArrow = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailCircleArrow == null) {
        break missingId;
      }

      id = R.id.module_detail_circle_logo;
      ImageView moduleDetailCircleLogo = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailCircleLogo == null) {
        break missingId;
      }

      id = R.id.module_detail_circle_name;
      TextView moduleDetailCircleName = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailCircleName == null) {
        break missingId;
      }

      id = R.id.module_detail_go_see;
      ImageView moduleDetailGoSee = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailGoSee == null) {
        break missingId;
      }

      // The constructor is reached only when all four lookups returned non-null views, so no field
      // of the result is null.
      return new ModuleDetailItemShortNewsCircleBinding((ConstraintLayout) rootView,
          moduleDetailCircleArrow, moduleDetailCircleLogo, moduleDetailCircleName,
          moduleDetailGoSee);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
