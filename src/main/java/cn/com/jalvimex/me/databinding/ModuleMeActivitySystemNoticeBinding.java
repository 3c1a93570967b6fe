/*
 * Holds typed references to the views of the system-notice layout. Both inflate methods build the
 * tree and pass its root to bind. bind finds the load placeholder, the notice list and the toolbar
 * under that root and gives them to the private constructor, so any instance it returns has every
 * field set.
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

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.core.ui.widget.CommonToolbar;

public final class ModuleMeActivitySystemNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final RecyclerView noticeListView;

  @NonNull
  public final CommonToolbar toolBar;

  private ModuleMeActivitySystemNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull RecyclerView noticeListView,
      @NonNull CommonToolbar toolBar) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.noticeListView = noticeListView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeActivitySystemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeActivitySystemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only supplies layout params and bind
    // always gets the layout's own root. When attachToParent is true, the parent must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.module_me_activity_system_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeActivitySystemNoticeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the failure message can name the missing view.
    int id;
    // A null lookup breaks out with id still naming that view, so when several views are absent
    // only the first in this order is reported.
    missingId: {
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.notice_list_view;
      RecyclerView noticeListView = ViewBindings.findChildViewById(rootView, id);
      if (noticeListView == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException.
      return new ModuleMeActivitySystemNoticeBinding((ConstraintLayout) rootView, loadPlaceholder,
          noticeListView, toolBar);
    }
    // getResourceName gives package:type/entry, so a missing notice list yields a message ending
    // in id/notice_list_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
