/*
 * Holds typed references to the audio recommendation block's views: two constraint layouts, a
 * square label, a recommend title widget and three lists. inflate creates the layout and passes
 * its root to bind. bind resolves all seven children by id beneath the root and builds the holder.
 * The root is kept only as the value getRoot returns. Any missing child aborts binding with a
 * NullPointerException carrying its resource name.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.widget.InterceptRecyclerView;

import zjol.com.cn.list.R;
import zjol.com.cn.list.widget.RecommendTitleView;

public final class ModuleListRecommendAudioHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clRecommendTitle;

  @NonNull
  public final TextView moduleListAudioSquare;

  @NonNull
  public final RecommendTitleView recommendTitle;

  /**
   * A plain RecyclerView, unlike the two column lists, which bind expects to be
   * InterceptRecyclerView; a layout view of another class fails with ClassCastException at its
   * assignment in bind.
   */
  @NonNull
  public final RecyclerView rvArticle;

  @NonNull
  public final InterceptRecyclerView rvColumnFirst;

  @NonNull
  public final InterceptRecyclerView rvColumnSecond;

  private ModuleListRecommendAudioHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clRecommendTitle,
      @NonNull TextView moduleListAudioSquare, @NonNull RecommendTitleView recommendTitle,
      @NonNull RecyclerView rvArticle, @NonNull InterceptRecyclerView rvColumnFirst,
      @NonNull InterceptRecyclerView rvColumnSecond) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clRecommendTitle = clRecommendTitle;
    this.moduleListAudioSquare = moduleListAudioSquare;
    this.recommendTitle = recommendTitle;
    this.rvArticle = rvArticle;
    this.rvColumnFirst = rvColumnFirst;
    this.rvColumnSecond = rvColumnSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListRecommendAudioHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root's layout params come from no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListRecommendAudioHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding by hand keeps root as the holder's own view; attachToParent
    // true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.module_list_recommend_audio_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListRecommendAudioHolderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups follow field order; the first absent id ends the block and is the only one
      // reported.
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.clRecommendTitle;
      ConstraintLayout clRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (clRecommendTitle == null) {
        break missingId;
      }

      id = R.id.module_list_audio_square;
      TextView moduleListAudioSquare = ViewBindings.findChildViewById(rootView, id);
      if (moduleListAudioSquare == null) {
        break missingId;
      }

      id = R.id.recommendTitle;
      RecommendTitleView recommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendTitle == null) {
        break missingId;
      }

      id = R.id.rv_article;
      RecyclerView rvArticle = ViewBindings.findChildViewById(rootView, id);
      if (rvArticle == null) {
        break missingId;
      }

      id = R.id.rv_column_first;
      InterceptRecyclerView rvColumnFirst = ViewBindings.findChildViewById(rootView, id);
      if (rvColumnFirst == null) {
        break missingId;
      }

      id = R.id.rv_column_second;
      InterceptRecyclerView rvColumnSecond = ViewBindings.findChildViewById(rootView, id);
      if (rvColumnSecond == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned views; the root is cast here, so a root that
      // is not a ConstraintLayout fails at this point.
      return new ModuleListRecommendAudioHolderBinding((ConstraintLayout) rootView, clContent,
          clRecommendTitle, moduleListAudioSquare, recommendTitle, rvArticle, rvColumnFirst,
          rvColumnSecond);
    }
    // Resolves the failing id to its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
