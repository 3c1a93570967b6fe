/*
 * Binds the feedback add-image item layout, a FrameLayout root with no bound children, so the
 * binding offers only getRoot. The inflate overloads inflate the layout and pass its root to bind,
 * which does a null check and a cast.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

public final class ModuleMeItemFeedbackAddImageLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ModuleMeItemFeedbackAddImageLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeItemFeedbackAddImageLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeItemFeedbackAddImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root, not the parent, is returned and bound.
    View root = inflater.inflate(R.layout.module_me_item_feedback_add_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeItemFeedbackAddImageLayoutBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and yield a binding whose getRoot returns
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than FrameLayout throws ClassCastException here.
    return new ModuleMeItemFeedbackAddImageLayoutBinding((FrameLayout) rootView);
  }
}
