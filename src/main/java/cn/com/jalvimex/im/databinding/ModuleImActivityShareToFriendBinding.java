/*
 * Binds the share-to-friend layout to typed references for ten views. There are nine children
 * found by id, plus a moduleBizLlShareDialog field that is the root ConstraintLayout itself.
 * inflate builds the tree from module_im_activity_share_to_friend and passes the root to bind.
 * bind resolves the children in a fixed order and, if all are found, builds the binding through
 * the private constructor. Otherwise it throws a NullPointerException naming the first id that was
 * not found. Because the root is cast while the lookups are still running, a root of the wrong
 * type can fail partway through bind rather than at the end.
 */
package cn.com.jalvimex.im.databinding;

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

import cn.com.jalvimex.im.R;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.core.ui.widget.CommonToolbar;

public final class ModuleImActivityShareToFriendBinding implements ViewBinding {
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
   * Refers to the same object as rootView. bind assigns it from the root rather than searching for
   * it, so it can never be reported as missing.
   */
  @NonNull
  public final ConstraintLayout moduleBizLlShareDialog;

  @NonNull
  public final RecyclerView rvFriend;

  @NonNull
  public final CommonToolbar toolBar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvNoFollow;

  @NonNull
  public static ModuleImActivityShareToFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller places getRoot() into a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleImActivityShareToFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching is decided only by the check below. attachToParent
    // true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.module_im_activity_share_to_friend, parent, false);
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

  /**
   * Private: bind is the only caller, and it has null-checked every child view before calling.
   */
  private ModuleImActivityShareToFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSearchContainer, @NonNull EditText etSearch,
      @NonNull ImageView ivClear, @NonNull ImageView ivSearch,
      @NonNull CommonLoadPlaceholder loadPlaceholder,
      @NonNull ConstraintLayout moduleBizLlShareDialog, @NonNull RecyclerView rvFriend,
      @NonNull CommonToolbar toolBar, @NonNull TextView tvCancel, @NonNull TextView tvNoFollow) {
    this.rootView = rootView;
    this.clSearchContainer = clSearchContainer;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleBizLlShareDialog = moduleBizLlShareDialog;
    this.rvFriend = rvFriend;
    this.toolBar = toolBar;
    this.tvCancel = tvCancel;
    this.tvNoFollow = tvNoFollow;
  }

  @NonNull
  public static ModuleImActivityShareToFriendBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // A null lookup breaks out of this block with id set to the id just tried, so the error below
    // names exactly that view and skips the later lookups.
    missingId: {
      // Lookup order is cl_search_container, et_search, iv_clear, iv_search, load_placeholder,
      // then rv_friend, tool_bar, tv_cancel and tv_no_follow. When several ids are absent, the
      // earliest in this order is the one reported.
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
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      // Taken from the root instead of a lookup. If the root is not a ConstraintLayout,
      // ClassCastException is thrown here, after the first five lookups succeed and before
      // rv_friend is checked.
      ConstraintLayout moduleBizLlShareDialog = (ConstraintLayout) rootView;

      id = R.id.rv_friend;
      RecyclerView rvFriend = ViewBindings.findChildViewById(rootView, id);
      if (rvFriend == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Last lookup. Example: if only tv_no_follow is missing, the first eight checks pass and the
      // message names tv_no_follow.
      id = R.id.tv_no_follow;
      TextView tvNoFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFollow == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as moduleBizLlShareDialog, so both
      // fields hold the same view.
      return new ModuleImActivityShareToFriendBinding((ConstraintLayout) rootView,
          clSearchContainer, etSearch, ivClear, ivSearch, loadPlaceholder, moduleBizLlShareDialog,
          rvFriend, toolBar, tvCancel, tvNoFollow);
    }
    // getResourceName turns the failed id into a name of the form package:id/rv_friend for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
