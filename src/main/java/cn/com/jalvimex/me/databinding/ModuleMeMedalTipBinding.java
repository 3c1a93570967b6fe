/*
 * Wraps a layout whose whole content is one TextView, which is both the root and the only bound
 * view. The one-argument inflate builds it detached; the three-argument form inflates against
 * parent and adds it only when attachToParent is set.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

public final class ModuleMeMedalTipBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ModuleMeMedalTipBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeMedalTipBinding bind(@NonNull View rootView) {
    // Casting null to TextView would succeed, so this explicit check is what stops a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    return new ModuleMeMedalTipBinding((TextView) rootView);
  }

  @NonNull
  public static ModuleMeMedalTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeMedalTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout parameters from parent without attaching it;
    // attachToParent may be true only with a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.module_me_medal_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
