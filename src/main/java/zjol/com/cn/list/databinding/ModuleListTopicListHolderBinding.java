/*
 * Binds the module_list_topic_list_holder layout, a FrameLayout root wrapping one FlexboxLayout
 * found by the flex_layout id. inflate builds the layout and defers to bind. bind throws a
 * NullPointerException carrying the resource name when that child is absent; otherwise it casts
 * the root and returns both views.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;

import zjol.com.cn.list.R;

public final class ModuleListTopicListHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FlexboxLayout flexLayout;

  private ModuleListTopicListHolderBinding(@NonNull FrameLayout root,
      @NonNull FlexboxLayout flexLayout) {
    this.root = root;
    this.flexLayout = flexLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ModuleListTopicListHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListTopicListHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the FrameLayout root rather than the parent.
    View root = inflater.inflate(R.layout.module_list_topic_list_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListTopicListHolderBinding bind(@NonNull View rootView) {
    int id = R.id.flex_layout;
    // findViewById searches the root and all its descendants, so the FlexboxLayout may sit at any
    // depth under the FrameLayout.
    FlexboxLayout flexLayout = rootView.findViewById(id);
    if (flexLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ModuleListTopicListHolderBinding((FrameLayout) rootView, flexLayout);
  }
}
