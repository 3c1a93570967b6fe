/*
 * Wraps the module_list_recommend_vote layout in eleven typed view fields. Its root is a
 * LinearLayout rather than a ConstraintLayout. The fields are a RecommendTitleView, a nested
 * ConstraintLayout, a CommonWebView, an AdapterViewFlipper, a plain View, four TextViews and two
 * ImageViews. inflate() produces the tree, and bind() fills the fields in a fixed lookup order,
 * constructing the binding only when all eleven ids resolve beneath the root. The first unresolved
 * id aborts binding with a NullPointerException carrying its resource name.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.common.bridge.widget.CommonWebView;
import zjol.com.cn.list.R;
import zjol.com.cn.list.widget.RecommendTitleView;

/**
 * Typed handles to the views of module_list_recommend_vote (the vote card of the recommend feed,
 * RecommendVoteHolder). Every field is non-null once built, because bind() throws rather than
 * return a partial binding.
 */
public final class ModuleListRecommendVoteBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, matching the cast in bind(); getRoot() returns the same narrower type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecommendTitleView moduleListRecommendTitle;

  @NonNull
  public final TextView moduleListTvSubtitle;

  @NonNull
  public final ImageView moduleListIvHeader;

  /**
   * A ConstraintLayout found beneath the LinearLayout root; it is looked up by id like the other
   * children, so the layout must give it the id module_list_cl_container.
   */
  @NonNull
  public final ConstraintLayout moduleListClContainer;

  @NonNull
  public final CommonWebView moduleListWebView;

  @NonNull
  public final TextView moduleListTvVoteComment;

  @NonNull
  public final TextView moduleListTvCommentHint;

  /**
   * An AdapterViewFlipper shows one child from its adapter at a time; only the widget is held
   * here, and neither its adapter nor any flipping is set in this class.
   */
  @NonNull
  public final AdapterViewFlipper moduleListViewFlipper;

  @NonNull
  public final View moduleListViewComment;

  @NonNull
  public final TextView moduleListTvCommentCount;

  @NonNull
  public final ImageView moduleListIvComment;

  /**
   * Parameter order mirrors the field declarations and the lookups in bind(). With four TextView
   * and two ImageView parameters, a reorder would compile yet bind the wrong views.
   */
  private ModuleListRecommendVoteBinding(@NonNull LinearLayout rootView, @NonNull RecommendTitleView moduleListRecommendTitle, @NonNull TextView moduleListTvSubtitle, @NonNull ImageView moduleListIvHeader, @NonNull ConstraintLayout moduleListClContainer, @NonNull CommonWebView moduleListWebView, @NonNull TextView moduleListTvVoteComment, @NonNull TextView moduleListTvCommentHint, @NonNull AdapterViewFlipper moduleListViewFlipper, @NonNull View moduleListViewComment, @NonNull TextView moduleListTvCommentCount, @NonNull ImageView moduleListIvComment) {
    this.rootView = rootView;
    this.moduleListRecommendTitle = moduleListRecommendTitle;
    this.moduleListTvSubtitle = moduleListTvSubtitle;
    this.moduleListIvHeader = moduleListIvHeader;
    this.moduleListClContainer = moduleListClContainer;
    this.moduleListWebView = moduleListWebView;
    this.moduleListTvVoteComment = moduleListTvVoteComment;
    this.moduleListTvCommentHint = moduleListTvCommentHint;
    this.moduleListViewFlipper = moduleListViewFlipper;
    this.moduleListViewComment = moduleListViewComment;
    this.moduleListTvCommentCount = moduleListTvCommentCount;
    this.moduleListIvComment = moduleListIvComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListRecommendVoteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the LinearLayout root comes back detached with its layout_ size
    // attributes not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListRecommendVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the LinearLayout root that bind() casts; if
    // it were true, inflate would return parent instead, and the cast would fail or bind the wrong
    // tree.
    View root = inflater.inflate(R.layout.module_list_recommend_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListRecommendVoteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow the order shown; if module_list_web_view is the first missing id, the four
      // earlier finds are discarded and the message names module_list_web_view.
      id = R.id.module_list_recommend_title;
      RecommendTitleView moduleListRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleListRecommendTitle == null) {
        break missingId;
      }

      id = R.id.module_list_tv_subtitle;
      TextView moduleListTvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvSubtitle == null) {
        break missingId;
      }

      id = R.id.module_list_iv_header;
      ImageView moduleListIvHeader = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvHeader == null) {
        break missingId;
      }

      id = R.id.module_list_cl_container;
      ConstraintLayout moduleListClContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleListClContainer == null) {
        break missingId;
      }

      id = R.id.module_list_web_view;
      // CommonWebView comes from com.common.bridge.widget; the typed assignment throws
      // ClassCastException if the view under this id is of another class.
      CommonWebView moduleListWebView = ViewBindings.findChildViewById(rootView, id);
      if (moduleListWebView == null) {
        break missingId;
      }

      id = R.id.module_list_tv_vote_comment;
      TextView moduleListTvVoteComment = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvVoteComment == null) {
        break missingId;
      }

      id = R.id.module_list_tv_comment_hint;
      TextView moduleListTvCommentHint = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvCommentHint == null) {
        break missingId;
      }

      id = R.id.module_list_view_flipper;
      AdapterViewFlipper moduleListViewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (moduleListViewFlipper == null) {
        break missingId;
      }

      id = R.id.module_list_view_comment;
      View moduleListViewComment = ViewBindings.findChildViewById(rootView, id);
      if (moduleListViewComment == null) {
        break missingId;
      }

      id = R.id.module_list_tv_comment_count;
      TextView moduleListTvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvCommentCount == null) {
        break missingId;
      }

      id = R.id.module_list_iv_comment;
      ImageView moduleListIvComment = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvComment == null) {
        break missingId;
      }

      // Only reached when all eleven lookups succeeded; a root that is a ConstraintLayout, or any
      // other non-LinearLayout, fails here with ClassCastException.
      return new ModuleListRecommendVoteBinding((LinearLayout) rootView, moduleListRecommendTitle, moduleListTvSubtitle, moduleListIvHeader, moduleListClContainer, moduleListWebView, moduleListTvVoteComment, moduleListTvCommentHint, moduleListViewFlipper, moduleListViewComment, moduleListTvCommentCount, moduleListIvComment);
    }
    // getResourceName can itself throw Resources.NotFoundException for an id absent from
    // rootView's resources, and that exception then replaces the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
