/*
 * Wraps a live group category item whose layout is only a TextView. The binding holds no fields
 * beyond the root, reached through getRoot.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.player.R;

public final class ModulePlayerItemLiveGroupCategoryBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ModulePlayerItemLiveGroupCategoryBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerItemLiveGroupCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerItemLiveGroupCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the TextView root is returned. Attaching happens next, and
    // only if asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.module_player_item_live_group_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePlayerItemLiveGroupCategoryBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException naming the argument before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a TextView, or this cast throws ClassCastException.
    return new ModulePlayerItemLiveGroupCategoryBinding((TextView) rootView);
  }
}
