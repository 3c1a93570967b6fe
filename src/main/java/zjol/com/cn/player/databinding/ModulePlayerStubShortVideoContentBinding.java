/*
 * Holds typed references to the views of the short-video content layout, so callers reach them
 * without their own ID lookups. A binding is made in one of two ways: by inflating the layout
 * through either inflate overload, or by handing an already-inflated root to bind. Both routes end
 * in bind, which finds every required child by ID, passes them all to the private constructor, and
 * throws if any one is absent. The root must be a ConstraintLayout, and it serves both as getRoot
 * and as the modulePlayerLlVerticalVideoContent field. Every field is final and set once, so a
 * binding describes one inflated tree for its whole life.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.widget.readmore.ReadMoreTextView;

import zjol.com.cn.player.R;

public final class ModulePlayerStubShortVideoContentBinding implements ViewBinding {
  /**
   * The inflated layout root; getRoot returns it, and it is the same object stored in
   * modulePlayerLlVerticalVideoContent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivCert;

  @NonNull
  public final ConstraintLayout modulePlayerChatGroup;

  @NonNull
  public final TextView modulePlayerChatGroupMemberCount;

  @NonNull
  public final TextView modulePlayerChatGroupName;

  @NonNull
  public final ConstraintLayout modulePlayerCircleContainer;

  @NonNull
  public final TextView modulePlayerCircleName;

  @NonNull
  public final ConstraintLayout modulePlayerClUser;

  @NonNull
  public final TextView modulePlayerIpAddress;

  @NonNull
  public final ImageView modulePlayerIvChatGroup;

  @NonNull
  public final ImageView modulePlayerIvCircles;

  @NonNull
  public final ImageView modulePlayerIvMedal;

  /**
   * Not found by ID: bind assigns the root view itself here, so this field and getRoot always give
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout modulePlayerLlVerticalVideoContent;

  @NonNull
  public final ImageView modulePlayerOfficialCert;

  @NonNull
  public final LinearLayout modulePlayerTimeAddressContainer;

  /**
   * A ViewStub stays a placeholder until the caller inflates it; after that the stub leaves the
   * hierarchy, so this reference no longer points at a view in the tree.
   */
  @NonNull
  public final ViewStub modulePlayerViewStubLinkWidget;

  @NonNull
  public final ViewStub modulePlayerViewStubStickerWidget;

  @NonNull
  public final ViewStub modulePlayerViewStubVsContainer;

  @NonNull
  public final ReadMoreTextView tvContent;

  @NonNull
  public final TextView tvPublishTime;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null;
   * the constructor stores them without further checks.
   */
  private ModulePlayerStubShortVideoContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull ImageView ivCert, @NonNull ConstraintLayout modulePlayerChatGroup,
      @NonNull TextView modulePlayerChatGroupMemberCount,
      @NonNull TextView modulePlayerChatGroupName,
      @NonNull ConstraintLayout modulePlayerCircleContainer,
      @NonNull TextView modulePlayerCircleName, @NonNull ConstraintLayout modulePlayerClUser,
      @NonNull TextView modulePlayerIpAddress, @NonNull ImageView modulePlayerIvChatGroup,
      @NonNull ImageView modulePlayerIvCircles, @NonNull ImageView modulePlayerIvMedal,
      @NonNull ConstraintLayout modulePlayerLlVerticalVideoContent,
      @NonNull ImageView modulePlayerOfficialCert,
      @NonNull LinearLayout modulePlayerTimeAddressContainer,
      @NonNull ViewStub modulePlayerViewStubLinkWidget,
      @NonNull ViewStub modulePlayerViewStubStickerWidget,
      @NonNull ViewStub modulePlayerViewStubVsContainer, @NonNull ReadMoreTextView tvContent,
      @NonNull TextView tvPublishTime, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivCert = ivCert;
    this.modulePlayerChatGroup = modulePlayerChatGroup;
    this.modulePlayerChatGroupMemberCount = modulePlayerChatGroupMemberCount;
    this.modulePlayerChatGroupName = modulePlayerChatGroupName;
    this.modulePlayerCircleContainer = modulePlayerCircleContainer;
    this.modulePlayerCircleName = modulePlayerCircleName;
    this.modulePlayerClUser = modulePlayerClUser;
    this.modulePlayerIpAddress = modulePlayerIpAddress;
    this.modulePlayerIvChatGroup = modulePlayerIvChatGroup;
    this.modulePlayerIvCircles = modulePlayerIvCircles;
    this.modulePlayerIvMedal = modulePlayerIvMedal;
    this.modulePlayerLlVerticalVideoContent = modulePlayerLlVerticalVideoContent;
    this.modulePlayerOfficialCert = modulePlayerOfficialCert;
    this.modulePlayerTimeAddressContainer = modulePlayerTimeAddressContainer;
    this.modulePlayerViewStubLinkWidget = modulePlayerViewStubLinkWidget;
    this.modulePlayerViewStubStickerWidget = modulePlayerViewStubStickerWidget;
    this.modulePlayerViewStubVsContainer = modulePlayerViewStubVsContainer;
    this.tvContent = tvContent;
    this.tvPublishTime = tvPublishTime;
    this.tvUserName = tvUserName;
  }

  /**
   * Returns the narrowed ConstraintLayout type, so callers can use layout-specific API without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes from the XML are not turned into LayoutParams,
   * and the caller must add the root to a container itself.
   */
  @NonNull
  public static ModulePlayerStubShortVideoContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerStubShortVideoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent generate matching
    // LayoutParams for the root; attaching is then done by hand, and only when asked.
    View root = inflater.inflate(R.layout.module_player_stub_short_video_content, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The children are checked only after attaching, so if a child is missing, the exception comes
    // after the root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any root inflated from this layout, including one already in a hierarchy. Besides the
   * children it requires the root to be a ConstraintLayout, or the cast below throws
   * ClassCastException.
   */
  @NonNull
  public static ModulePlayerStubShortVideoContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.divider;
      // findChildViewById is generic, so the declared type is the real check: a view with this ID
      // but of another class fails with ClassCastException at the assignment, not through the null
      // branch.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_cert;
      ImageView ivCert = ViewBindings.findChildViewById(rootView, id);
      if (ivCert == null) {
        break missingId;
      }

      id = R.id.module_player_chat_group;
      ConstraintLayout modulePlayerChatGroup = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerChatGroup == null) {
        break missingId;
      }

      id = R.id.module_player_chat_group_member_count;
      TextView modulePlayerChatGroupMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerChatGroupMemberCount == null) {
        break missingId;
      }

      id = R.id.module_player_chat_group_name;
      TextView modulePlayerChatGroupName = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerChatGroupName == null) {
        break missingId;
      }

      id = R.id.module_player_circle_container;
      ConstraintLayout modulePlayerCircleContainer = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerCircleContainer == null) {
        break missingId;
      }

      id = R.id.module_player_circle_name;
      TextView modulePlayerCircleName = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerCircleName == null) {
        break missingId;
      }

      id = R.id.module_player_cl_user;
      ConstraintLayout modulePlayerClUser = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerClUser == null) {
        break missingId;
      }

      id = R.id.module_player_ip_address;
      TextView modulePlayerIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerIpAddress == null) {
        break missingId;
      }

      id = R.id.module_player_iv_chat_group;
      ImageView modulePlayerIvChatGroup = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerIvChatGroup == null) {
        break missingId;
      }

      id = R.id.module_player_iv_circles;
      ImageView modulePlayerIvCircles = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerIvCircles == null) {
        break missingId;
      }

      id = R.id.module_player_iv_medal;
      ImageView modulePlayerIvMedal = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerIvMedal == null) {
        break missingId;
      }

      // Taken from the root by cast instead of searched for. If iv_medal or an earlier child is
      // missing, the break happens first and that ID is reported; otherwise a root of another
      // class fails here.
      ConstraintLayout modulePlayerLlVerticalVideoContent = (ConstraintLayout) rootView;

      id = R.id.module_player_official_cert;
      ImageView modulePlayerOfficialCert = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerOfficialCert == null) {
        break missingId;
      }

      id = R.id.module_player_time_address_container;
      LinearLayout modulePlayerTimeAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerTimeAddressContainer == null) {
        break missingId;
      }

      id = R.id.module_player_view_stub_link_widget;
      ViewStub modulePlayerViewStubLinkWidget = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerViewStubLinkWidget == null) {
        break missingId;
      }

      id = R.id.module_player_view_stub_sticker_widget;
      ViewStub modulePlayerViewStubStickerWidget = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerViewStubStickerWidget == null) {
        break missingId;
      }

      id = R.id.module_player_view_stub_vs_container;
      ViewStub modulePlayerViewStubVsContainer = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerViewStubVsContainer == null) {
        break missingId;
      }

      id = R.id.tv_content;
      ReadMoreTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_publish_time;
      TextView tvPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTime == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the second cast of rootView yields the same
      // object already held in modulePlayerLlVerticalVideoContent.
      return new ModulePlayerStubShortVideoContentBinding((ConstraintLayout) rootView, divider,
          ivCert, modulePlayerChatGroup, modulePlayerChatGroupMemberCount,
          modulePlayerChatGroupName, modulePlayerCircleContainer, modulePlayerCircleName,
          modulePlayerClUser, modulePlayerIpAddress, modulePlayerIvChatGroup,
          modulePlayerIvCircles, modulePlayerIvMedal, modulePlayerLlVerticalVideoContent,
          modulePlayerOfficialCert, modulePlayerTimeAddressContainer,
          modulePlayerViewStubLinkWidget, modulePlayerViewStubStickerWidget,
          modulePlayerViewStubVsContainer, tvContent, tvPublishTime, tvUserName);
    }
    // id still holds the ID of the lookup that failed, because each step assigns id before
    // searching. For example, with divider present and iv_cert absent, id is R.id.iv_cert and the
    // message carries that ID's full resource name; later absent views are not reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns null, which keeps its @NonNull result true;
    // getResourceName would itself throw if the ID were unknown to these resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
