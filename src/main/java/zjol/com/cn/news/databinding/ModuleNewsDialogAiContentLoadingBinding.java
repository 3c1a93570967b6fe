/*
 * Binds the AI content loading dialog layout, exposing ten required children under a
 * ConstraintLayout root: containers, background and close images, a scroll view, four text views
 * and a background view. The inflate overloads create the view tree and delegate to bind. bind
 * looks the children up one by one and either builds the binding or throws, naming the first one
 * absent. Callers reach each child through the public final fields and use getRoot to place the
 * whole layout.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.widget.WrapConstraintLayout;

import zjol.com.cn.news.R;

public final class ModuleNewsDialogAiContentLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the imported WrapConstraintLayout, so the view under this ID must be that class or
   * the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final WrapConstraintLayout moduleNewsClContainer;

  @NonNull
  public final CardView moduleNewsCvContainer;

  @NonNull
  public final ImageView moduleNewsIvBg;

  @NonNull
  public final ImageView moduleNewsIvClose;

  @NonNull
  public final ScrollView moduleNewsSvContainer;

  @NonNull
  public final TextView moduleNewsTvContent;

  @NonNull
  public final TextView moduleNewsTvIndicator;

  @NonNull
  public final TextView moduleNewsTvTip;

  @NonNull
  public final TextView moduleNewsTvTitle;

  @NonNull
  public final View moduleNewsViewBg;

  @NonNull
  public static ModuleNewsDialogAiContentLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsDialogAiContentLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other overloads, the parent is used for layout params, and attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.module_news_dialog_ai_content_loading, parent, false);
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

  private ModuleNewsDialogAiContentLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull WrapConstraintLayout moduleNewsClContainer,
      @NonNull CardView moduleNewsCvContainer, @NonNull ImageView moduleNewsIvBg,
      @NonNull ImageView moduleNewsIvClose, @NonNull ScrollView moduleNewsSvContainer,
      @NonNull TextView moduleNewsTvContent, @NonNull TextView moduleNewsTvIndicator,
      @NonNull TextView moduleNewsTvTip, @NonNull TextView moduleNewsTvTitle,
      @NonNull View moduleNewsViewBg) {
    this.rootView = rootView;
    this.moduleNewsClContainer = moduleNewsClContainer;
    this.moduleNewsCvContainer = moduleNewsCvContainer;
    this.moduleNewsIvBg = moduleNewsIvBg;
    this.moduleNewsIvClose = moduleNewsIvClose;
    this.moduleNewsSvContainer = moduleNewsSvContainer;
    this.moduleNewsTvContent = moduleNewsTvContent;
    this.moduleNewsTvIndicator = moduleNewsTvIndicator;
    this.moduleNewsTvTip = moduleNewsTvTip;
    this.moduleNewsTvTitle = moduleNewsTvTitle;
    this.moduleNewsViewBg = moduleNewsViewBg;
  }

  @NonNull
  public static ModuleNewsDialogAiContentLoadingBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, and the ten lookups follow field order. If the content
    // text is absent, the first five succeed, id is left at R.id.module_news_tv_content, and the
    // message names it.
    int id;
    missingId: {
      id = R.id.module_news_cl_container;
      WrapConstraintLayout moduleNewsClContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsClContainer == null) {
        break missingId;
      }

      id = R.id.module_news_cv_container;
      CardView moduleNewsCvContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsCvContainer == null) {
        break missingId;
      }

      id = R.id.module_news_iv_bg;
      ImageView moduleNewsIvBg = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsIvBg == null) {
        break missingId;
      }

      id = R.id.module_news_iv_close;
      ImageView moduleNewsIvClose = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsIvClose == null) {
        break missingId;
      }

      id = R.id.module_news_sv_container;
      ScrollView moduleNewsSvContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsSvContainer == null) {
        break missingId;
      }

      id = R.id.module_news_tv_content;
      TextView moduleNewsTvContent = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsTvContent == null) {
        break missingId;
      }

      id = R.id.module_news_tv_indicator;
      TextView moduleNewsTvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsTvIndicator == null) {
        break missingId;
      }

      id = R.id.module_news_tv_tip;
      TextView moduleNewsTvTip = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsTvTip == null) {
        break missingId;
      }

      id = R.id.module_news_tv_title;
      TextView moduleNewsTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsTvTitle == null) {
        break missingId;
      }

      // The same background ID is bound in the withdrawn collection-item layout too. This lookup
      // only sees views under the root passed in, so it resolves this layout's own view.
      id = R.id.module_news_view_bg;
      View moduleNewsViewBg = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsViewBg == null) {
        break missingId;
      }

      // Each lookup result is typed, so a view found under an ID but of another class fails at its
      // assignment, before this constructor runs.
      return new ModuleNewsDialogAiContentLoadingBinding((ConstraintLayout) rootView,
          moduleNewsClContainer, moduleNewsCvContainer, moduleNewsIvBg, moduleNewsIvClose,
          moduleNewsSvContainer, moduleNewsTvContent, moduleNewsTvIndicator, moduleNewsTvTip,
          moduleNewsTvTitle, moduleNewsViewBg);
    }
    // getResourceName turns the numeric ID back into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
