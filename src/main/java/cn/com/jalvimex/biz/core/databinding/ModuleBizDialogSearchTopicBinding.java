/*
 * Binds the module_biz_dialog_search_topic layout to typed references for four child views, none
 * of them a load placeholder. Either inflate method builds the tree and calls bind. bind finds
 * each child by id and builds the binding only once all four are present.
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

public final class ModuleBizDialogSearchTopicBinding implements ViewBinding {
  /**
   * Reachable only through getRoot, which returns the view handed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText moduleBizEtSearch;

  @NonNull
  public final ImageView moduleBizIvClear;

  @NonNull
  public final RecyclerView moduleBizRvTopic;

  @NonNull
  public final TextView moduleBizTvClose;

  /**
   * Private, so every instance passes through the null checks in bind.
   */
  private ModuleBizDialogSearchTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText moduleBizEtSearch, @NonNull ImageView moduleBizIvClear,
      @NonNull RecyclerView moduleBizRvTopic, @NonNull TextView moduleBizTvClose) {
    this.rootView = rootView;
    this.moduleBizEtSearch = moduleBizEtSearch;
    this.moduleBizIvClear = moduleBizIvClear;
    this.moduleBizRvTopic = moduleBizRvTopic;
    this.moduleBizTvClose = moduleBizTvClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizDialogSearchTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so no parent-based LayoutParams are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizDialogSearchTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false makes the root's LayoutParams match the parent's type; attaching
    // happens below only if requested.
    View root = inflater.inflate(R.layout.module_biz_dialog_search_topic, parent, false);
    // parent must not be null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizDialogSearchTopicBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    // The first id in field order whose view is absent is the one reported; the remaining lookups
    // are skipped.
    missingId: {
      id = R.id.module_biz_et_search;
      // The search covers only the root's descendants, and a wrong view type under this id throws
      // ClassCastException.
      EditText moduleBizEtSearch = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizEtSearch == null) {
        break missingId;
      }

      id = R.id.module_biz_iv_clear;
      ImageView moduleBizIvClear = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvClear == null) {
        break missingId;
      }

      id = R.id.module_biz_rv_topic;
      RecyclerView moduleBizRvTopic = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizRvTopic == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_close;
      TextView moduleBizTvClose = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvClose == null) {
        break missingId;
      }

      // Any root other than a ConstraintLayout fails this cast.
      return new ModuleBizDialogSearchTopicBinding((ConstraintLayout) rootView, moduleBizEtSearch,
          moduleBizIvClear, moduleBizRvTopic, moduleBizTvClose);
    }
    // Example: if only module_biz_tv_close is missing, id holds R.id.module_biz_tv_close when the
    // block exits, and the thrown message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
