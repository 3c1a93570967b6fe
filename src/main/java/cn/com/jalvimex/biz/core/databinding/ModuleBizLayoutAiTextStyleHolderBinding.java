/*
 * Binds a layout made of a single TextView, so the root and the name field are the same view;
 * inflate creates it and bind only casts, with no child lookup.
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

/**
 * Binds module_biz_layout_ai_text_style_holder, whose root is the tag's TextView itself.
 */
public final class ModuleBizLayoutAiTextStyleHolderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvName;

  private ModuleBizLayoutAiTextStyleHolderBinding(@NonNull TextView rootView,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizLayoutAiTextStyleHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizLayoutAiTextStyleHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; with attachToParent true, parent must be non-null
    // for the addView call below.
    View root = inflater.inflate(R.layout.module_biz_layout_ai_text_style_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizLayoutAiTextStyleHolderBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at runtime, and a null would pass the cast below unchanged
    // and be stored, so it is rejected here instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException when the root is not a TextView; rootView and tvName then refer to
    // the same object.
    TextView tvName = (TextView) rootView;
    return new ModuleBizLayoutAiTextStyleHolderBinding(tvName, tvName);
  }
}
