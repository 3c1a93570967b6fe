/*
 * Binds the red-packet dialog layout to typed fields. inflate creates the tree from
 * R.layout.module_player_dialog_red_packet and passes it to bind, which finds twelve children by
 * id and feeds them to the private constructor. Unlike some sibling bindings, no field is the root
 * itself; the root is reached only through getRoot. bind returns a fully populated binding or
 * throws with the name of the first id it could not find.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.player.R;

/**
 * 红包
 */
public final class ModulePlayerDialogRedPacketBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts it to ConstraintLayout, so the layout must start with
   * one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child looked up by R.id.container, distinct from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * A ConstraintLayout Group: visibility set on it applies to every view it references, so this
   * field and modulePlayerGroupRedPacket switch whole sets of views at once.
   */
  @NonNull
  public final Group modulePlayerGroupNoPrize;

  @NonNull
  public final Group modulePlayerGroupRedPacket;

  @NonNull
  public final ImageView modulePlayerIvCloseRedPacketDialog;

  @NonNull
  public final ImageView modulePlayerIvRedPacket;

  @NonNull
  public final TextView modulePlayerTvCheckAccount;

  @NonNull
  public final TextView modulePlayerTvCheckActivity;

  @NonNull
  public final TextView modulePlayerTvMyAccount;

  @NonNull
  public final TextView modulePlayerTvNoPrize;

  @NonNull
  public final TextView modulePlayerTvRedPacketAccount;

  @NonNull
  public final TextView modulePlayerTvRedPacketMoney;

  @NonNull
  public final TextView modulePlayerTvRedPacketMoneyUnit;

  /**
   * Private; reached only from bind after every lookup has returned a non-null view.
   */
  private ModulePlayerDialogRedPacketBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull Group modulePlayerGroupNoPrize,
      @NonNull Group modulePlayerGroupRedPacket, @NonNull ImageView modulePlayerIvCloseRedPacketDialog,
      @NonNull ImageView modulePlayerIvRedPacket, @NonNull TextView modulePlayerTvCheckAccount,
      @NonNull TextView modulePlayerTvCheckActivity, @NonNull TextView modulePlayerTvMyAccount,
      @NonNull TextView modulePlayerTvNoPrize, @NonNull TextView modulePlayerTvRedPacketAccount,
      @NonNull TextView modulePlayerTvRedPacketMoney,
      @NonNull TextView modulePlayerTvRedPacketMoneyUnit) {
    this.rootView = rootView;
    this.container = container;
    this.modulePlayerGroupNoPrize = modulePlayerGroupNoPrize;
    this.modulePlayerGroupRedPacket = modulePlayerGroupRedPacket;
    this.modulePlayerIvCloseRedPacketDialog = modulePlayerIvCloseRedPacketDialog;
    this.modulePlayerIvRedPacket = modulePlayerIvRedPacket;
    this.modulePlayerTvCheckAccount = modulePlayerTvCheckAccount;
    this.modulePlayerTvCheckActivity = modulePlayerTvCheckActivity;
    this.modulePlayerTvMyAccount = modulePlayerTvMyAccount;
    this.modulePlayerTvNoPrize = modulePlayerTvNoPrize;
    this.modulePlayerTvRedPacketAccount = modulePlayerTvRedPacketAccount;
    this.modulePlayerTvRedPacketMoney = modulePlayerTvRedPacketMoney;
    this.modulePlayerTvRedPacketMoneyUnit = modulePlayerTvRedPacketMoneyUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, so the returned root is detached and has no parent-supplied layout params.
   */
  @NonNull
  public static ModulePlayerDialogRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since the view is added to it.
   */
  @NonNull
  public static ModulePlayerDialogRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root itself rather than parent;
    // attaching happens in the next step.
    View root = inflater.inflate(R.layout.module_player_dialog_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView's descendants for each id in a fixed order; the first one that is absent
   * ends the search and causes the exception below.
   */
  @NonNull
  public static ModulePlayerDialogRedPacketBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so after a break, id holds the id that failed.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.module_player_group_no_prize;
      Group modulePlayerGroupNoPrize = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerGroupNoPrize == null) {
        break missingId;
      }

      id = R.id.module_player_group_red_packet;
      Group modulePlayerGroupRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerGroupRedPacket == null) {
        break missingId;
      }

      id = R.id.module_player_iv_close_red_packet_dialog;
      ImageView modulePlayerIvCloseRedPacketDialog = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerIvCloseRedPacketDialog == null) {
        break missingId;
      }

      id = R.id.module_player_iv_red_packet;
      ImageView modulePlayerIvRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerIvRedPacket == null) {
        break missingId;
      }

      id = R.id.module_player_tv_check_account;
      TextView modulePlayerTvCheckAccount = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerTvCheckAccount == null) {
        break missingId;
      }

      id = R.id.module_player_tv_check_activity;
      TextView modulePlayerTvCheckActivity = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerTvCheckActivity == null) {
        break missingId;
      }

      id = R.id.module_player_tv_my_account;
      TextView modulePlayerTvMyAccount = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerTvMyAccount == null) {
        break missingId;
      }

      id = R.id.module_player_tv_no_prize;
      TextView modulePlayerTvNoPrize = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerTvNoPrize == null) {
        break missingId;
      }

      id = R.id.module_player_tv_red_packet_account;
      TextView modulePlayerTvRedPacketAccount = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerTvRedPacketAccount == null) {
        break missingId;
      }

      id = R.id.module_player_tv_red_packet_money;
      TextView modulePlayerTvRedPacketMoney = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerTvRedPacketMoney == null) {
        break missingId;
      }

      id = R.id.module_player_tv_red_packet_money_unit;
      TextView modulePlayerTvRedPacketMoneyUnit = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerTvRedPacketMoneyUnit == null) {
        break missingId;
      }

      // The cast happens only after all twelve lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException only at this point.
      return new ModulePlayerDialogRedPacketBinding((ConstraintLayout) rootView, container,
          modulePlayerGroupNoPrize, modulePlayerGroupRedPacket,
          modulePlayerIvCloseRedPacketDialog, modulePlayerIvRedPacket, modulePlayerTvCheckAccount,
          modulePlayerTvCheckActivity, modulePlayerTvMyAccount, modulePlayerTvNoPrize,
          modulePlayerTvRedPacketAccount, modulePlayerTvRedPacketMoney,
          modulePlayerTvRedPacketMoneyUnit);
    }
    // Resolves the failed id to its resource name, for example one ending in
    // id/module_player_tv_red_packet_money, for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
