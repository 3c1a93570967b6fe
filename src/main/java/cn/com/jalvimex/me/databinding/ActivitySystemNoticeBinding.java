/*
 * Gives the system notice screen typed access to its layout: a LinearLayout root holding one
 * RecyclerView. Both inflate overloads inflate the layout and pass its root to bind. bind finds
 * the list by ID, or throws with that ID's name when it is missing.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

public final class ActivitySystemNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child looked up. Callers attach its adapter and layout manager through this field.
   */
  @NonNull
  public final RecyclerView noticeListView;

  private ActivitySystemNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView noticeListView) {
    this.rootView = rootView;
    this.noticeListView = noticeListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the caller adds getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_system_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The single lookup. If it fails, the break leaves id set to this ID for the error below.
      id = R.id.notice_list_view;
      RecyclerView noticeListView = (RecyclerView) rootView.findViewById(id);
      if (noticeListView == null) {
        break missingId;
      }

      // The LinearLayout cast of the root comes after the lookup, so a missing list is reported
      // before any root type mismatch.
      return new ActivitySystemNoticeBinding((LinearLayout) rootView, noticeListView);
    }
    // Converts the ID to its resource name, so the message names notice_list_view rather than an
    // int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
