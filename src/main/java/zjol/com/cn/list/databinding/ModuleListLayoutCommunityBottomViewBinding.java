/*
 * Gathers typed references to the twelve child views of a layout: three LinearLayout containers,
 * five TextViews, a ZanView, a ConstraintLayout, an ImageView and a ReadMoreTextView. inflate adds
 * the layout's views straight into a caller-supplied parent and then binds that parent, so the
 * parent becomes the root. bind can also be called on its own for any view that already holds
 * these children. The lookups run in a fixed order, and the first missing view aborts with an
 * exception naming its id, so every returned instance has all twelve fields set.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.widget.readmore.ReadMoreTextView;
import cn.com.jalvimex.biz.core.ui.widget.zanview.ZanView;

import zjol.com.cn.list.R;

public final class ModuleListLayoutCommunityBottomViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout moduleListBottomCommentContainer;

  @NonNull
  public final TextView moduleListBottomCommentNum;

  @NonNull
  public final TextView moduleListBottomLocation;

  @NonNull
  public final LinearLayout moduleListBottomLocationContainer;

  @NonNull
  public final LinearLayout moduleListBottomPraiseContainer;

  @NonNull
  public final TextView moduleListBottomPraiseNum;

  @NonNull
  public final ZanView moduleListBottomPraiseView;

  @NonNull
  public final TextView moduleListBottomPublishTime;

  @NonNull
  public final TextView moduleListBottomShowNum;

  @NonNull
  public final ConstraintLayout moduleListClFooter;

  @NonNull
  public final ImageView moduleListIvHotComment;

  @NonNull
  public final ReadMoreTextView moduleListTvComment;

  /**
   * The constructor is private, so instances come only from bind after all twelve lookups have
   * succeeded. The arguments are stored exactly as given.
   */
  private ModuleListLayoutCommunityBottomViewBinding(@NonNull View rootView,
      @NonNull LinearLayout moduleListBottomCommentContainer,
      @NonNull TextView moduleListBottomCommentNum, @NonNull TextView moduleListBottomLocation,
      @NonNull LinearLayout moduleListBottomLocationContainer,
      @NonNull LinearLayout moduleListBottomPraiseContainer,
      @NonNull TextView moduleListBottomPraiseNum, @NonNull ZanView moduleListBottomPraiseView,
      @NonNull TextView moduleListBottomPublishTime, @NonNull TextView moduleListBottomShowNum,
      @NonNull ConstraintLayout moduleListClFooter, @NonNull ImageView moduleListIvHotComment,
      @NonNull ReadMoreTextView moduleListTvComment) {
    this.rootView = rootView;
    this.moduleListBottomCommentContainer = moduleListBottomCommentContainer;
    this.moduleListBottomCommentNum = moduleListBottomCommentNum;
    this.moduleListBottomLocation = moduleListBottomLocation;
    this.moduleListBottomLocationContainer = moduleListBottomLocationContainer;
    this.moduleListBottomPraiseContainer = moduleListBottomPraiseContainer;
    this.moduleListBottomPraiseNum = moduleListBottomPraiseNum;
    this.moduleListBottomPraiseView = moduleListBottomPraiseView;
    this.moduleListBottomPublishTime = moduleListBottomPublishTime;
    this.moduleListBottomShowNum = moduleListBottomShowNum;
    this.moduleListClFooter = moduleListClFooter;
    this.moduleListIvHotComment = moduleListIvHotComment;
    this.moduleListTvComment = moduleListTvComment;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up each child by id within rootView in field order and stops at the first null. Each
   * typed local takes the generic result of findChildViewById, so a view with the right id but the
   * wrong class fails with ClassCastException at that assignment and does not take the break path.
   */
  @NonNull
  public static ModuleListLayoutCommunityBottomViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.module_list_bottom_comment_container;
      LinearLayout moduleListBottomCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleListBottomCommentContainer == null) {
        break missingId;
      }

      id = R.id.module_list_bottom_comment_num;
      TextView moduleListBottomCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (moduleListBottomCommentNum == null) {
        break missingId;
      }

      // For example, if the two container and count lookups above succeed but this one returns
      // null, id still holds R.id.module_list_bottom_location when the break lands. The message
      // then ends with that resource's full name in the package:id/entry form that getResourceName
      // returns. Lookups after the failing one are never run.
      id = R.id.module_list_bottom_location;
      TextView moduleListBottomLocation = ViewBindings.findChildViewById(rootView, id);
      if (moduleListBottomLocation == null) {
        break missingId;
      }

      id = R.id.module_list_bottom_location_container;
      LinearLayout moduleListBottomLocationContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleListBottomLocationContainer == null) {
        break missingId;
      }

      id = R.id.module_list_bottom_praise_container;
      LinearLayout moduleListBottomPraiseContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleListBottomPraiseContainer == null) {
        break missingId;
      }

      id = R.id.module_list_bottom_praise_num;
      TextView moduleListBottomPraiseNum = ViewBindings.findChildViewById(rootView, id);
      if (moduleListBottomPraiseNum == null) {
        break missingId;
      }

      id = R.id.module_list_bottom_praise_view;
      ZanView moduleListBottomPraiseView = ViewBindings.findChildViewById(rootView, id);
      if (moduleListBottomPraiseView == null) {
        break missingId;
      }

      id = R.id.module_list_bottom_publish_time;
      TextView moduleListBottomPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (moduleListBottomPublishTime == null) {
        break missingId;
      }

      id = R.id.module_list_bottom_show_num;
      TextView moduleListBottomShowNum = ViewBindings.findChildViewById(rootView, id);
      if (moduleListBottomShowNum == null) {
        break missingId;
      }

      id = R.id.module_list_cl_footer;
      ConstraintLayout moduleListClFooter = ViewBindings.findChildViewById(rootView, id);
      if (moduleListClFooter == null) {
        break missingId;
      }

      id = R.id.module_list_iv_hot_comment;
      ImageView moduleListIvHotComment = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvHotComment == null) {
        break missingId;
      }

      id = R.id.module_list_tv_comment;
      ReadMoreTextView moduleListTvComment = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvComment == null) {
        break missingId;
      }

      // This line is reached only when all twelve lookups returned non-null views, which is what
      // makes every field safe to dereference.
      return new ModuleListLayoutCommunityBottomViewBinding(rootView,
          moduleListBottomCommentContainer, moduleListBottomCommentNum, moduleListBottomLocation,
          moduleListBottomLocationContainer, moduleListBottomPraiseContainer,
          moduleListBottomPraiseNum, moduleListBottomPraiseView, moduleListBottomPublishTime,
          moduleListBottomShowNum, moduleListClFooter, moduleListIvHotComment, moduleListTvComment);
    }
    // getResourceName throws Resources.NotFoundException instead if id has no resource name in
    // rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * A non-null parent is required. The two-argument LayoutInflater.inflate attaches the inflated
   * views to parent, and bind then searches parent for them.
   */
  @NonNull
  public static ModuleListLayoutCommunityBottomViewBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // This explicit check fails with a message naming the argument before any inflation takes
    // place.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.module_list_layout_community_bottom_view, parent);
    // parent is bound instead of a view returned by inflate, so the holder's root is the parent
    // container that now holds the layout's views.
    return bind(parent);
  }
}
