/*
 * Gives typed access to the four children of the published-detail dialog layout. inflate builds
 * the view tree from the layout resource and hands its root to bind, which finds the divider, the
 * list and the two text views below that root and passes them to the private constructor. Since
 * bind is the only caller of that constructor, every instance holds all four children.
 */
package cn.com.jalvimex.biz.core.databinding;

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

import cn.com.jalvimex.biz.core.R;

public final class ModuleBizDialogArticlePublishedDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View moduleBizPublishedDivider;

  @NonNull
  public final RecyclerView moduleBizPublishedList;

  @NonNull
  public final TextView moduleBizPublishedListClose;

  @NonNull
  public final TextView moduleBizPublishedTitle;

  @NonNull
  public static ModuleBizDialogArticlePublishedDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizDialogArticlePublishedDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches by hand below, so bind always receives the
    // layout's own root; parent still supplies the root's layout params. With attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.module_biz_dialog_article_published_detail, parent, false);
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

  private ModuleBizDialogArticlePublishedDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull View moduleBizPublishedDivider, @NonNull RecyclerView moduleBizPublishedList,
      @NonNull TextView moduleBizPublishedListClose, @NonNull TextView moduleBizPublishedTitle) {
    this.rootView = rootView;
    this.moduleBizPublishedDivider = moduleBizPublishedDivider;
    this.moduleBizPublishedList = moduleBizPublishedList;
    this.moduleBizPublishedListClose = moduleBizPublishedListClose;
    this.moduleBizPublishedTitle = moduleBizPublishedTitle;
  }

  @NonNull
  public static ModuleBizDialogArticlePublishedDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // On a failed lookup the break leaves id set to the id just tried, so one error path below
    // serves every child; success returns from inside the block.
    missingId: {
      id = R.id.module_biz_published_divider;
      View moduleBizPublishedDivider = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizPublishedDivider == null) {
        break missingId;
      }

      id = R.id.module_biz_published_list;
      RecyclerView moduleBizPublishedList = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizPublishedList == null) {
        break missingId;
      }

      id = R.id.module_biz_published_list_close;
      TextView moduleBizPublishedListClose = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizPublishedListClose == null) {
        break missingId;
      }

      id = R.id.module_biz_published_title;
      TextView moduleBizPublishedTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizPublishedTitle == null) {
        break missingId;
      }

      // The root is cast only after all children are found; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ModuleBizDialogArticlePublishedDetailBinding((ConstraintLayout) rootView,
          moduleBizPublishedDivider, moduleBizPublishedList, moduleBizPublishedListClose,
          moduleBizPublishedTitle);
    }
    // Example: with only the close text missing, the break happens at
    // R.id.module_biz_published_list_close, and that id's full resource name, in package:id/entry
    // form, ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
