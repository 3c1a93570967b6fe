/*
 * Gives typed access to the scheduled publish row: an arrow image, a title, a time text and a
 * divider. inflate merges the layout's contents into the supplied parent and binds against that
 * parent, so getRoot returns the caller's container. bind checks the four ids in declaration order
 * and stops at the first absent one, so a successful binding never holds a null field.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

public final class ModuleBizScheduledPublishViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivScheduledPublishArrow;

  @NonNull
  public final TextView tvScheduledPublishTitle;

  @NonNull
  public final TextView tvScheduledPublishTitleTime;

  @NonNull
  public final View viewScheduledPublishDivider;

  /**
   * Every field is final and set only here; the binding holds references to the live views, so
   * changes made through a field act on the views on screen.
   */
  private ModuleBizScheduledPublishViewBinding(@NonNull View rootView,
      @NonNull ImageView ivScheduledPublishArrow, @NonNull TextView tvScheduledPublishTitle,
      @NonNull TextView tvScheduledPublishTitleTime, @NonNull View viewScheduledPublishDivider) {
    this.rootView = rootView;
    this.ivScheduledPublishArrow = ivScheduledPublishArrow;
    this.tvScheduledPublishTitle = tvScheduledPublishTitle;
    this.tvScheduledPublishTitleTime = tvScheduledPublishTitleTime;
    this.viewScheduledPublishDivider = viewScheduledPublishDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizScheduledPublishViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at run time, so a null parent is rejected here with a
    // NullPointerException labelled "parent" instead of failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // After this call, parent contains the inflated views, which is what lets bind(parent) find
    // them; binding before inflating would throw for the first id.
    inflater.inflate(R.layout.module_biz_scheduled_publish_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ModuleBizScheduledPublishViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labelled block gives every failed lookup one shared exit, and control can leave the
    // block without returning only through a break.
    missingId: {
      id = R.id.iv_scheduled_publish_arrow;
      ImageView ivScheduledPublishArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivScheduledPublishArrow == null) {
        break missingId;
      }

      id = R.id.tv_scheduled_publish_title;
      TextView tvScheduledPublishTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduledPublishTitle == null) {
        break missingId;
      }

      // findChildViewById has a generic return, so the declared local type decides the cast; a
      // view of another class under this id would fail with ClassCastException rather than return
      // null.
      id = R.id.tv_scheduled_publish_title_time;
      TextView tvScheduledPublishTitleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduledPublishTitleTime == null) {
        break missingId;
      }

      id = R.id.view_scheduled_publish_divider;
      View viewScheduledPublishDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewScheduledPublishDivider == null) {
        break missingId;
      }

      return new ModuleBizScheduledPublishViewBinding(rootView, ivScheduledPublishArrow,
          tvScheduledPublishTitle, tvScheduledPublishTitleTime, viewScheduledPublishDivider);
    }
    // The message carries the resource name of the id that was being looked up when the block
    // broke.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
