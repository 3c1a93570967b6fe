/*
 * Holds the episode picker's views: the wheel plus its cancel and submit buttons. Each inflate
 * path ends in bind, which checks module_biz_child_film, module_biz_tv_cancel and
 * module_biz_tv_submit in that order. A missing one stops binding with a NullPointerException that
 * names it, and a root of the wrong class fails the final cast.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

import com.selrovel.core.ui.widget.wheel.view.WheelView;

/**
 * Binds module_biz_dialog_film_child_select_wheel_view: the episode wheel with its cancel and
 * submit buttons.
 */
public final class ModuleBizDialogFilmChildSelectWheelViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WheelView moduleBizChildFilm;

  @NonNull
  public final TextView moduleBizTvCancel;

  @NonNull
  public final TextView moduleBizTvSubmit;

  private ModuleBizDialogFilmChildSelectWheelViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull WheelView moduleBizChildFilm, @NonNull TextView moduleBizTvCancel,
      @NonNull TextView moduleBizTvSubmit) {
    this.rootView = rootView;
    this.moduleBizChildFilm = moduleBizChildFilm;
    this.moduleBizTvCancel = moduleBizTvCancel;
    this.moduleBizTvSubmit = moduleBizTvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizDialogFilmChildSelectWheelViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, layout_* attributes on the layout's root are dropped and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizDialogFilmChildSelectWheelViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false still applies its layout params to the root.
    // Attaching is left to the addView below.
    View root = inflater.inflate(R.layout.module_biz_dialog_film_child_select_wheel_view, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizDialogFilmChildSelectWheelViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.module_biz_child_film;
      // ViewBindings.findChildViewById searches the root's descendants but not the root itself.
      // Its generic return is assigned without a cast, so a view of another class fails at this
      // assignment with ClassCastException.
      WheelView moduleBizChildFilm = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizChildFilm == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_cancel;
      TextView moduleBizTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvCancel == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_submit;
      TextView moduleBizTvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvSubmit == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new ModuleBizDialogFilmChildSelectWheelViewBinding((ConstraintLayout) rootView,
          moduleBizChildFilm, moduleBizTvCancel, moduleBizTvSubmit);
    }
    // getResourceName gives the package:type/entry form of the id that caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
