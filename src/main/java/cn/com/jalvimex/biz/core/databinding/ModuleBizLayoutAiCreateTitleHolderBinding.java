/*
 * Wraps a layout whose root is the title TextView, so bind does no child lookup. It casts the root
 * and passes it as both rootView and tvTitle, and getRoot and tvTitle return the same view.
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
 * Binds module_biz_layout_ai_create_title_holder, whose root is the title's TextView itself.
 */
public final class ModuleBizLayoutAiCreateTitleHolderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTitle;

  private ModuleBizLayoutAiCreateTitleHolderBinding(@NonNull TextView rootView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizLayoutAiCreateTitleHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizLayoutAiCreateTitleHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params. Attaching, when asked,
    // is done by addView.
    View root = inflater.inflate(R.layout.module_biz_layout_ai_create_title_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizLayoutAiCreateTitleHolderBinding bind(@NonNull View rootView) {
    // Only a null root fails with this message. A root that is not a TextView fails the cast below
    // with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    TextView tvTitle = (TextView) rootView;
    return new ModuleBizLayoutAiCreateTitleHolderBinding(tvTitle, tvTitle);
  }
}
