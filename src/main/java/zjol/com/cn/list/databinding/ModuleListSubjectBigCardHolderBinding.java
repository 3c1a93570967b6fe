/*
 * Binds a card layout rooted in a ConstraintLayout to a LinearLayout tag row with its text, an
 * image, a nested InterceptRecyclerView and three text views. inflate builds the tree and defers
 * to bind, which checks the children in order and fills every final field through the private
 * constructor. The root is held twice: privately as root for getRoot and publicly as rootView,
 * both the same object.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.widget.InterceptRecyclerView;

import zjol.com.cn.list.R;

public final class ModuleListSubjectBigCardHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LinearLayout clTag;

  @NonNull
  public final ImageView ivRoot;

  @NonNull
  public final TextView moduleListTvTag;

  /**
   * This is not found by ID. bind sets it to the root view itself, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final InterceptRecyclerView rvList;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvReadNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static ModuleListSubjectBigCardHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListSubjectBigCardHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_list_subject_big_card_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  private ModuleListSubjectBigCardHolderBinding(@NonNull ConstraintLayout root,
      @NonNull LinearLayout clTag, @NonNull ImageView ivRoot, @NonNull TextView moduleListTvTag,
      @NonNull ConstraintLayout rootView, @NonNull InterceptRecyclerView rvList,
      @NonNull TextView tvInfo, @NonNull TextView tvReadNum, @NonNull TextView tvTitle) {
    this.root = root;
    this.clTag = clTag;
    this.ivRoot = ivRoot;
    this.moduleListTvTag = moduleListTvTag;
    this.rootView = rootView;
    this.rvList = rvList;
    this.tvInfo = tvInfo;
    this.tvReadNum = tvReadNum;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ModuleListSubjectBigCardHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clTag;
      LinearLayout clTag = ViewBindings.findChildViewById(rootView, id);
      if (clTag == null) {
        break missingId;
      }

      id = R.id.ivRoot;
      ImageView ivRoot = ViewBindings.findChildViewById(rootView, id);
      if (ivRoot == null) {
        break missingId;
      }

      id = R.id.module_list_tv_tag;
      TextView moduleListTvTag = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvTag == null) {
        break missingId;
      }

      // The root needs no lookup, because ViewBindings.findChildViewById searches only the
      // children. This cast throws ClassCastException for a root that is not a ConstraintLayout,
      // but only after clTag, ivRoot and moduleListTvTag were found.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      // The view with this ID must be an InterceptRecyclerView. A view of another type fails the
      // assignment with ClassCastException.
      id = R.id.rvList;
      InterceptRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvReadNum;
      TextView tvReadNum = ViewBindings.findChildViewById(rootView, id);
      if (tvReadNum == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The first argument and rootView_ are the same root, so root and rootView end up identical.
      return new ModuleListSubjectBigCardHolderBinding((ConstraintLayout) rootView, clTag, ivRoot,
          moduleListTvTag, rootView_, rvList, tvInfo, tvReadNum, tvTitle);
    }
    // The labeled block is left only by a break, and id then names the first missing child. For
    // example, it names tvInfo when rvList was found but the info text was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
