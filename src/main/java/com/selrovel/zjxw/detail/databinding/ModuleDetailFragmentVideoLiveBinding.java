/*
 * Binds a layout whose ConstraintLayout root holds a load placeholder and a RecyclerView. The
 * inflate overloads inflate the layout and call bind, which finds both children by id and throws a
 * NullPointerException naming the first one missing.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.zjxw.detail.R;

public final class ModuleDetailFragmentVideoLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null once the binding exists, as bind stops before construction when the placeholder is
   * absent.
   */
  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final RecyclerView lvNotice;

  private ModuleDetailFragmentVideoLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull RecyclerView lvNotice) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.lvNotice = lvNotice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailFragmentVideoLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailFragmentVideoLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_detail_fragment_video_live, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailFragmentVideoLiveBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the id reported in the exception.
    int id;
    missingId: {
      // Looked up first, so if both children are missing the exception names R.id.load_placeholder
      // and lv_notice is never searched.
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.lv_notice;
      RecyclerView lvNotice = ViewBindings.findChildViewById(rootView, id);
      if (lvNotice == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other type gives a ClassCastException
      // rather than the missing-view message.
      return new ModuleDetailFragmentVideoLiveBinding((ConstraintLayout) rootView, loadPlaceholder,
          lvNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
