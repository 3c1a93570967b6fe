/*
 * Binds the activity_account_migrate_list layout, whose root is itself the RecyclerView. inflate
 * creates that root and bind casts it, so rootView and listView are the same object. There is no
 * id lookup, and so no missing-view path.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

public final class ActivityAccountMigrateListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView listView;

  private ActivityAccountMigrateListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountMigrateListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountMigrateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the RecyclerView root itself; if it were attached,
    // inflate would return the parent and the cast in bind would fail.
    View root = inflater.inflate(R.layout.activity_account_migrate_list, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountMigrateListBinding bind(@NonNull View rootView) {
    // With no lookup to fail, this is the only check; a null root throws with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the list, so a layout whose root is not a RecyclerView throws a
    // ClassCastException here.
    RecyclerView listView = (RecyclerView) rootView;

    // Both fields receive the same instance, so getRoot() == listView is true.
    return new ActivityAccountMigrateListBinding((RecyclerView) rootView, listView);
  }
}
