/*
 * Holds typed references to the views of the encourage-card item layout, so callers can reach them
 * without repeated lookups. Both inflate overloads create the layout from its resource and pass
 * the new root to bind. bind finds each required child by id and then builds the instance through
 * the private constructor. The root must be a ConstraintLayout, and it is stored both as rootView
 * and as moduleBizNewsCardContainerPic, so those two fields hold the same object. If any required
 * child is absent, bind throws rather than returning a partly filled binding.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

public final class ModuleBizLayoutEncourageCardItemBinding implements ViewBinding {
  /**
   * getRoot returns this view; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView moduleBizEncourageCardBoostCount;

  @NonNull
  public final TextView moduleBizEncourageCardBoostCountUnit;

  @NonNull
  public final TextView moduleBizEncourageCardDesc;

  @NonNull
  public final ImageView moduleBizEncourageCardExpiredFlag;

  @NonNull
  public final TextView moduleBizEncourageCardExpiredTime;

  @NonNull
  public final LinearLayout moduleBizEncourageCardLeftContainer;

  @NonNull
  public final RelativeLayout moduleBizEncourageCardRightContainer;

  @NonNull
  public final TextView moduleBizEncourageCardTitle;

  @NonNull
  public final TextView moduleBizEncourageCardUse;

  @NonNull
  public final ImageView moduleBizEncourageCardUsedFlag;

  /**
   * bind does not look this up by id; it assigns the root view itself, so this field equals
   * rootView.
   */
  @NonNull
  public final ConstraintLayout moduleBizNewsCardContainerPic;

  /**
   * The constructor is private, so instances come only from bind, after it has checked that every
   * argument is non-null.
   */
  private ModuleBizLayoutEncourageCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView moduleBizEncourageCardBoostCount,
      @NonNull TextView moduleBizEncourageCardBoostCountUnit,
      @NonNull TextView moduleBizEncourageCardDesc, @NonNull ImageView moduleBizEncourageCardExpiredFlag,
      @NonNull TextView moduleBizEncourageCardExpiredTime,
      @NonNull LinearLayout moduleBizEncourageCardLeftContainer,
      @NonNull RelativeLayout moduleBizEncourageCardRightContainer,
      @NonNull TextView moduleBizEncourageCardTitle, @NonNull TextView moduleBizEncourageCardUse,
      @NonNull ImageView moduleBizEncourageCardUsedFlag,
      @NonNull ConstraintLayout moduleBizNewsCardContainerPic) {
    this.rootView = rootView;
    this.moduleBizEncourageCardBoostCount = moduleBizEncourageCardBoostCount;
    this.moduleBizEncourageCardBoostCountUnit = moduleBizEncourageCardBoostCountUnit;
    this.moduleBizEncourageCardDesc = moduleBizEncourageCardDesc;
    this.moduleBizEncourageCardExpiredFlag = moduleBizEncourageCardExpiredFlag;
    this.moduleBizEncourageCardExpiredTime = moduleBizEncourageCardExpiredTime;
    this.moduleBizEncourageCardLeftContainer = moduleBizEncourageCardLeftContainer;
    this.moduleBizEncourageCardRightContainer = moduleBizEncourageCardRightContainer;
    this.moduleBizEncourageCardTitle = moduleBizEncourageCardTitle;
    this.moduleBizEncourageCardUse = moduleBizEncourageCardUse;
    this.moduleBizEncourageCardUsedFlag = moduleBizEncourageCardUsedFlag;
    this.moduleBizNewsCardContainerPic = moduleBizNewsCardContainerPic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left detached and gets no LayoutParams from a
   * container; the caller must add it somewhere.
   */
  @NonNull
  public static ModuleBizLayoutEncourageCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, the inflater uses it only to build the root's LayoutParams. False is
   * passed, so the inflater never attaches; addView below does that, and only when attachToParent
   * is true.
   */
  @NonNull
  public static ModuleBizLayoutEncourageCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_biz_layout_encourage_card_item, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach step, so if a child is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Finds the children in a fixed order, from boost count to used flag. id is set before each
   * lookup, so when the first lookup returns null, the labeled break leaves id naming that view.
   * If a view is found but has an unexpected class, the cast fails with ClassCastException rather
   * than this method's NullPointerException.
   */
  @NonNull
  public static ModuleBizLayoutEncourageCardItemBinding bind(@NonNull View rootView) {
    int id;
    // The normal exit is the return inside this block. Control falls out of the block only through
    // a break, so the code after it is the failure path.
    missingId: {
      id = R.id.module_biz_encourage_card_boost_count;
      TextView moduleBizEncourageCardBoostCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moduleBizEncourageCardBoostCount == null) {
        break missingId;
      }

      id = R.id.module_biz_encourage_card_boost_count_unit;
      TextView moduleBizEncourageCardBoostCountUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moduleBizEncourageCardBoostCountUnit == null) {
        break missingId;
      }

      id = R.id.module_biz_encourage_card_desc;
      TextView moduleBizEncourageCardDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moduleBizEncourageCardDesc == null) {
        break missingId;
      }

      id = R.id.module_biz_encourage_card_expired_flag;
      ImageView moduleBizEncourageCardExpiredFlag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (moduleBizEncourageCardExpiredFlag == null) {
        break missingId;
      }

      id = R.id.module_biz_encourage_card_expired_time;
      TextView moduleBizEncourageCardExpiredTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moduleBizEncourageCardExpiredTime == null) {
        break missingId;
      }

      id = R.id.module_biz_encourage_card_left_container;
      LinearLayout moduleBizEncourageCardLeftContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (moduleBizEncourageCardLeftContainer == null) {
        break missingId;
      }

      id = R.id.module_biz_encourage_card_right_container;
      RelativeLayout moduleBizEncourageCardRightContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (moduleBizEncourageCardRightContainer == null) {
        break missingId;
      }

      id = R.id.module_biz_encourage_card_title;
      TextView moduleBizEncourageCardTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moduleBizEncourageCardTitle == null) {
        break missingId;
      }

      id = R.id.module_biz_encourage_card_use;
      TextView moduleBizEncourageCardUse = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moduleBizEncourageCardUse == null) {
        break missingId;
      }

      id = R.id.module_biz_encourage_card_used_flag;
      ImageView moduleBizEncourageCardUsedFlag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (moduleBizEncourageCardUsedFlag == null) {
        break missingId;
      }

      // This is the root itself, not a lookup. The cast also means a root that is not a
      // ConstraintLayout throws ClassCastException here, but only after every child was found.
      ConstraintLayout moduleBizNewsCardContainerPic = (ConstraintLayout) rootView;

      return new ModuleBizLayoutEncourageCardItemBinding((ConstraintLayout) rootView,
          moduleBizEncourageCardBoostCount, moduleBizEncourageCardBoostCountUnit,
          moduleBizEncourageCardDesc, moduleBizEncourageCardExpiredFlag,
          moduleBizEncourageCardExpiredTime, moduleBizEncourageCardLeftContainer,
          moduleBizEncourageCardRightContainer, moduleBizEncourageCardTitle,
          moduleBizEncourageCardUse, moduleBizEncourageCardUsedFlag, moduleBizNewsCardContainerPic);
    }
    // getResourceName turns the integer id into its full package:type/entry name, so the message
    // names the missing view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
