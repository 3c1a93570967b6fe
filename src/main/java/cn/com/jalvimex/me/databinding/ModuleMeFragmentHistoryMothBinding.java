/*
 * Binds a layout whose ConstraintLayout root holds one RecyclerView. The inflate overloads create
 * the views and pass the root to bind. bind finds the RecyclerView by id and throws a
 * NullPointerException naming moth_gridView when it is absent, so a returned binding never holds a
 * null field.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;

public final class ModuleMeFragmentHistoryMothBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView mothGridView;

  @NonNull
  public static ModuleMeFragmentHistoryMothBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeFragmentHistoryMothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. addView attaches the root when attachToParent is true,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.module_me_fragment_history_moth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ModuleMeFragmentHistoryMothBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mothGridView) {
    this.rootView = rootView;
    this.mothGridView = mothGridView;
  }

  @NonNull
  public static ModuleMeFragmentHistoryMothBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.moth_gridView;
      RecyclerView mothGridView = ViewBindings.findChildViewById(rootView, id);
      if (mothGridView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout and the found view a RecyclerView; otherwise the cast
      // or the assignment fails with ClassCastException.
      return new ModuleMeFragmentHistoryMothBinding((ConstraintLayout) rootView, mothGridView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
