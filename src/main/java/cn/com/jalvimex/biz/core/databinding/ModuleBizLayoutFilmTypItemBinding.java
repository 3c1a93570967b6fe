/*
 * Wraps the film-type item layout, whose root is a single TextView. bind therefore needs no child
 * lookups: it casts the root and stores it in both fields.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.biz.core.R;

public final class ModuleBizLayoutFilmTypItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView moduleBizTvFilmType;

  private ModuleBizLayoutFilmTypItemBinding(@NonNull TextView rootView,
      @NonNull TextView moduleBizTvFilmType) {
    this.rootView = rootView;
    this.moduleBizTvFilmType = moduleBizTvFilmType;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizLayoutFilmTypItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizLayoutFilmTypItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attaching happens below when attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.module_biz_layout_film_typ_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizLayoutFilmTypItemBinding bind(@NonNull View rootView) {
    // This explicit null check stands in for the lookups that would otherwise fail. A root that is
    // not a TextView throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as rootView.
    TextView moduleBizTvFilmType = (TextView) rootView;

    return new ModuleBizLayoutFilmTypItemBinding((TextView) rootView, moduleBizTvFilmType);
  }
}
