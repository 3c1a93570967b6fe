/*
 * Binds a layout that is a single TextView, exposed both as the root and as
 * moduleNewsTvDistrictName. Both inflate forms inflate without attaching, add the root only when
 * asked, and pass it to bind. bind null-checks and casts the root with no ID lookups.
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

public final class ModuleNewsItemDistrictBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * View Type: TextView<br>
   * Is Required: Yes<br>
   */
  @NonNull
  public final TextView moduleNewsTvDistrictName;

  private ModuleNewsItemDistrictBinding(@NonNull TextView rootView,
      @NonNull TextView moduleNewsTvDistrictName) {
    this.rootView = rootView;
    this.moduleNewsTvDistrictName = moduleNewsTvDistrictName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsItemDistrictBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsItemDistrictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. Attaching happens below, and it throws if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.module_news_item_district, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsItemDistrictBinding bind(@NonNull View rootView) {
    // A null root would otherwise pass the cast below unchanged, because casting null is allowed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView.
    TextView moduleNewsTvDistrictName = (TextView) rootView;

    return new ModuleNewsItemDistrictBinding((TextView) rootView, moduleNewsTvDistrictName);
  }
}
