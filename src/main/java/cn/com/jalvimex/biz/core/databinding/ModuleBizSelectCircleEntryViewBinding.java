/*
 * Binds the select circle entry layout: an image, two lists, two texts, a divider and a space
 * view, all of them required. inflate adds the layout into the given parent and binds against that
 * parent. bind looks up the seven ids in a fixed order and builds the binding only when all seven
 * are present. On the first miss it stops, so later ids are never checked, and the thrown message
 * carries the resource name of the missing id.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

public final class ModuleBizSelectCircleEntryViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivSelectCircle;

  /**
   * rvBoard and rvCircle are separate RecyclerView instances, and each needs its own layout
   * manager and adapter from the caller before it shows any items.
   */
  @NonNull
  public final RecyclerView rvBoard;

  @NonNull
  public final RecyclerView rvCircle;

  @NonNull
  public final TextView tvBoardIntroduction;

  @NonNull
  public final TextView tvSelectCircle;

  @NonNull
  public final View viewCircleDivider;

  @NonNull
  public final View viewCircleSpace;

  /**
   * Argument order matches the lookup order in bind. Two parameters share RecyclerView, two share
   * TextView and two share View, so swapping same-typed arguments would still compile and would
   * bind the wrong views.
   */
  private ModuleBizSelectCircleEntryViewBinding(@NonNull View rootView,
      @NonNull ImageView ivSelectCircle, @NonNull RecyclerView rvBoard,
      @NonNull RecyclerView rvCircle, @NonNull TextView tvBoardIntroduction,
      @NonNull TextView tvSelectCircle, @NonNull View viewCircleDivider,
      @NonNull View viewCircleSpace) {
    this.rootView = rootView;
    this.ivSelectCircle = ivSelectCircle;
    this.rvBoard = rvBoard;
    this.rvCircle = rvCircle;
    this.tvBoardIntroduction = tvBoardIntroduction;
    this.tvSelectCircle = tvSelectCircle;
    this.viewCircleDivider = viewCircleDivider;
    this.viewCircleSpace = viewCircleSpace;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizSelectCircleEntryViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected explicitly because the NonNull annotation is not checked at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value of inflate is ignored: the views are attached to parent, and binding then
    // runs against parent itself.
    inflater.inflate(R.layout.module_biz_select_circle_entry_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ModuleBizSelectCircleEntryViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Example: if rv_circle is absent, the block breaks with id set to R.id.rv_circle after
    // ivSelectCircle and rvBoard were found. The error then names rv_circle, and
    // tv_board_introduction and the ids after it are never looked up.
    missingId: {
      id = R.id.iv_select_circle;
      ImageView ivSelectCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectCircle == null) {
        break missingId;
      }

      id = R.id.rv_board;
      RecyclerView rvBoard = ViewBindings.findChildViewById(rootView, id);
      if (rvBoard == null) {
        break missingId;
      }

      id = R.id.rv_circle;
      RecyclerView rvCircle = ViewBindings.findChildViewById(rootView, id);
      if (rvCircle == null) {
        break missingId;
      }

      id = R.id.tv_board_introduction;
      TextView tvBoardIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvBoardIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_select_circle;
      TextView tvSelectCircle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCircle == null) {
        break missingId;
      }

      id = R.id.view_circle_divider;
      View viewCircleDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewCircleDivider == null) {
        break missingId;
      }

      id = R.id.view_circle_space;
      View viewCircleSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewCircleSpace == null) {
        break missingId;
      }

      return new ModuleBizSelectCircleEntryViewBinding(rootView, ivSelectCircle, rvBoard, rvCircle,
          tvBoardIntroduction, tvSelectCircle, viewCircleDivider, viewCircleSpace);
    }
    // id is always the id whose lookup returned null, because each assignment to it comes right
    // before the check that can break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
