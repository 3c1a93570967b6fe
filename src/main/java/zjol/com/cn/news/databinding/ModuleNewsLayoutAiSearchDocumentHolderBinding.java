/*
 * Binds the views of one layout to typed, final fields so that calling code can use them without
 * looking each one up again. Callers either pass a LayoutInflater to inflate, which builds the
 * layout and hands its root to bind, or pass a root they already have straight to bind. bind finds
 * ten child views by id in a fixed order and stops at the first one that is absent. As a result,
 * every instance that gets built holds all ten views.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.news.R;

public final class ModuleNewsLayoutAiSearchDocumentHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cv;

  @NonNull
  public final CardView cvQuestion;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivQuestion;

  /**
   * The RecyclerView found under rv_content. No adapter or layout manager is set on it here, so
   * callers must supply both.
   */
  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final View viewHeader;

  /**
   * Private, so instances come only from bind and only after every lookup has returned a view.
   */
  private ModuleNewsLayoutAiSearchDocumentHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cv, @NonNull CardView cvQuestion, @NonNull ImageView ivBanner,
      @NonNull ImageView ivBg, @NonNull ImageView ivLogo, @NonNull ImageView ivQuestion,
      @NonNull RecyclerView rvContent, @NonNull TextView tvRefresh, @NonNull TextView tvSubtitle,
      @NonNull View viewHeader) {
    this.rootView = rootView;
    this.cv = cv;
    this.cvQuestion = cvQuestion;
    this.ivBanner = ivBanner;
    this.ivBg = ivBg;
    this.ivLogo = ivLogo;
    this.ivQuestion = ivQuestion;
    this.rvContent = rvContent;
    this.tvRefresh = tvRefresh;
    this.tvSubtitle = tvSubtitle;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsLayoutAiSearchDocumentHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Builds the layout with no parent, so the root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsLayoutAiSearchDocumentHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root. The false keeps the root
    // detached until the explicit addView below, so bind sees the same root whether or not it is
    // attached.
    View root = inflater.inflate(R.layout.module_news_layout_ai_search_document_holder, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsLayoutAiSearchDocumentHolderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each lookup sets id before it searches, so a break leaves id naming the view that was
    // missing. The checks run in declaration order, so only the first absent view is reported. For
    // example, if both iv_logo and tv_refresh are gone, the message names iv_logo.
    missingId: {
      id = R.id.cv;
      // findChildViewById searches the views below rootView, not rootView itself.
      CardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.cv_question;
      CardView cvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (cvQuestion == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_question;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, even after all ten views were found.
      return new ModuleNewsLayoutAiSearchDocumentHolderBinding((ConstraintLayout) rootView, cv,
          cvQuestion, ivBanner, ivBg, ivLogo, ivQuestion, rvContent, tvRefresh, tvSubtitle,
          viewHeader);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
