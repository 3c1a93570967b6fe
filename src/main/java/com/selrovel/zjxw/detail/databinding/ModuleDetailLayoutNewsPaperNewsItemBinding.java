/*
 * Gives typed access to a newspaper news item whose views are inflated directly into a
 * caller-supplied parent. That parent then serves as the binding's root. inflate attaches the
 * layout to the parent first and then calls bind on the parent. bind finds seven required children
 * under it. Unlike the other bindings here, the root is a plain View and is never cast, so any
 * container type works.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.ui.morningevening.widget.WrapLineCountTextView;

public final class ModuleDetailLayoutNewsPaperNewsItemBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; after inflate this is the caller's parent, not a view
   * created by this class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier moduleDetailBarrier;

  @NonNull
  public final ImageView moduleDetailIvAudio;

  @NonNull
  public final ImageView moduleDetailIvPic;

  /**
   * A custom TextView subclass from the morning-evening widget package, so callers can use its own
   * methods on the subtitle.
   */
  @NonNull
  public final WrapLineCountTextView moduleDetailTvSubtitle;

  @NonNull
  public final TextView moduleDetailTvTime;

  @NonNull
  public final TextView moduleDetailTvTitle;

  @NonNull
  public final TextView moduleDetailTvViewCount;

  private ModuleDetailLayoutNewsPaperNewsItemBinding(@NonNull View rootView,
      @NonNull Barrier moduleDetailBarrier, @NonNull ImageView moduleDetailIvAudio,
      @NonNull ImageView moduleDetailIvPic, @NonNull WrapLineCountTextView moduleDetailTvSubtitle,
      @NonNull TextView moduleDetailTvTime, @NonNull TextView moduleDetailTvTitle,
      @NonNull TextView moduleDetailTvViewCount) {
    this.rootView = rootView;
    this.moduleDetailBarrier = moduleDetailBarrier;
    this.moduleDetailIvAudio = moduleDetailIvAudio;
    this.moduleDetailIvPic = moduleDetailIvPic;
    this.moduleDetailTvSubtitle = moduleDetailTvSubtitle;
    this.moduleDetailTvTime = moduleDetailTvTime;
    this.moduleDetailTvTitle = moduleDetailTvTitle;
    this.moduleDetailTvViewCount = moduleDetailTvViewCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailLayoutNewsPaperNewsItemBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The @NonNull annotation alone does not stop a null at runtime. This check fails fast with
    // the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the layout to parent. Calling it twice on one parent adds
    // a second copy, and the lookups in bind would return the first match in child order.
    inflater.inflate(R.layout.module_detail_layout_news_paper_news_item, parent);
    // The binding is built from parent, so lookups cover every child of parent, including views
    // the parent held before this call.
    return bind(parent);
  }

  @NonNull
  public static ModuleDetailLayoutNewsPaperNewsItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // id tracks the last lookup, so the message names the first absent child. For example, a
    // missing module_detail_tv_time is reported only after the barrier, both images and the
    // subtitle were found.
    missingId: {
      id = R.id.module_detail_barrier;
      Barrier moduleDetailBarrier = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailBarrier == null) {
        break missingId;
      }

      id = R.id.module_detail_iv_audio;
      ImageView moduleDetailIvAudio = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailIvAudio == null) {
        break missingId;
      }

      id = R.id.module_detail_iv_pic;
      ImageView moduleDetailIvPic = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailIvPic == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_subtitle;
      WrapLineCountTextView moduleDetailTvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvSubtitle == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_time;
      TextView moduleDetailTvTime = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvTime == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_title;
      TextView moduleDetailTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvTitle == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_view_count;
      TextView moduleDetailTvViewCount = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvViewCount == null) {
        break missingId;
      }

      // rootView is stored as given, with no cast, so bind also works on a root that is not a
      // ConstraintLayout.
      return new ModuleDetailLayoutNewsPaperNewsItemBinding(rootView, moduleDetailBarrier,
          moduleDetailIvAudio, moduleDetailIvPic, moduleDetailTvSubtitle, moduleDetailTvTime,
          moduleDetailTvTitle, moduleDetailTvViewCount);
    }
    // On failure nothing has been removed from parent; any views inflate added stay attached even
    // though no binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
