/*
 * Binds a layout whose root is itself a single TextView, so no child lookup happens. bind casts
 * the root and uses it both as the root and as the title field.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

public final class ModuleMeHistoryItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView historyTitleName;

  private ModuleMeHistoryItemBinding(@NonNull TextView rootView,
      @NonNull TextView historyTitleName) {
    this.rootView = rootView;
    this.historyTitleName = historyTitleName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_me_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeHistoryItemBinding bind(@NonNull View rootView) {
    // With no child lookup that could fail, this explicit check is the only guard, and it throws a
    // NullPointerException carrying the text rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // historyTitleName and getRoot return the same TextView. A root of any other type throws
    // ClassCastException here.
    TextView historyTitleName = (TextView) rootView;

    return new ModuleMeHistoryItemBinding((TextView) rootView, historyTitleName);
  }
}
