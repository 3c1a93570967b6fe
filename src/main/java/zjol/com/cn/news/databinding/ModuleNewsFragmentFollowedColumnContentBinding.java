package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

import zjol.com.cn.news.R;

/**
 * Typed handles to the views of module_news_fragment_followed_column_content. The root is not
 * looked up and gets no field of its own apart from getRoot.
 */
public final class ModuleNewsFragmentFollowedColumnContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final ImageView moduleNewsIvHeader;

  @NonNull
  public final RecyclerView moduleNewsRvContent;

  @NonNull
  public final View moduleNewsViewFooter;

  @NonNull
  public final View moduleNewsViewHeader;

  /**
   * Private, so every instance has passed all null checks in bind.
   */
  private ModuleNewsFragmentFollowedColumnContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull ImageView moduleNewsIvHeader,
      @NonNull RecyclerView moduleNewsRvContent, @NonNull View moduleNewsViewFooter,
      @NonNull View moduleNewsViewHeader) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleNewsIvHeader = moduleNewsIvHeader;
    this.moduleNewsRvContent = moduleNewsRvContent;
    this.moduleNewsViewFooter = moduleNewsViewFooter;
    this.moduleNewsViewHeader = moduleNewsViewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsFragmentFollowedColumnContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, so the layout's own root is what gets bound. When attachToParent is
   * true, parent must not be null.
   */
  @NonNull
  public static ModuleNewsFragmentFollowedColumnContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_news_fragment_followed_column_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsFragmentFollowedColumnContentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in ID order. If several views are absent, only the first in this order is
      // named.
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_news_iv_header;
      ImageView moduleNewsIvHeader = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsIvHeader == null) {
        break missingId;
      }

      id = R.id.module_news_rv_content;
      RecyclerView moduleNewsRvContent = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsRvContent == null) {
        break missingId;
      }

      id = R.id.module_news_view_footer;
      View moduleNewsViewFooter = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsViewFooter == null) {
        break missingId;
      }

      id = R.id.module_news_view_header;
      View moduleNewsViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsViewHeader == null) {
        break missingId;
      }

      // The root cast is checked only after all children are found. A non-ConstraintLayout root
      // that has every child fails with ClassCastException rather than the missing-view message.
      return new ModuleNewsFragmentFollowedColumnContentBinding((ConstraintLayout) rootView,
          loadPlaceholder, moduleNewsIvHeader, moduleNewsRvContent, moduleNewsViewFooter,
          moduleNewsViewHeader);
    }
    // id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
