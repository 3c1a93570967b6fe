/*
 * Gives typed access to the views of the module_list_subject_video_list_holder layout, including a
 * RecyclerView named recycler. Either inflate overload creates the tree and hands it to bind. bind
 * casts the root, resolves seven required children in a fixed order and builds the instance
 * through the private constructor. If any child is absent, bind throws with that child's resource
 * name instead of returning a partly filled binding.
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

import com.selrovel.core.ui.widget.RoundCornerRelativeLayout;

import zjol.com.cn.list.R;

public final class ModuleListSubjectVideoListHolderBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the very root that rootView holds, because bind fills it by casting rootView rather than
   * by an id lookup.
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
   * Private so that instances come only from bind, which passes nothing here until each view has
   * been found.
   */
  private ModuleListSubjectVideoListHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivHeader,
      @NonNull ImageView moduleListIvVideoPlay,
      @NonNull TextView moduleListSubjectRelatedArticleTitle, @NonNull View moduleListViewDivider,
      @NonNull RecyclerView recycler, @NonNull TextView tvTitle,
      @NonNull RoundCornerRelativeLayout videoContainer) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivHeader = ivHeader;
    this.moduleListIvVideoPlay = moduleListIvVideoPlay;
    this.moduleListSubjectRelatedArticleTitle = moduleListSubjectRelatedArticleTitle;
    this.moduleListViewDivider = moduleListViewDivider;
    this.recycler = recycler;
    this.tvTitle = tvTitle;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListSubjectVideoListHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the layout_
    // attributes on the layout's root are not applied. Use the three-argument form when those
    // matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListSubjectVideoListHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but never attaching here lets the inflater size the root for that parent.
    // Attachment happens only through the explicit addView, which throws if parent is null while
    // attachToParent is true.
    View root = inflater.inflate(R.layout.module_list_subject_video_list_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListSubjectVideoListHolderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order written and stop at the first null. The id assigned just before the
    // failing lookup is what the code after this block reports. If recycler is missing, tv_title
    // and video_container are never searched for.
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

      return new ModuleListSubjectVideoListHolderBinding((ConstraintLayout) rootView, clRoot,
          ivHeader, moduleListIvVideoPlay, moduleListSubjectRelatedArticleTitle,
          moduleListViewDivider, recycler, tvTitle, videoContainer);
    }
    // Converts the stored id to its full resource name, so the thrown exception names the missing
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
