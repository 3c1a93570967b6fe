/*
 * Binds a list item whose LinearLayout root holds a single TextView. inflate produces the view
 * from its layout and passes it to bind. bind needs that one child, so the missing-view error here
 * can only name module_biz_article_published_content.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

public final class ModuleBizItemUserArticlePublishedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView moduleBizArticlePublishedContent;

  /**
   * Only bind constructs instances, so the stored TextView is never null.
   */
  private ModuleBizItemUserArticlePublishedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView moduleBizArticlePublishedContent) {
    this.rootView = rootView;
    this.moduleBizArticlePublishedContent = moduleBizArticlePublishedContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizItemUserArticlePublishedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root carries no layout params
    // until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizItemUserArticlePublishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_biz_item_user_article_published, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; with a null parent this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizItemUserArticlePublishedBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.module_biz_article_published_content;
      TextView moduleBizArticlePublishedContent = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizArticlePublishedContent == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException here even though the
      // child was found.
      return new ModuleBizItemUserArticlePublishedBinding((LinearLayout) rootView,
          moduleBizArticlePublishedContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
