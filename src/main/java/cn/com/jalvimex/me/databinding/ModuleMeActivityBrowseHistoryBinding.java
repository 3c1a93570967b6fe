/*
 * Gives typed access to the five child views of the module_me_activity_browse_history layout,
 * among them a RecyclerView and a CommonToolbar. inflate builds the layout and calls bind. bind
 * finds each view by id in declaration order and returns them with the LinearLayout root, or
 * throws naming the first missing id.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;

import com.selrovel.core.ui.widget.CommonToolbar;

public final class ModuleMeActivityBrowseHistoryBinding implements ViewBinding {
  /**
   * getRoot returns this. bind casts its argument to LinearLayout, so a differently rooted tree
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with id btn_history_date is assigned to a LinearLayout, so it must be one or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout btnHistoryDate;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final CommonToolbar toolBar;

  @NonNull
  public final TextView tvHistoryDate;

  @NonNull
  public final TextView tvHistoryNumber;

  private ModuleMeActivityBrowseHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnHistoryDate, @NonNull RecyclerView recycler,
      @NonNull CommonToolbar toolBar, @NonNull TextView tvHistoryDate,
      @NonNull TextView tvHistoryNumber) {
    this.rootView = rootView;
    this.btnHistoryDate = btnHistoryDate;
    this.recycler = recycler;
    this.toolBar = toolBar;
    this.tvHistoryDate = tvHistoryDate;
    this.tvHistoryNumber = tvHistoryNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeActivityBrowseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeActivityBrowseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the result is the layout root rather than parent. Attachment,
    // if asked for, follows below and needs a non-null parent.
    View root = inflater.inflate(R.layout.module_me_activity_browse_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeActivityBrowseHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // Example: with btn_history_date and recycler present but tool_bar missing, id is
    // R.id.tool_bar when the block is left and the two text views are not searched.
    missingId: {
      id = R.id.btn_history_date;
      LinearLayout btnHistoryDate = ViewBindings.findChildViewById(rootView, id);
      if (btnHistoryDate == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_history_date;
      TextView tvHistoryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryDate == null) {
        break missingId;
      }

      id = R.id.tv_history_number;
      TextView tvHistoryNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryNumber == null) {
        break missingId;
      }

      return new ModuleMeActivityBrowseHistoryBinding((LinearLayout) rootView, btnHistoryDate,
          recycler, toolBar, tvHistoryDate, tvHistoryNumber);
    }
    // The package:type/entry name of the id goes into the message instead of the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
