/*
 * Gives typed access to the five child views of the search-user dialog layout. Both inflate
 * methods end in bind, which looks each child up by resource ID in a fixed order and builds the
 * object only when every one is found; otherwise it throws. The fields never change after
 * construction.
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

public final class ModuleBizDialogSearchUserBinding implements ViewBinding {
  /**
   * The same view handed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleBizAtAiTip;

  @NonNull
  public final EditText moduleBizEtSearch;

  @NonNull
  public final ImageView moduleBizIvClear;

  @NonNull
  public final RecyclerView moduleBizRvUser;

  @NonNull
  public final TextView moduleBizTvClose;

  private ModuleBizDialogSearchUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moduleBizAtAiTip, @NonNull EditText moduleBizEtSearch,
      @NonNull ImageView moduleBizIvClear, @NonNull RecyclerView moduleBizRvUser,
      @NonNull TextView moduleBizTvClose) {
    this.rootView = rootView;
    this.moduleBizAtAiTip = moduleBizAtAiTip;
    this.moduleBizEtSearch = moduleBizEtSearch;
    this.moduleBizIvClear = moduleBizIvClear;
    this.moduleBizRvUser = moduleBizRvUser;
    this.moduleBizTvClose = moduleBizTvClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizDialogSearchUserBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root comes back detached, and without a parent the inflater
    // has nothing to build its layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizDialogSearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The root is added by hand below, so parent
    // only lends layout params here, and a true flag with a null parent fails in addView.
    View root = inflater.inflate(R.layout.module_biz_dialog_search_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizDialogSearchUserBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID that was not
    // found.
    int id;
    missingId: {
      id = R.id.module_biz_at_ai_tip;
      ImageView moduleBizAtAiTip = ViewBindings.findChildViewById(rootView, id);
      // The first null lookup ends the search, so when several children are missing only the
      // earliest in this order is reported.
      if (moduleBizAtAiTip == null) {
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

      id = R.id.module_biz_rv_user;
      RecyclerView moduleBizRvUser = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizRvUser == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_close;
      TextView moduleBizTvClose = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvClose == null) {
        break missingId;
      }

      return new ModuleBizDialogSearchUserBinding((ConstraintLayout) rootView, moduleBizAtAiTip,
          moduleBizEtSearch, moduleBizIvClear, moduleBizRvUser, moduleBizTvClose);
    }
    // Turns the numeric ID into its package:type/name text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
