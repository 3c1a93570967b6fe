/*
 * Binds one calendar cell layout, whose root is a FrameLayout that also serves as the cell frame.
 * The cell holds a name text, a selected-state background image and a tip view. Both inflate
 * overloads inflate the layout and pass its root to bind. bind takes the frame from the root
 * itself, then finds the other three by their calendar-prefixed IDs, throwing on the first missing
 * one. Callers can inflate one per cell with a parent, so the cell gets layout params from its
 * container.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

public final class CalendarItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView. bind casts the root for this field instead of looking it up, so
   * the frame has no separate ID to miss.
   */
  @NonNull
  public final FrameLayout itemFrame;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final ImageView selectedBg;

  /**
   * Typed as plain View, so its lookup needs no cast, and callers use only View methods on it.
   */
  @NonNull
  public final View tipView;

  private CalendarItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout itemFrame,
      @NonNull TextView itemName, @NonNull ImageView selectedBg, @NonNull View tipView) {
    this.rootView = rootView;
    this.itemFrame = itemFrame;
    this.itemName = itemName;
    this.selectedBg = selectedBg;
    this.tipView = tipView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the cell gets no layout params from a container and must be added by
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. When a parent is passed, the cell takes that parent's layout params
    // without being added unless attachToParent is true.
    View root = inflater.inflate(R.layout.calendar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Sits inside the labelled block but sets no id, so a root that is not a FrameLayout throws
      // ClassCastException here rather than the missing-view error.
      FrameLayout itemFrame = (FrameLayout) rootView;

      // The field is itemName, but the ID carries a calendar_item_ prefix. Changing the layout ID
      // means changing this constant.
      id = R.id.calendar_item_name;
      TextView itemName = (TextView) rootView.findViewById(id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.calendar_item_selected_bg;
      ImageView selectedBg = (ImageView) rootView.findViewById(id);
      if (selectedBg == null) {
        break missingId;
      }

      id = R.id.calendar_tip_view;
      View tipView = rootView.findViewById(id);
      if (tipView == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as itemFrame, so getRoot() and itemFrame
      // return the same view.
      return new CalendarItemBinding((FrameLayout) rootView, itemFrame, itemName, selectedBg,
          tipView);
    }
    // Names the missing ID. Example: if calendar_tip_view is absent, the name and background
    // lookups pass and the message ends with calendar_tip_view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
