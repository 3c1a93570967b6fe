/*
 * Holds typed references to the views of the module_list_subject_video_flip_holder layout. Both
 * inflate overloads build the view tree and pass it to bind. bind looks up seven required children
 * by id and throws on the first one that is absent; when all are found it calls the private
 * constructor. clRoot and getRoot both give the inflated root, which bind casts first, so a root
 * of another type fails with a ClassCastException before any child lookup.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.ui.widget.CustomViewFlipper;
import com.selrovel.core.ui.widget.RoundCornerRelativeLayout;

import zjol.com.cn.list.R;

public final class ModuleListSubjectVideoFlipHolderBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which meets the ViewBinding contract with a
   * ConstraintLayout return type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind assigns it the cast root, not a child found by id.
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
  public final CustomViewFlipper moduleListViewFlipperSubject;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RoundCornerRelativeLayout videoContainer;

  /**
   * Only bind reaches this constructor, and only after every lookup returned non-null, which keeps
   * the NonNull annotations on the fields true.
   */
  private ModuleListSubjectVideoFlipHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivHeader,
      @NonNull ImageView moduleListIvVideoPlay,
      @NonNull TextView moduleListSubjectRelatedArticleTitle, @NonNull View moduleListViewDivider,
      @NonNull CustomViewFlipper moduleListViewFlipperSubject, @NonNull TextView tvTitle,
      @NonNull RoundCornerRelativeLayout videoContainer) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivHeader = ivHeader;
    this.moduleListIvVideoPlay = moduleListIvVideoPlay;
    this.moduleListSubjectRelatedArticleTitle = moduleListSubjectRelatedArticleTitle;
    this.moduleListViewDivider = moduleListViewDivider;
    this.moduleListViewFlipperSubject = moduleListViewFlipperSubject;
    this.tvTitle = tvTitle;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListSubjectVideoFlipHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListSubjectVideoFlipHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so it only supplies LayoutParams for the root.
    // Attaching is left to the addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.module_list_subject_video_flip_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListSubjectVideoFlipHolderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so breaking out of this block leaves id naming the
    // first missing view. For example, if iv_header is found but module_list_iv_video_play is not,
    // the message names module_list_iv_video_play and the later lookups never run.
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

      id = R.id.module_list_view_flipper_subject;
      CustomViewFlipper moduleListViewFlipperSubject = ViewBindings.findChildViewById(rootView, id);
      if (moduleListViewFlipperSubject == null) {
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

      return new ModuleListSubjectVideoFlipHolderBinding((ConstraintLayout) rootView, clRoot,
          ivHeader, moduleListIvVideoPlay, moduleListSubjectRelatedArticleTitle,
          moduleListViewDivider, moduleListViewFlipperSubject, tvTitle, videoContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // shows a readable view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
