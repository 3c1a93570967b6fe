/*
 * Gives typed access to the views of the share-to-friend dialog layout: a search row with its
 * container, edit text and two icons, a friend list, a load placeholder, cancel and no-follow
 * texts, and an indicator view. Both inflate methods end in bind, which looks up nine children by
 * ID and throws on the first missing one. Two fields, rootView and moduleBizLlShareDialog, hold
 * the same root object, because the root itself is bound rather than looked up.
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

public final class ModuleBizDialogShareToFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSearchContainer;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  /**
   * Always the same object as rootView; bind casts the root for it instead of searching.
   */
  @NonNull
  public final ConstraintLayout moduleBizLlShareDialog;

  @NonNull
  public final RecyclerView rvFriend;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvNoFollow;

  /**
   * Typed as plain View, so a view of any class with this ID satisfies bind.
   */
  @NonNull
  public final View viewIndicator;

  private ModuleBizDialogShareToFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSearchContainer, @NonNull EditText etSearch,
      @NonNull ImageView ivClear, @NonNull ImageView ivSearch,
      @NonNull CommonLoadPlaceholder loadPlaceholder,
      @NonNull ConstraintLayout moduleBizLlShareDialog, @NonNull RecyclerView rvFriend,
      @NonNull TextView tvCancel, @NonNull TextView tvNoFollow, @NonNull View viewIndicator) {
    this.rootView = rootView;
    this.clSearchContainer = clSearchContainer;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleBizLlShareDialog = moduleBizLlShareDialog;
    this.rvFriend = rvFriend;
    this.tvCancel = tvCancel;
    this.tvNoFollow = tvNoFollow;
    this.viewIndicator = viewIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizDialogShareToFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizDialogShareToFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the inflater returns the layout root itself. The flag is
    // honoured by addView below, which fails if parent is null.
    View root = inflater.inflate(R.layout.module_biz_dialog_share_to_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizDialogShareToFriendBinding bind(@NonNull View rootView) {
    int id;
    // A break anywhere in this block skips the constructor and leaves id naming the lookup that
    // failed.
    missingId: {
      id = R.id.cl_search_container;
      ConstraintLayout clSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (clSearchContainer == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.load_placeholder;
      // A view of another class under this ID passes the null check but fails with
      // ClassCastException at this typed assignment.
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only below rootView, never rootView itself. The
      // root's own ID is therefore bound by casting the root directly, and no null check is
      // needed.
      ConstraintLayout moduleBizLlShareDialog = (ConstraintLayout) rootView;

      id = R.id.rv_friend;
      RecyclerView rvFriend = ViewBindings.findChildViewById(rootView, id);
      if (rvFriend == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_no_follow;
      TextView tvNoFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFollow == null) {
        break missingId;
      }

      id = R.id.view_indicator;
      View viewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicator == null) {
        break missingId;
      }

      // The root is cast twice, once here as rootView and once above as moduleBizLlShareDialog, so
      // both fields end up pointing at one view.
      return new ModuleBizDialogShareToFriendBinding((ConstraintLayout) rootView, clSearchContainer,
          etSearch, ivClear, ivSearch, loadPlaceholder, moduleBizLlShareDialog, rvFriend, tvCancel,
          tvNoFollow, viewIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
