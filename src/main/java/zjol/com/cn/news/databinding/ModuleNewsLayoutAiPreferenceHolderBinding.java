/*
 * Binds the AI preference holder layout, whose only element is a TextView that serves as both root
 * and name label. bind does no id lookups; it only checks the root and casts it.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.news.R;

public final class ModuleNewsLayoutAiPreferenceHolderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public static ModuleNewsLayoutAiPreferenceHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsLayoutAiPreferenceHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_news_layout_ai_preference_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  private ModuleNewsLayoutAiPreferenceHolderBinding(@NonNull TextView rootView,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @NonNull
  public static ModuleNewsLayoutAiPreferenceHolderBinding bind(@NonNull View rootView) {
    // Passing null produces a NullPointerException with the message rootView before the cast is
    // reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvName and rootView are the same object, so text set through tvName changes the root. A root
    // that is not a TextView throws ClassCastException here.
    TextView tvName = (TextView) rootView;

    return new ModuleNewsLayoutAiPreferenceHolderBinding((TextView) rootView, tvName);
  }
}
