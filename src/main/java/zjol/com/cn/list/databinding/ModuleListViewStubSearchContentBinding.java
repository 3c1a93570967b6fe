/*
 * Wraps a layout whose root is itself the TextView, so binding needs no child lookups and can
 * never report a missing child view. Both the root field and moduleListTvSearchContent refer to
 * that same TextView.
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

public final class ModuleListViewStubSearchContentBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView moduleListTvSearchContent;

  @NonNull
  public static ModuleListViewStubSearchContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListViewStubSearchContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_list_view_stub_search_content, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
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

  private ModuleListViewStubSearchContentBinding(@NonNull TextView rootView,
      @NonNull TextView moduleListTvSearchContent) {
    this.rootView = rootView;
    this.moduleListTvSearchContent = moduleListTvSearchContent;
  }

  @NonNull
  public static ModuleListViewStubSearchContentBinding bind(@NonNull View rootView) {
    // The only failure checked here is a null root, which throws with the message "rootView". A
    // root that is not a TextView instead fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView moduleListTvSearchContent = (TextView) rootView;

    return new ModuleListViewStubSearchContentBinding((TextView) rootView,
        moduleListTvSearchContent);
  }
}
