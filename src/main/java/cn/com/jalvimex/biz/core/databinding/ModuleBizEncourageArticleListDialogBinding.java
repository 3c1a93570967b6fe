/*
 * Binds the module_biz_encourage_article_list_dialog layout to a list, a load placeholder, a close
 * icon, a title and a tip image. Both inflate overloads finish in bind. bind resolves five child
 * ids in a fixed order and passes the views, with the root cast to ConstraintLayout, to the
 * private constructor. The first id that cannot be found ends bind with a NullPointerException
 * naming it. Callers then read the public final fields directly, and getRoot returns the root.
 */
package cn.com.jalvimex.biz.core.databinding;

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

import cn.com.jalvimex.biz.core.R;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

public final class ModuleBizEncourageArticleListDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final RecyclerView moduleBizEncourageArticleList;

  @NonNull
  public final ImageView moduleBizEncourageArticleListClose;

  @NonNull
  public final TextView moduleBizEncourageArticleListTitle;

  @NonNull
  public final ImageView moduleBizEncourageTip;

  @NonNull
  public static ModuleBizEncourageArticleListDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container, which suits a view
    // that will become dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizEncourageArticleListDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build layout params and never attaches. The manual
    // addView below does the attaching, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.module_biz_encourage_article_list_dialog, parent, false);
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

  private ModuleBizEncourageArticleListDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder,
      @NonNull RecyclerView moduleBizEncourageArticleList,
      @NonNull ImageView moduleBizEncourageArticleListClose,
      @NonNull TextView moduleBizEncourageArticleListTitle,
      @NonNull ImageView moduleBizEncourageTip) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleBizEncourageArticleList = moduleBizEncourageArticleList;
    this.moduleBizEncourageArticleListClose = moduleBizEncourageArticleListClose;
    this.moduleBizEncourageArticleListTitle = moduleBizEncourageArticleListTitle;
    this.moduleBizEncourageTip = moduleBizEncourageTip;
  }

  @NonNull
  public static ModuleBizEncourageArticleListDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      id = R.id.load_placeholder;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view of another class under this id raises ClassCastException rather than returning null.
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      // Lookup order decides which id is reported: if both the list and the title are missing,
      // only the list's id is named.
      id = R.id.module_biz_encourage_article_list;
      RecyclerView moduleBizEncourageArticleList = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizEncourageArticleList == null) {
        break missingId;
      }

      id = R.id.module_biz_encourage_article_list_close;
      ImageView moduleBizEncourageArticleListClose = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizEncourageArticleListClose == null) {
        break missingId;
      }

      id = R.id.module_biz_encourage_article_list_title;
      TextView moduleBizEncourageArticleListTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizEncourageArticleListTitle == null) {
        break missingId;
      }

      id = R.id.module_biz_encourage_tip;
      ImageView moduleBizEncourageTip = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizEncourageTip == null) {
        break missingId;
      }

      // The root is cast here rather than checked. A root of another class passes every lookup
      // above and only fails at this cast.
      return new ModuleBizEncourageArticleListDialogBinding((ConstraintLayout) rootView,
          loadPlaceholder, moduleBizEncourageArticleList, moduleBizEncourageArticleListClose,
          moduleBizEncourageArticleListTitle, moduleBizEncourageTip);
    }
    // getResourceName turns the numeric id back into a name such as
    // "<package>:id/module_biz_encourage_tip", so the error points to the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
