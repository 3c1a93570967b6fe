/*
 * Binds a layout made of a single TextView. inflate builds it and bind wraps the root, which
 * serves both as getRoot and as moduleListTvTopicName, with no child lookups.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.list.R;

public final class ModuleListRecommendCommonTextItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, because bind passes the one cast view twice.
   */
  @NonNull
  public final TextView moduleListTvTopicName;

  @NonNull
  public static ModuleListRecommendCommonTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListRecommendCommonTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation so the TextView itself, not parent, comes back. A true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.module_list_recommend_common_text_item, parent, false);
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

  private ModuleListRecommendCommonTextItemBinding(@NonNull TextView rootView,
      @NonNull TextView moduleListTvTopicName) {
    this.rootView = rootView;
    this.moduleListTvTopicName = moduleListTvTopicName;
  }

  @NonNull
  public static ModuleListRecommendCommonTextItemBinding bind(@NonNull View rootView) {
    // Only a null root fails with this message. A root that is not a TextView fails at the cast
    // below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView moduleListTvTopicName = (TextView) rootView;

    return new ModuleListRecommendCommonTextItemBinding((TextView) rootView,
        moduleListTvTopicName);
  }
}
