/*
 * Binds the invite-group-member screen layout to typed references for its thirteen children: a
 * load placeholder, a search EditText with its clear icon and container, a RadioGroup with three
 * RadioButtons, a RecyclerView, three TextViews and a toolbar. inflate builds the view tree from
 * the layout resource. bind finds each child by id in a fixed order and, only when all are
 * present, passes them with the ConstraintLayout root to the private constructor. A binding is
 * built once per tree and exposes the views through public final fields and getRoot.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

public final class ModuleImActivityInviteGroupMemberBinding implements ViewBinding {
  /**
   * The root is kept private and returned by getRoot as a ConstraintLayout; bind casts the view it
   * is given to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All public fields are final and filled only by the constructor. bind calls the constructor
   * after every lookup has succeeded, so no field is null on a built binding.
   */
  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final EditText moduleImEtSearchUser;

  @NonNull
  public final ImageView moduleImIvClearSearchUser;

  @NonNull
  public final LinearLayout moduleImLlSearchContainer;

  /**
   * The three RadioButtons and the RadioGroup are bound separately. bind checks only that each id
   * exists under the root, not that the buttons sit inside that group.
   */
  @NonNull
  public final RadioButton moduleImRbInviteFans;

  @NonNull
  public final RadioButton moduleImRbInviteFollow;

  @NonNull
  public final RadioButton moduleImRbInviteFriends;

  @NonNull
  public final RadioGroup moduleImRgInviteMember;

  @NonNull
  public final RecyclerView moduleImRvInviteMember;

  @NonNull
  public final TextView moduleImTvHideSoftKeyboard;

  @NonNull
  public final TextView moduleImTvInviteAndFocus;

  @NonNull
  public final TextView moduleImTvMyFriends;

  @NonNull
  public final CommonToolbar toolBar;

  /**
   * The constructor is private, so instances come only through bind. Its arguments map one-to-one
   * onto the fields, in the same order as they are declared.
   */
  private ModuleImActivityInviteGroupMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull EditText moduleImEtSearchUser,
      @NonNull ImageView moduleImIvClearSearchUser,
      @NonNull LinearLayout moduleImLlSearchContainer, @NonNull RadioButton moduleImRbInviteFans,
      @NonNull RadioButton moduleImRbInviteFollow, @NonNull RadioButton moduleImRbInviteFriends,
      @NonNull RadioGroup moduleImRgInviteMember, @NonNull RecyclerView moduleImRvInviteMember,
      @NonNull TextView moduleImTvHideSoftKeyboard, @NonNull TextView moduleImTvInviteAndFocus,
      @NonNull TextView moduleImTvMyFriends, @NonNull CommonToolbar toolBar) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleImEtSearchUser = moduleImEtSearchUser;
    this.moduleImIvClearSearchUser = moduleImIvClearSearchUser;
    this.moduleImLlSearchContainer = moduleImLlSearchContainer;
    this.moduleImRbInviteFans = moduleImRbInviteFans;
    this.moduleImRbInviteFollow = moduleImRbInviteFollow;
    this.moduleImRbInviteFriends = moduleImRbInviteFriends;
    this.moduleImRgInviteMember = moduleImRgInviteMember;
    this.moduleImRvInviteMember = moduleImRvInviteMember;
    this.moduleImTvHideSoftKeyboard = moduleImTvHideSoftKeyboard;
    this.moduleImTvInviteAndFocus = moduleImTvInviteAndFocus;
    this.moduleImTvMyFriends = moduleImTvMyFriends;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleImActivityInviteGroupMemberBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This overload delegates with a null parent and no attaching, so the root is left detached
    // and without parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleImActivityInviteGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root itself; parent, if given,
    // only shapes the layout params. Attaching is done by hand next.
    View root = inflater.inflate(R.layout.module_im_activity_invite_group_member, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleImActivityInviteGroupMemberBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a failed lookup can report which one is missing.
    int id;
    // Each lookup sets id first, so at a break id holds the id that failed. Example: with
    // load_placeholder and module_im_et_search_user found but module_im_iv_clear_search_user
    // absent, the third check breaks, the message names that id, and the later views are never
    // looked up.
    missingId: {
      id = R.id.load_placeholder;
      // findChildViewById returns null when no descendant of rootView has this id. A view that has
      // the id but a different class fails the cast with ClassCastException instead.
      CommonLoadPlaceholder loadPlaceholder = (CommonLoadPlaceholder) ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_im_et_search_user;
      EditText moduleImEtSearchUser = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (moduleImEtSearchUser == null) {
        break missingId;
      }

      id = R.id.module_im_iv_clear_search_user;
      ImageView moduleImIvClearSearchUser = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (moduleImIvClearSearchUser == null) {
        break missingId;
      }

      id = R.id.module_im_ll_search_container;
      LinearLayout moduleImLlSearchContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (moduleImLlSearchContainer == null) {
        break missingId;
      }

      id = R.id.module_im_rb_invite_fans;
      RadioButton moduleImRbInviteFans = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (moduleImRbInviteFans == null) {
        break missingId;
      }

      id = R.id.module_im_rb_invite_follow;
      RadioButton moduleImRbInviteFollow = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (moduleImRbInviteFollow == null) {
        break missingId;
      }

      id = R.id.module_im_rb_invite_friends;
      RadioButton moduleImRbInviteFriends = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (moduleImRbInviteFriends == null) {
        break missingId;
      }

      id = R.id.module_im_rg_invite_member;
      RadioGroup moduleImRgInviteMember = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (moduleImRgInviteMember == null) {
        break missingId;
      }

      id = R.id.module_im_rv_invite_member;
      RecyclerView moduleImRvInviteMember = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (moduleImRvInviteMember == null) {
        break missingId;
      }

      id = R.id.module_im_tv_hide_soft_keyboard;
      TextView moduleImTvHideSoftKeyboard = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moduleImTvHideSoftKeyboard == null) {
        break missingId;
      }

      id = R.id.module_im_tv_invite_and_focus;
      TextView moduleImTvInviteAndFocus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moduleImTvInviteAndFocus == null) {
        break missingId;
      }

      id = R.id.module_im_tv_my_friends;
      TextView moduleImTvMyFriends = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moduleImTvMyFriends == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      // The tool_bar id is also used by other bindings in this package; here it is searched only
      // within this rootView's tree.
      CommonToolbar toolBar = (CommonToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The root cast succeeds only when the layout's top view is a ConstraintLayout.
      return new ModuleImActivityInviteGroupMemberBinding((ConstraintLayout) rootView,
          loadPlaceholder, moduleImEtSearchUser, moduleImIvClearSearchUser,
          moduleImLlSearchContainer, moduleImRbInviteFans, moduleImRbInviteFollow,
          moduleImRbInviteFriends, moduleImRgInviteMember, moduleImRvInviteMember,
          moduleImTvHideSoftKeyboard, moduleImTvInviteAndFocus, moduleImTvMyFriends, toolBar);
    }
    // getResourceName gives the id's full resource name for the message, and throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as a NullPointerException at bind time, naming only the first missing
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
