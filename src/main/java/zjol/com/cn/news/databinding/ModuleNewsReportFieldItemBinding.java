/*
 * Binds a layout consisting only of a TextView root for a field name; bind checks for null, casts
 * the root and uses it for both fields. inflate creates it from module_news_report_field_item
 * first.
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

public final class ModuleNewsReportFieldItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the same TextView as rootView.
   */
  @NonNull
  public final TextView moduleNewsTvFieldName;

  private ModuleNewsReportFieldItemBinding(@NonNull TextView rootView,
      @NonNull TextView moduleNewsTvFieldName) {
    this.rootView = rootView;
    this.moduleNewsTvFieldName = moduleNewsTvFieldName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsReportFieldItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsReportFieldItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_news_report_field_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsReportFieldItemBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null root is rejected here with a
    // NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There are no children to look up; a root that is not a TextView throws ClassCastException
    // here.
    TextView textView = (TextView) rootView;

    // Passing the same view twice makes getRoot() and moduleNewsTvFieldName return one object.
    return new ModuleNewsReportFieldItemBinding((TextView) rootView, textView);
  }
}
