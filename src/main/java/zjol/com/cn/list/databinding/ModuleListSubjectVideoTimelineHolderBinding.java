/*
 * Wraps the views of the module_list_subject_video_timeline_holder layout in public final fields.
 * The fields cover the shared header, title and video views, a RecyclerView, a background View and
 * a VerticalDashLineView. The inflate overloads produce the root and delegate to bind, the only
 * path to the private constructor. bind casts the root, checks nine required children in turn, and
 * throws a NullPointerException naming the first one absent. The root must be a ConstraintLayout,
 * because both the cast and the return type of getRoot depend on it.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.widget.VerticalDashLineView;

import com.selrovel.core.ui.widget.RoundCornerRelativeLayout;

import zjol.com.cn.list.R;

public final class ModuleListSubjectVideoTimelineHolderBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object that clRoot exposes.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the cast root in bind rather than from a child lookup, so it is always the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView moduleListIvVideoPlay;

  @NonNull
  public final TextView moduleListSubjectRelatedArticleTitle;

  @NonNull
  public final View moduleListViewDivider;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RoundCornerRelativeLayout videoContainer;

  /**
   * Typed as a plain View, so callers get only View methods here without a cast of their own.
   */
  @NonNull
  public final View viewBg;

  @NonNull
  public final VerticalDashLineView viewTimelineDivider;

  /**
   * Receives the views in the same order bind resolves them. It is reached only once all nine
   * children are non-null.
   */
  private ModuleListSubjectVideoTimelineHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivHeader,
      @NonNull ImageView moduleListIvVideoPlay,
      @NonNull TextView moduleListSubjectRelatedArticleTitle, @NonNull View moduleListViewDivider,
      @NonNull RecyclerView recycler, @NonNull TextView tvTitle,
      @NonNull RoundCornerRelativeLayout videoContainer, @NonNull View viewBg,
      @NonNull VerticalDashLineView viewTimelineDivider) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivHeader = ivHeader;
    this.moduleListIvVideoPlay = moduleListIvVideoPlay;
    this.moduleListSubjectRelatedArticleTitle = moduleListSubjectRelatedArticleTitle;
    this.moduleListViewDivider = moduleListViewDivider;
    this.recycler = recycler;
    this.tvTitle = tvTitle;
    this.videoContainer = videoContainer;
    this.viewBg = viewBg;
    this.viewTimelineDivider = viewTimelineDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListSubjectVideoTimelineHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout_ attributes have no parent
    // to produce LayoutParams and are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListSubjectVideoTimelineHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the inflater can create fitting LayoutParams, while attach stays
    // false. The manual addView below does the attaching and needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.module_list_subject_video_timeline_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListSubjectVideoTimelineHolderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is set before every lookup, leaving this block by break leaves id holding the
    // first missing child. For example, if all views up to video_container exist but view_bg does
    // not, id ends as R.id.view_bg and view_timeline_divider is never looked up.
    missingId: {
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.module_list_iv_video_play;
      ImageView moduleListIvVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvVideoPlay == null) {
        break missingId;
      }

      id = R.id.module_list_subject_related_article_title;
      TextView moduleListSubjectRelatedArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleListSubjectRelatedArticleTitle == null) {
        break missingId;
      }

      id = R.id.module_list_view_divider;
      View moduleListViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (moduleListViewDivider == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video_container;
      RoundCornerRelativeLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_timeline_divider;
      VerticalDashLineView viewTimelineDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewTimelineDivider == null) {
        break missingId;
      }

      return new ModuleListSubjectVideoTimelineHolderBinding((ConstraintLayout) rootView, clRoot,
          ivHeader, moduleListIvVideoPlay, moduleListSubjectRelatedArticleTitle,
          moduleListViewDivider, recycler, tvTitle, videoContainer, viewBg, viewTimelineDivider);
    }
    // Resolves the id to its resource name so the error message identifies the view instead of
    // showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
