/*
 * Binds the red packet dialog's tree, rooted at a ConstraintLayout, to twelve typed fields. These
 * are a nested ConstraintLayout, two ConstraintLayout Groups, two ImageViews and seven TextViews.
 * Both inflate overloads inflate the layout and pass the result to bind, which also accepts a tree
 * built elsewhere. bind resolves the ids one after another, and the first missing one stops
 * binding with an exception that names it. The fields are final, so each always points into the
 * tree returned by getRoot.
 */
package cn.com.jalvimex.im.databinding;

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

import cn.com.jalvimex.im.R;

public final class ModuleImDialogRedPacketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Group moduleImGroupNoPrize;

  @NonNull
  public final Group moduleImGroupRedPacket;

  @NonNull
  public final ImageView moduleImIvCloseRedPacketDialog;

  @NonNull
  public final ImageView moduleImIvRedPacket;

  @NonNull
  public final TextView moduleImTvCheckAccount;

  @NonNull
  public final TextView moduleImTvCheckActivity;

  @NonNull
  public final TextView moduleImTvMyAccount;

  @NonNull
  public final TextView moduleImTvNoPrize;

  @NonNull
  public final TextView moduleImTvRedPacketAccount;

  @NonNull
  public final TextView moduleImTvRedPacketMoney;

  @NonNull
  public final TextView moduleImTvRedPacketMoneyUnit;

  private ModuleImDialogRedPacketBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull Group moduleImGroupNoPrize,
      @NonNull Group moduleImGroupRedPacket, @NonNull ImageView moduleImIvCloseRedPacketDialog,
      @NonNull ImageView moduleImIvRedPacket, @NonNull TextView moduleImTvCheckAccount,
      @NonNull TextView moduleImTvCheckActivity, @NonNull TextView moduleImTvMyAccount,
      @NonNull TextView moduleImTvNoPrize, @NonNull TextView moduleImTvRedPacketAccount,
      @NonNull TextView moduleImTvRedPacketMoney,
      @NonNull TextView moduleImTvRedPacketMoneyUnit) {
    this.rootView = rootView;
    this.container = container;
    this.moduleImGroupNoPrize = moduleImGroupNoPrize;
    this.moduleImGroupRedPacket = moduleImGroupRedPacket;
    this.moduleImIvCloseRedPacketDialog = moduleImIvCloseRedPacketDialog;
    this.moduleImIvRedPacket = moduleImIvRedPacket;
    this.moduleImTvCheckAccount = moduleImTvCheckAccount;
    this.moduleImTvCheckActivity = moduleImTvCheckActivity;
    this.moduleImTvMyAccount = moduleImTvMyAccount;
    this.moduleImTvNoPrize = moduleImTvNoPrize;
    this.moduleImTvRedPacketAccount = moduleImTvRedPacketAccount;
    this.moduleImTvRedPacketMoney = moduleImTvRedPacketMoney;
    this.moduleImTvRedPacketMoneyUnit = moduleImTvRedPacketMoneyUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleImDialogRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleImDialogRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. Adding to the parent, when requested, happens on the next lines.
    View root = inflater.inflate(R.layout.module_im_dialog_red_packet, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must be non-null on that path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleImDialogRedPacketBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Any lookup that returns null breaks out here with id holding that view's id, and
    // construction is skipped.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = (ConstraintLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.module_im_group_no_prize;
      // Group is a view inside the ConstraintLayout, so findViewById locates it like any other
      // child.
      Group moduleImGroupNoPrize = (Group) rootView.findViewById(id);
      if (moduleImGroupNoPrize == null) {
        break missingId;
      }

      id = R.id.module_im_group_red_packet;
      Group moduleImGroupRedPacket = (Group) rootView.findViewById(id);
      if (moduleImGroupRedPacket == null) {
        break missingId;
      }

      id = R.id.module_im_iv_close_red_packet_dialog;
      ImageView moduleImIvCloseRedPacketDialog = (ImageView) rootView.findViewById(id);
      if (moduleImIvCloseRedPacketDialog == null) {
        break missingId;
      }

      id = R.id.module_im_iv_red_packet;
      ImageView moduleImIvRedPacket = (ImageView) rootView.findViewById(id);
      if (moduleImIvRedPacket == null) {
        break missingId;
      }

      id = R.id.module_im_tv_check_account;
      TextView moduleImTvCheckAccount = (TextView) rootView.findViewById(id);
      if (moduleImTvCheckAccount == null) {
        break missingId;
      }

      id = R.id.module_im_tv_check_activity;
      TextView moduleImTvCheckActivity = (TextView) rootView.findViewById(id);
      if (moduleImTvCheckActivity == null) {
        break missingId;
      }

      id = R.id.module_im_tv_my_account;
      TextView moduleImTvMyAccount = (TextView) rootView.findViewById(id);
      if (moduleImTvMyAccount == null) {
        break missingId;
      }

      // moduleImTvNoPrize is a separate TextView from the no-prize Group above. Each is looked up
      // by its own id.
      id = R.id.module_im_tv_no_prize;
      TextView moduleImTvNoPrize = (TextView) rootView.findViewById(id);
      if (moduleImTvNoPrize == null) {
        break missingId;
      }

      id = R.id.module_im_tv_red_packet_account;
      TextView moduleImTvRedPacketAccount = (TextView) rootView.findViewById(id);
      if (moduleImTvRedPacketAccount == null) {
        break missingId;
      }

      id = R.id.module_im_tv_red_packet_money;
      TextView moduleImTvRedPacketMoney = (TextView) rootView.findViewById(id);
      if (moduleImTvRedPacketMoney == null) {
        break missingId;
      }

      id = R.id.module_im_tv_red_packet_money_unit;
      TextView moduleImTvRedPacketMoneyUnit = (TextView) rootView.findViewById(id);
      if (moduleImTvRedPacketMoneyUnit == null) {
        break missingId;
      }

      // The root is cast after all twelve lookups succeed. A root that is not a ConstraintLayout
      // throws ClassCastException instead of the missing-view message.
      return new ModuleImDialogRedPacketBinding((ConstraintLayout) rootView, container,
          moduleImGroupNoPrize, moduleImGroupRedPacket, moduleImIvCloseRedPacketDialog,
          moduleImIvRedPacket, moduleImTvCheckAccount, moduleImTvCheckActivity, moduleImTvMyAccount,
          moduleImTvNoPrize, moduleImTvRedPacketAccount, moduleImTvRedPacketMoney,
          moduleImTvRedPacketMoneyUnit);
    }
    // Turns the failing numeric id into its package:type/entry resource name for the message
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
