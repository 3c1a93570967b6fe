/*
 * Binds the AI daily paper layout: a ConstraintLayout root with five nested ConstraintLayouts, a
 * shaped logo image, an image and a label named for more, a RecyclerView and three plain views.
 * Both inflate paths end in bind. bind checks all twelve ids in a fixed order and only then calls
 * the private constructor, so a holder never exists with a missing field. Adding or removing a
 * view in the layout means changing the fields, the constructor parameters and bind together,
 * keeping their order in step.
 */
package zjol.com.cn.news.databinding;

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

import com.google.android.material.imageview.ShapeableImageView;

import zjol.com.cn.news.R;

public final class ModuleNewsLayoutAiDailyPaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clGuide;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clMore;

  @NonNull
  public final ConstraintLayout clPaper;

  /**
   * Typed as ShapeableImageView from the Material library rather than a plain ImageView, so
   * callers can use its shape and stroke setters without a cast.
   */
  @NonNull
  public final ShapeableImageView ivLogo;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final View viewGuideHeader;

  @NonNull
  public final View viewHeader;

  @NonNull
  public final View viewPreference;

  @NonNull
  public static ModuleNewsLayoutAiDailyPaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsLayoutAiDailyPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to derive layout params for the root. Attaching is done by hand on
    // the next lines, so bind always receives the freshly inflated root.
    View root = inflater.inflate(R.layout.module_news_layout_ai_daily_paper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ModuleNewsLayoutAiDailyPaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clGuide,
      @NonNull ConstraintLayout clHeader, @NonNull ConstraintLayout clMore,
      @NonNull ConstraintLayout clPaper, @NonNull ShapeableImageView ivLogo,
      @NonNull ImageView ivMore, @NonNull RecyclerView rvContent, @NonNull TextView tvMore,
      @NonNull View viewGuideHeader, @NonNull View viewHeader, @NonNull View viewPreference) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clGuide = clGuide;
    this.clHeader = clHeader;
    this.clMore = clMore;
    this.clPaper = clPaper;
    this.ivLogo = ivLogo;
    this.ivMore = ivMore;
    this.rvContent = rvContent;
    this.tvMore = tvMore;
    this.viewGuideHeader = viewGuideHeader;
    this.viewHeader = viewHeader;
    this.viewPreference = viewPreference;
  }

  @NonNull
  public static ModuleNewsLayoutAiDailyPaperBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Ids are checked from cl_content through view_preference, and the first null ends the
      // search. For example, a layout missing both cl_more and tv_more reports only cl_more,
      // because tv_more is never looked up.
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_guide;
      ConstraintLayout clGuide = ViewBindings.findChildViewById(rootView, id);
      if (clGuide == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.cl_more;
      ConstraintLayout clMore = ViewBindings.findChildViewById(rootView, id);
      if (clMore == null) {
        break missingId;
      }

      id = R.id.cl_paper;
      ConstraintLayout clPaper = ViewBindings.findChildViewById(rootView, id);
      if (clPaper == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      // The generic lookup casts to the declared type at this assignment. An iv_logo element that
      // is a plain ImageView in the layout fails here with ClassCastException rather than
      // returning null.
      ShapeableImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.view_guide_header;
      View viewGuideHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewGuideHeader == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      id = R.id.view_preference;
      View viewPreference = ViewBindings.findChildViewById(rootView, id);
      if (viewPreference == null) {
        break missingId;
      }

      // The constructor takes the twelve children in the same order as the fields. Swapping two
      // arguments of the same type, such as clGuide and clHeader, would still compile but would
      // bind the wrong views to those fields.
      return new ModuleNewsLayoutAiDailyPaperBinding((ConstraintLayout) rootView, clContent, clGuide,
          clHeader, clMore, clPaper, ivLogo, ivMore, rvContent, tvMore, viewGuideHeader, viewHeader,
          viewPreference);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
