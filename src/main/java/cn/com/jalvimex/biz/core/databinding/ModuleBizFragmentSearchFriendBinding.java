/*
 * Exposes the eleven named views of the module_biz_fragment_search_friend layout as final typed
 * fields, with a LinearLayout root. Either inflate method builds the tree and passes its root to
 * bind, the sole creator of instances. bind finds ten children by id in a fixed order and takes
 * moduleBizLlShareDialog from the root itself. The first id that is not found ends the search with
 * a NullPointerException, so a returned binding has every field filled, and no static state is
 * kept.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.biz.core.R;

public final class ModuleBizFragmentSearchFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearchInput;

  @NonNull
  public final ImageView moduleBizIvClearSearchFriends;

  @NonNull
  public final ImageView moduleBizIvShareToGroup;

  @NonNull
  public final LinearLayout moduleBizLlSearchContainer;

  /**
   * Same object as rootView and getRoot; it is not looked up by id.
   */
  @NonNull
  public final LinearLayout moduleBizLlShareDialog;

  @NonNull
  public final RelativeLayout moduleBizRlSearchFriendsHeader;

  @NonNull
  public final RelativeLayout moduleBizRlShareToGroup;

  @NonNull
  public final TextView moduleBizTvNoFollow;

  @NonNull
  public final View moduleBizViewSearchIndicator;

  @NonNull
  public final RecyclerView rvFriendsList;

  @NonNull
  public final TextView tvCancel;

  /**
   * Parameters follow field order. bind is the only caller, and it passes the root twice, once as
   * rootView and once as moduleBizLlShareDialog.
   */
  private ModuleBizFragmentSearchFriendBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSearchInput, @NonNull ImageView moduleBizIvClearSearchFriends,
      @NonNull ImageView moduleBizIvShareToGroup,
      @NonNull LinearLayout moduleBizLlSearchContainer, @NonNull LinearLayout moduleBizLlShareDialog,
      @NonNull RelativeLayout moduleBizRlSearchFriendsHeader,
      @NonNull RelativeLayout moduleBizRlShareToGroup, @NonNull TextView moduleBizTvNoFollow,
      @NonNull View moduleBizViewSearchIndicator, @NonNull RecyclerView rvFriendsList,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.etSearchInput = etSearchInput;
    this.moduleBizIvClearSearchFriends = moduleBizIvClearSearchFriends;
    this.moduleBizIvShareToGroup = moduleBizIvShareToGroup;
    this.moduleBizLlSearchContainer = moduleBizLlSearchContainer;
    this.moduleBizLlShareDialog = moduleBizLlShareDialog;
    this.moduleBizRlSearchFriendsHeader = moduleBizRlSearchFriendsHeader;
    this.moduleBizRlShareToGroup = moduleBizRlShareToGroup;
    this.moduleBizTvNoFollow = moduleBizTvNoFollow;
    this.moduleBizViewSearchIndicator = moduleBizViewSearchIndicator;
    this.rvFriendsList = rvFriendsList;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizFragmentSearchFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so nothing is attached and no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizFragmentSearchFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached so the returned view is the layout root that bind needs. addView below
    // attaches it when asked, and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.module_biz_fragment_search_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizFragmentSearchFriendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup so the message can name it. With rv_friends_list missing, the
    // eight checks before it pass and the error names rv_friends_list.
    missingId: {
      id = R.id.et_search_input;
      EditText etSearchInput = rootView.findViewById(id);
      if (etSearchInput == null) {
        break missingId;
      }

      id = R.id.module_biz_iv_clear_search_friends;
      ImageView moduleBizIvClearSearchFriends = rootView.findViewById(id);
      if (moduleBizIvClearSearchFriends == null) {
        break missingId;
      }

      id = R.id.module_biz_iv_share_to_group;
      ImageView moduleBizIvShareToGroup = rootView.findViewById(id);
      if (moduleBizIvShareToGroup == null) {
        break missingId;
      }

      id = R.id.module_biz_ll_search_container;
      LinearLayout moduleBizLlSearchContainer = rootView.findViewById(id);
      if (moduleBizLlSearchContainer == null) {
        break missingId;
      }

      // Casting instead of finding by id leaves id at module_biz_ll_search_container. No break can
      // happen between here and the next assignment, so messages stay accurate. A root that is not
      // a LinearLayout throws ClassCastException here.
      LinearLayout moduleBizLlShareDialog = (LinearLayout) rootView;

      id = R.id.module_biz_rl_search_friends_header;
      RelativeLayout moduleBizRlSearchFriendsHeader = rootView.findViewById(id);
      if (moduleBizRlSearchFriendsHeader == null) {
        break missingId;
      }

      id = R.id.module_biz_rl_share_to_group;
      RelativeLayout moduleBizRlShareToGroup = rootView.findViewById(id);
      if (moduleBizRlShareToGroup == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_no_follow;
      TextView moduleBizTvNoFollow = rootView.findViewById(id);
      if (moduleBizTvNoFollow == null) {
        break missingId;
      }

      id = R.id.module_biz_view_search_indicator;
      View moduleBizViewSearchIndicator = rootView.findViewById(id);
      if (moduleBizViewSearchIndicator == null) {
        break missingId;
      }

      id = R.id.rv_friends_list;
      RecyclerView rvFriendsList = rootView.findViewById(id);
      if (rvFriendsList == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // Builds the binding only after all ten lookups succeed.
      return new ModuleBizFragmentSearchFriendBinding((LinearLayout) rootView, etSearchInput,
          moduleBizIvClearSearchFriends, moduleBizIvShareToGroup, moduleBizLlSearchContainer,
          moduleBizLlShareDialog, moduleBizRlSearchFriendsHeader, moduleBizRlShareToGroup,
          moduleBizTvNoFollow, moduleBizViewSearchIndicator, rvFriendsList, tvCancel);
    }
    // Only reachable after a break; the resource name makes the message readable instead of a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
