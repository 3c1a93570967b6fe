/*
 * Gives typed access to the long-news publishing layout: its ConstraintLayout root and twelve
 * child views, among them a title EditText, a FragmentContainerView and a RichTextEditorWebView.
 * Both inflate methods inflate R.layout.module_fashion_activity_pulbish_long_news and hand the
 * root to bind, and bind also accepts a root inflated elsewhere. bind looks up each id in a fixed
 * order and throws at the first one it cannot find, so a built instance never holds a null field.
 * getRoot returns the same ConstraintLayout that bind cast and stored.
 */
package zjol.com.cn.fashion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

import zjol.com.cn.fashion.R;
import zjol.com.cn.fashion.widget.RichTextEditorWebView;

public final class ModuleFashionActivityPulbishLongNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitleCount;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final ImageView moduleFashionAiTitle;

  @NonNull
  public final EditText moduleFashionEtTitle;

  @NonNull
  public final FragmentContainerView moduleFashionFlContainer;

  @NonNull
  public final ImageView moduleFashionIvCircles;

  @NonNull
  public final TextView moduleFashionTvCancel;

  @NonNull
  public final TextView moduleFashionTvNext;

  @NonNull
  public final TextView moduleFashionTvTitle;

  @NonNull
  public final TextView moduleFashionTvTitleCount;

  @NonNull
  public final View moduleFashionViewTitleDivider;

  @NonNull
  public final RichTextEditorWebView moduleFashionWebView;

  @NonNull
  public static ModuleFashionActivityPulbishLongNewsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the returned root is unattached and has no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleFashionActivityPulbishLongNewsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the call returns the layout's own root. A non-null
    // parent only supplies that root's LayoutParams.
    View root = inflater.inflate(R.layout.module_fashion_activity_pulbish_long_news, parent, false);
    // attachToParent true with a null parent fails here, because addView is called on parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's ConstraintLayout top view. Lookups search only beneath it, and
   * a root of another type fails the final cast.
   */
  @NonNull
  public static ModuleFashionActivityPulbishLongNewsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each failed lookup breaks out of the labelled block with id still set to the id just tried.
    // The return inside the block is reached only after all twelve lookups succeed.
    missingId: {
      // Order decides which view the exception names. If cl_title_count and load_placeholder are
      // found but module_fashion_ai_title is not, that id is reported and the other nine lookups
      // never run.
      id = R.id.cl_title_count;
      // Yields null when no descendant of rootView has the id. A view that has the id but is of
      // another type fails with ClassCastException at this assignment.
      ConstraintLayout clTitleCount = ViewBindings.findChildViewById(rootView, id);
      if (clTitleCount == null) {
        break missingId;
      }

      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_fashion_ai_title;
      ImageView moduleFashionAiTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleFashionAiTitle == null) {
        break missingId;
      }

      id = R.id.module_fashion_et_title;
      EditText moduleFashionEtTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleFashionEtTitle == null) {
        break missingId;
      }

      id = R.id.module_fashion_fl_container;
      FragmentContainerView moduleFashionFlContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleFashionFlContainer == null) {
        break missingId;
      }

      id = R.id.module_fashion_iv_circles;
      ImageView moduleFashionIvCircles = ViewBindings.findChildViewById(rootView, id);
      if (moduleFashionIvCircles == null) {
        break missingId;
      }

      id = R.id.module_fashion_tv_cancel;
      TextView moduleFashionTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (moduleFashionTvCancel == null) {
        break missingId;
      }

      id = R.id.module_fashion_tv_next;
      TextView moduleFashionTvNext = ViewBindings.findChildViewById(rootView, id);
      if (moduleFashionTvNext == null) {
        break missingId;
      }

      id = R.id.module_fashion_tv_title;
      TextView moduleFashionTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleFashionTvTitle == null) {
        break missingId;
      }

      id = R.id.module_fashion_tv_title_count;
      TextView moduleFashionTvTitleCount = ViewBindings.findChildViewById(rootView, id);
      if (moduleFashionTvTitleCount == null) {
        break missingId;
      }

      id = R.id.module_fashion_view_title_divider;
      View moduleFashionViewTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (moduleFashionViewTitleDivider == null) {
        break missingId;
      }

      id = R.id.module_fashion_web_view;
      RichTextEditorWebView moduleFashionWebView = ViewBindings.findChildViewById(rootView, id);
      if (moduleFashionWebView == null) {
        break missingId;
      }

      // Only a full pass reaches this line, and the cast is what requires a ConstraintLayout root.
      return new ModuleFashionActivityPulbishLongNewsBinding((ConstraintLayout) rootView,
          clTitleCount, loadPlaceholder, moduleFashionAiTitle, moduleFashionEtTitle,
          moduleFashionFlContainer, moduleFashionIvCircles, moduleFashionTvCancel,
          moduleFashionTvNext, moduleFashionTvTitle, moduleFashionTvTitleCount,
          moduleFashionViewTitleDivider, moduleFashionWebView);
    }
    // Converts the numeric id into its package:type/entry resource name, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Private, so every instance comes from bind with all twelve views already checked as non-null.
   */
  private ModuleFashionActivityPulbishLongNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitleCount, @NonNull CommonLoadPlaceholder loadPlaceholder,
      @NonNull ImageView moduleFashionAiTitle, @NonNull EditText moduleFashionEtTitle,
      @NonNull FragmentContainerView moduleFashionFlContainer,
      @NonNull ImageView moduleFashionIvCircles, @NonNull TextView moduleFashionTvCancel,
      @NonNull TextView moduleFashionTvNext, @NonNull TextView moduleFashionTvTitle,
      @NonNull TextView moduleFashionTvTitleCount, @NonNull View moduleFashionViewTitleDivider,
      @NonNull RichTextEditorWebView moduleFashionWebView) {
    this.rootView = rootView;
    this.clTitleCount = clTitleCount;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleFashionAiTitle = moduleFashionAiTitle;
    this.moduleFashionEtTitle = moduleFashionEtTitle;
    this.moduleFashionFlContainer = moduleFashionFlContainer;
    this.moduleFashionIvCircles = moduleFashionIvCircles;
    this.moduleFashionTvCancel = moduleFashionTvCancel;
    this.moduleFashionTvNext = moduleFashionTvNext;
    this.moduleFashionTvTitle = moduleFashionTvTitle;
    this.moduleFashionTvTitleCount = moduleFashionTvTitleCount;
    this.moduleFashionViewTitleDivider = moduleFashionViewTitleDivider;
    this.moduleFashionWebView = moduleFashionWebView;
  }

  /**
   * Returns the narrower ConstraintLayout type, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
