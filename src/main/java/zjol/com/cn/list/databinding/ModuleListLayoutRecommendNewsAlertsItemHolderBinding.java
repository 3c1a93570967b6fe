/*
 * Wraps a layout whose root is itself a TextView, exposing it both through getRoot and as tvTitle;
 * bind needs no child lookup, only a cast.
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

public final class ModuleListLayoutRecommendNewsAlertsItemHolderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static ModuleListLayoutRecommendNewsAlertsItemHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListLayoutRecommendNewsAlertsItemHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done afterwards, only when asked, and requires a non-null parent.
    View root = inflater.inflate(R.layout.module_list_layout_recommend_news_alerts_item_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public TextView getRoot() {
    return rootView;
  }

  private ModuleListLayoutRecommendNewsAlertsItemHolderBinding(@NonNull TextView rootView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ModuleListLayoutRecommendNewsAlertsItemHolderBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts and produce a binding with null fields,
    // so it is rejected up front.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvTitle is the same object as rootView; a root of any other view class throws
    // ClassCastException.
    TextView tvTitle = (TextView) rootView;

    return new ModuleListLayoutRecommendNewsAlertsItemHolderBinding((TextView) rootView, tvTitle);
  }
}
