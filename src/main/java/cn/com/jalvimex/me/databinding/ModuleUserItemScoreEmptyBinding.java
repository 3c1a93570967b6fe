/*
 * Binds the FrameLayout root of module_user_item_score_empty, which exposes no child views, so the
 * binding holds only the root. inflate builds the view, optionally attaches it, and passes it to
 * bind, which casts it.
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

public final class ModuleUserItemScoreEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ModuleUserItemScoreEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleUserItemScoreEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleUserItemScoreEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_user_item_score_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleUserItemScoreEmptyBinding bind(@NonNull View rootView) {
    // There are no child lookups, so the only failure reported by name is a null root. A root that
    // is not a FrameLayout fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ModuleUserItemScoreEmptyBinding((FrameLayout) rootView);
  }
}
