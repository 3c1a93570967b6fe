/*
 * Binds a layout whose ConstraintLayout root holds one FlipView, which bind resolves by id and
 * exposes as moduleDetailFlipView. The inflate overloads only inflate the layout and then call
 * bind.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvabex.flipview.FlipView;
import com.selrovel.zjxw.detail.R;

public final class ModuleDetailFragmentMorningEveningNewsPaperFlipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null once constructed, since bind throws before construction when the lookup returns null.
   */
  @NonNull
  public final FlipView moduleDetailFlipView;

  private ModuleDetailFragmentMorningEveningNewsPaperFlipBinding(
      @NonNull ConstraintLayout rootView, @NonNull FlipView moduleDetailFlipView) {
    this.rootView = rootView;
    this.moduleDetailFlipView = moduleDetailFlipView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailFragmentMorningEveningNewsPaperFlipBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root has no container layout parameters and stays detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailFragmentMorningEveningNewsPaperFlipBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_detail_fragment_morning_evening_news_paper_flip, parent, false);
    // attachToParent true requires a non-null parent, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailFragmentMorningEveningNewsPaperFlipBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the id reported in the exception.
    int id;
    // Only one lookup happens, so a failure always reports R.id.module_detail_flip_view.
    missingId: {
      id = R.id.module_detail_flip_view;
      FlipView moduleDetailFlipView = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailFlipView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ModuleDetailFragmentMorningEveningNewsPaperFlipBinding(
          (ConstraintLayout) rootView, moduleDetailFlipView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
