/*
 * Binds the module_biz_encourage_card_list_dialog layout to a RecyclerView, a close ImageView and
 * a title TextView. inflate creates the tree and delegates to bind. bind looks up the three
 * children in order and builds the instance only when all are found. Otherwise it throws a
 * NullPointerException with the resource name of the first id that was missing.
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

public final class ModuleBizEncourageCardListDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView moduleBizEncourageCardList;

  @NonNull
  public final ImageView moduleBizEncourageCardListClose;

  @NonNull
  public final TextView moduleBizEncourageCardListTitle;

  @NonNull
  public static ModuleBizEncourageCardListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root carries no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizEncourageCardListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself, which bind needs.
    // The optional addView then attaches it.
    View root = inflater.inflate(R.layout.module_biz_encourage_card_list_dialog, parent, false);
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

  private ModuleBizEncourageCardListDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView moduleBizEncourageCardList,
      @NonNull ImageView moduleBizEncourageCardListClose,
      @NonNull TextView moduleBizEncourageCardListTitle) {
    this.rootView = rootView;
    this.moduleBizEncourageCardList = moduleBizEncourageCardList;
    this.moduleBizEncourageCardListClose = moduleBizEncourageCardListClose;
    this.moduleBizEncourageCardListTitle = moduleBizEncourageCardListTitle;
  }

  @NonNull
  public static ModuleBizEncourageCardListDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in `id`.
    int id;
    // Control leaves this block only by a break, and each break leaves `id` set to the failing
    // lookup. The code after the block relies on that value.
    missingId: {
      id = R.id.module_biz_encourage_card_list;
      RecyclerView moduleBizEncourageCardList = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizEncourageCardList == null) {
        break missingId;
      }

      id = R.id.module_biz_encourage_card_list_close;
      ImageView moduleBizEncourageCardListClose = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizEncourageCardListClose == null) {
        break missingId;
      }

      id = R.id.module_biz_encourage_card_list_title;
      TextView moduleBizEncourageCardListTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizEncourageCardListTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views. The unchecked cast requires
      // the layout root to be a ConstraintLayout.
      return new ModuleBizEncourageCardListDialogBinding((ConstraintLayout) rootView,
          moduleBizEncourageCardList, moduleBizEncourageCardListClose,
          moduleBizEncourageCardListTitle);
    }
    // For a missing close icon the message ends with "id/module_biz_encourage_card_list_close",
    // prefixed by the resource package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
