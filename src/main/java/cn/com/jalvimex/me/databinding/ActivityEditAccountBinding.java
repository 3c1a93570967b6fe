/*
 * Wraps the inflated account-editing layout so callers reach its root LinearLayout and eleven
 * required child views through final fields instead of repeated lookups. Both inflate overloads
 * end in bind. bind resolves every child id against the root in a fixed order and passes the
 * results to the private constructor, so a binding exists only when every view was found. The
 * fields are assigned once and never reassigned, so one instance can be kept for as long as the
 * view tree it was built from is in use.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.widget.ItemLayout;

public final class ActivityEditAccountBinding implements ViewBinding {
  /**
   * Root of the inflated tree. getRoot returns it typed as LinearLayout because bind casts the
   * root to that type before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each ItemLayout field holds whatever view carries the matching id. If the layout declared a
   * different type under that id, the typed assignment in bind would fail with ClassCastException
   * rather than return null.
   */
  @NonNull
  public final ItemLayout itemChangePassword;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final ItemLayout moduleMeItemAccountCancellation;

  @NonNull
  public final ItemLayout moduleMeItemAli;

  @NonNull
  public final ItemLayout moduleMeItemChaomingCert;

  @NonNull
  public final ItemLayout moduleMeItemContentMigrate;

  @NonNull
  public final ItemLayout moduleMeItemPhoneNumber;

  @NonNull
  public final ItemLayout moduleMeItemQq;

  @NonNull
  public final ItemLayout moduleMeItemRealAuth;

  @NonNull
  public final ItemLayout moduleMeItemWeibo;

  @NonNull
  public final ItemLayout moduleMeItemWeixin;

  /**
   * Private so instances come only from bind, which reaches this call only after every lookup
   * returned a non-null view.
   */
  private ActivityEditAccountBinding(@NonNull LinearLayout rootView,
      @NonNull ItemLayout itemChangePassword, @NonNull LinearLayout llUserInfo,
      @NonNull ItemLayout moduleMeItemAccountCancellation,
      @NonNull ItemLayout moduleMeItemAli, @NonNull ItemLayout moduleMeItemChaomingCert,
      @NonNull ItemLayout moduleMeItemContentMigrate,
      @NonNull ItemLayout moduleMeItemPhoneNumber, @NonNull ItemLayout moduleMeItemQq,
      @NonNull ItemLayout moduleMeItemRealAuth, @NonNull ItemLayout moduleMeItemWeibo,
      @NonNull ItemLayout moduleMeItemWeixin) {
    this.rootView = rootView;
    this.itemChangePassword = itemChangePassword;
    this.llUserInfo = llUserInfo;
    this.moduleMeItemAccountCancellation = moduleMeItemAccountCancellation;
    this.moduleMeItemAli = moduleMeItemAli;
    this.moduleMeItemChaomingCert = moduleMeItemChaomingCert;
    this.moduleMeItemContentMigrate = moduleMeItemContentMigrate;
    this.moduleMeItemPhoneNumber = moduleMeItemPhoneNumber;
    this.moduleMeItemQq = moduleMeItemQq;
    this.moduleMeItemRealAuth = moduleMeItemRealAuth;
    this.moduleMeItemWeibo = moduleMeItemWeibo;
    this.moduleMeItemWeixin = moduleMeItemWeixin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_* attributes get no LayoutParams from a
    // container, and the view stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. Passing parent still lets the root's LayoutParams be built for that parent's
    // type.
    View root = inflater.inflate(R.layout.activity_edit_account, parent, false);
    // Attaching is done by hand so bind always receives the layout root. When attachToParent is
    // true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditAccountBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by its resource name.
    int id;
    // Each step stores its id first, then breaks out of this labelled block on null, which skips
    // the return and lands on the error report with id naming the first absent view. For example,
    // if item_change_password resolves but ll_user_info does not, the exception names ll_user_info
    // and the nine later lookups never run.
    missingId: {
      id = R.id.item_change_password;
      ItemLayout itemChangePassword = rootView.findViewById(id);
      if (itemChangePassword == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = rootView.findViewById(id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.module_me_item_account_cancellation;
      ItemLayout moduleMeItemAccountCancellation = rootView.findViewById(id);
      if (moduleMeItemAccountCancellation == null) {
        break missingId;
      }

      id = R.id.module_me_item_ali;
      ItemLayout moduleMeItemAli = rootView.findViewById(id);
      if (moduleMeItemAli == null) {
        break missingId;
      }

      id = R.id.module_me_item_chaoming_cert;
      ItemLayout moduleMeItemChaomingCert = rootView.findViewById(id);
      if (moduleMeItemChaomingCert == null) {
        break missingId;
      }

      id = R.id.module_me_item_content_migrate;
      ItemLayout moduleMeItemContentMigrate = rootView.findViewById(id);
      if (moduleMeItemContentMigrate == null) {
        break missingId;
      }

      id = R.id.module_me_item_phone_number;
      ItemLayout moduleMeItemPhoneNumber = rootView.findViewById(id);
      if (moduleMeItemPhoneNumber == null) {
        break missingId;
      }

      id = R.id.module_me_item_qq;
      ItemLayout moduleMeItemQq = rootView.findViewById(id);
      if (moduleMeItemQq == null) {
        break missingId;
      }

      id = R.id.module_me_item_real_auth;
      ItemLayout moduleMeItemRealAuth = rootView.findViewById(id);
      if (moduleMeItemRealAuth == null) {
        break missingId;
      }

      id = R.id.module_me_item_weibo;
      ItemLayout moduleMeItemWeibo = rootView.findViewById(id);
      if (moduleMeItemWeibo == null) {
        break missingId;
      }

      id = R.id.module_me_item_weixin;
      ItemLayout moduleMeItemWeixin = rootView.findViewById(id);
      if (moduleMeItemWeixin == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a LinearLayout. Any other root type fails
      // here with ClassCastException even when all eleven children were found.
      return new ActivityEditAccountBinding((LinearLayout) rootView, itemChangePassword, llUserInfo,
          moduleMeItemAccountCancellation, moduleMeItemAli, moduleMeItemChaomingCert,
          moduleMeItemContentMigrate, moduleMeItemPhoneNumber, moduleMeItemQq, moduleMeItemRealAuth,
          moduleMeItemWeibo, moduleMeItemWeixin);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so the message
    // shows which view is absent instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
