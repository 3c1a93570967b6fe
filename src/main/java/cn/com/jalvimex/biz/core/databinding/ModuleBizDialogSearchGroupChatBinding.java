/*
 * Binds the module_biz_dialog_search_group_chat layout to typed references for six of its child
 * views. The inflate overloads build the tree, and bind checks for each child in turn, then builds
 * the binding through the private constructor. Because the checks finish before construction, no
 * instance can hold a null field.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ModuleBizDialogSearchGroupChatBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final EditText moduleBizEtSearch;

  @NonNull
  public final ImageView moduleBizIvClear;

  @NonNull
  public final RecyclerView moduleBizRvGroup;

  @NonNull
  public final TextView moduleBizTvClose;

  @NonNull
  public final TextView moduleBizTvTitle;

  /**
   * Only bind calls this, with the arguments already checked for null.
   */
  private ModuleBizDialogSearchGroupChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull EditText moduleBizEtSearch,
      @NonNull ImageView moduleBizIvClear, @NonNull RecyclerView moduleBizRvGroup,
      @NonNull TextView moduleBizTvClose, @NonNull TextView moduleBizTvTitle) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleBizEtSearch = moduleBizEtSearch;
    this.moduleBizIvClear = moduleBizIvClear;
    this.moduleBizRvGroup = moduleBizRvGroup;
    this.moduleBizTvClose = moduleBizTvClose;
    this.moduleBizTvTitle = moduleBizTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizDialogSearchGroupChatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps no parent-derived LayoutParams until a caller attaches
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizDialogSearchGroupChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build the root's LayoutParams; the root is attached just
    // below, and only on request.
    View root = inflater.inflate(R.layout.module_biz_dialog_search_group_chat, parent, false);
    // A true flag with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizDialogSearchGroupChatBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    // On a break, id holds the first id in field order whose view was not found among the root's
    // descendants.
    missingId: {
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_biz_et_search;
      EditText moduleBizEtSearch = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizEtSearch == null) {
        break missingId;
      }

      id = R.id.module_biz_iv_clear;
      ImageView moduleBizIvClear = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvClear == null) {
        break missingId;
      }

      id = R.id.module_biz_rv_group;
      // A view with this id that is not a RecyclerView throws ClassCastException instead of
      // breaking out.
      RecyclerView moduleBizRvGroup = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizRvGroup == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_close;
      TextView moduleBizTvClose = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvClose == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_title;
      TextView moduleBizTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ModuleBizDialogSearchGroupChatBinding((ConstraintLayout) rootView, loadPlaceholder,
          moduleBizEtSearch, moduleBizIvClear, moduleBizRvGroup, moduleBizTvClose, moduleBizTvTitle);
    }
    // Example: with module_biz_rv_group missing, the message ends with
    // package:id/module_biz_rv_group, and bind never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
