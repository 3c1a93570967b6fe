/*
 * Holds typed references to the views of the contact_friend_profile_layout layout, so callers
 * reach them through fields instead of repeated id lookups. Callers get an instance from one of
 * the inflate methods, which build the view tree and hand it to bind, or by calling bind on a tree
 * they already have. bind looks up each of the twenty-six required child views by id and passes
 * them, with the LinearLayout root, to the private constructor, so every public field is set once
 * and is never null. A missing view stops the lookup and raises an exception naming its id.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.tencent.tuicore.component.LineControllerView;

import com.tencent.qcloud.tuiconversation.gatherimage.ShadeImageView;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;

public final class ContactFriendProfileLayoutBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. bind casts the view it receives to LinearLayout, so
   * the layout's top-level element must be one, or bind fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button acceptFriendSendBtn;

  @NonNull
  public final Button addFriendSendBtn;

  @NonNull
  public final LinearLayout addFriendVerifyArea;

  @NonNull
  public final EditText addWordingEdit;

  @NonNull
  public final LineControllerView blackList;

  @NonNull
  public final Button btnChat;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnVideo;

  @NonNull
  public final Button btnVoice;

  @NonNull
  public final LineControllerView chatToTop;

  @NonNull
  public final TextView friendAccount;

  @NonNull
  public final TextView friendAccountTag;

  @NonNull
  public final TextView friendApplicationAddWording;

  @NonNull
  public final LinearLayout friendApplicationVerifyArea;

  @NonNull
  public final RelativeLayout friendDetailArea;

  @NonNull
  public final LineControllerView friendGroupLv;

  @NonNull
  public final ShadeImageView friendIcon;

  @NonNull
  public final TextView friendNickName;

  @NonNull
  public final LineControllerView friendRemarkLv;

  @NonNull
  public final TextView friendSignature;

  @NonNull
  public final TextView friendSignatureTag;

  @NonNull
  public final TitleBarLayout friendTitlebar;

  @NonNull
  public final LineControllerView msgRevOpt;

  @NonNull
  public final Button refuseFriendSendBtn;

  @NonNull
  public final LineControllerView remark;

  @NonNull
  public final TextView remarkAndGroupTip;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null. The constructor just stores each view in the field of the same name.
   */
  private ContactFriendProfileLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button acceptFriendSendBtn, @NonNull Button addFriendSendBtn,
      @NonNull LinearLayout addFriendVerifyArea, @NonNull EditText addWordingEdit,
      @NonNull LineControllerView blackList, @NonNull Button btnChat, @NonNull Button btnDelete,
      @NonNull Button btnVideo, @NonNull Button btnVoice, @NonNull LineControllerView chatToTop,
      @NonNull TextView friendAccount, @NonNull TextView friendAccountTag,
      @NonNull TextView friendApplicationAddWording,
      @NonNull LinearLayout friendApplicationVerifyArea, @NonNull RelativeLayout friendDetailArea,
      @NonNull LineControllerView friendGroupLv, @NonNull ShadeImageView friendIcon,
      @NonNull TextView friendNickName, @NonNull LineControllerView friendRemarkLv,
      @NonNull TextView friendSignature, @NonNull TextView friendSignatureTag,
      @NonNull TitleBarLayout friendTitlebar, @NonNull LineControllerView msgRevOpt,
      @NonNull Button refuseFriendSendBtn, @NonNull LineControllerView remark,
      @NonNull TextView remarkAndGroupTip) {
    this.rootView = rootView;
    this.acceptFriendSendBtn = acceptFriendSendBtn;
    this.addFriendSendBtn = addFriendSendBtn;
    this.addFriendVerifyArea = addFriendVerifyArea;
    this.addWordingEdit = addWordingEdit;
    this.blackList = blackList;
    this.btnChat = btnChat;
    this.btnDelete = btnDelete;
    this.btnVideo = btnVideo;
    this.btnVoice = btnVoice;
    this.chatToTop = chatToTop;
    this.friendAccount = friendAccount;
    this.friendAccountTag = friendAccountTag;
    this.friendApplicationAddWording = friendApplicationAddWording;
    this.friendApplicationVerifyArea = friendApplicationVerifyArea;
    this.friendDetailArea = friendDetailArea;
    this.friendGroupLv = friendGroupLv;
    this.friendIcon = friendIcon;
    this.friendNickName = friendNickName;
    this.friendRemarkLv = friendRemarkLv;
    this.friendSignature = friendSignature;
    this.friendSignatureTag = friendSignatureTag;
    this.friendTitlebar = friendTitlebar;
    this.msgRevOpt = msgRevOpt;
    this.refuseFriendSendBtn = refuseFriendSendBtn;
    this.remark = remark;
    this.remarkAndGroupTip = remarkAndGroupTip;
  }

  /**
   * Returns the same view that was passed to bind, whether or not inflate attached it to a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout attributes have no parent to
   * resolve against, and the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ContactFriendProfileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactFriendProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the returned view is the layout's own root and
    // not the parent. The parent is still passed so the root's layout attributes are resolved
    // against it.
    View root = inflater.inflate(R.layout.contact_friend_profile_layout, parent, false);
    // Attaching is done here by hand instead. A true flag with a null parent throws
    // NullPointerException at addView, so a parent must be given whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both paths, attached or not, end in bind, so inflate fails the same way bind does if the
    // layout lacks a required view.
    return bind(root);
  }

  @NonNull
  public static ContactFriendProfileLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup that returns null breaks out of this labeled block with id still holding that
    // view's id; only a complete set of views reaches the return inside. Lookups run in
    // alphabetical field order and stop at the first miss, so if both btn_chat and remark were
    // absent, the exception would name btn_chat alone.
    missingId: {
      id = R.id.accept_friend_send_btn;
      // findChildViewById returns the view typed by the assignment. If a view with this id exists
      // but is not a Button, the implicit cast throws ClassCastException rather than taking the
      // missing-id path.
      Button acceptFriendSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (acceptFriendSendBtn == null) {
        // The break skips every later lookup and the return, and lands on the message-building
        // code after the block.
        break missingId;
      }

      id = R.id.add_friend_send_btn;
      Button addFriendSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (addFriendSendBtn == null) {
        break missingId;
      }

      id = R.id.add_friend_verify_area;
      LinearLayout addFriendVerifyArea = ViewBindings.findChildViewById(rootView, id);
      if (addFriendVerifyArea == null) {
        break missingId;
      }

      id = R.id.add_wording_edit;
      EditText addWordingEdit = ViewBindings.findChildViewById(rootView, id);
      if (addWordingEdit == null) {
        break missingId;
      }

      id = R.id.blackList;
      LineControllerView blackList = ViewBindings.findChildViewById(rootView, id);
      if (blackList == null) {
        break missingId;
      }

      id = R.id.btn_chat;
      Button btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_video;
      Button btnVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.btn_voice;
      Button btnVoice = ViewBindings.findChildViewById(rootView, id);
      if (btnVoice == null) {
        break missingId;
      }

      id = R.id.chat_to_top;
      LineControllerView chatToTop = ViewBindings.findChildViewById(rootView, id);
      if (chatToTop == null) {
        break missingId;
      }

      id = R.id.friend_account;
      TextView friendAccount = ViewBindings.findChildViewById(rootView, id);
      if (friendAccount == null) {
        break missingId;
      }

      id = R.id.friend_account_tag;
      TextView friendAccountTag = ViewBindings.findChildViewById(rootView, id);
      if (friendAccountTag == null) {
        break missingId;
      }

      id = R.id.friend_application_add_wording;
      TextView friendApplicationAddWording = ViewBindings.findChildViewById(rootView, id);
      if (friendApplicationAddWording == null) {
        break missingId;
      }

      id = R.id.friend_application_verify_area;
      LinearLayout friendApplicationVerifyArea = ViewBindings.findChildViewById(rootView, id);
      if (friendApplicationVerifyArea == null) {
        break missingId;
      }

      id = R.id.friend_detail_area;
      RelativeLayout friendDetailArea = ViewBindings.findChildViewById(rootView, id);
      if (friendDetailArea == null) {
        break missingId;
      }

      id = R.id.friend_group_lv;
      LineControllerView friendGroupLv = ViewBindings.findChildViewById(rootView, id);
      if (friendGroupLv == null) {
        break missingId;
      }

      id = R.id.friend_icon;
      // The declared ShadeImageView type must match the class used for friend_icon in the layout;
      // the same cast rule applies as for the platform widgets above.
      ShadeImageView friendIcon = ViewBindings.findChildViewById(rootView, id);
      if (friendIcon == null) {
        break missingId;
      }

      id = R.id.friend_nick_name;
      TextView friendNickName = ViewBindings.findChildViewById(rootView, id);
      if (friendNickName == null) {
        break missingId;
      }

      id = R.id.friend_remark_lv;
      LineControllerView friendRemarkLv = ViewBindings.findChildViewById(rootView, id);
      if (friendRemarkLv == null) {
        break missingId;
      }

      id = R.id.friend_signature;
      TextView friendSignature = ViewBindings.findChildViewById(rootView, id);
      if (friendSignature == null) {
        break missingId;
      }

      id = R.id.friend_signature_tag;
      TextView friendSignatureTag = ViewBindings.findChildViewById(rootView, id);
      if (friendSignatureTag == null) {
        break missingId;
      }

      id = R.id.friend_titlebar;
      TitleBarLayout friendTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (friendTitlebar == null) {
        break missingId;
      }

      id = R.id.msg_rev_opt;
      LineControllerView msgRevOpt = ViewBindings.findChildViewById(rootView, id);
      if (msgRevOpt == null) {
        break missingId;
      }

      id = R.id.refuse_friend_send_btn;
      Button refuseFriendSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (refuseFriendSendBtn == null) {
        break missingId;
      }

      id = R.id.remark;
      LineControllerView remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.remark_and_group_tip;
      TextView remarkAndGroupTip = ViewBindings.findChildViewById(rootView, id);
      if (remarkAndGroupTip == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups succeeded. The arguments follow the constructor's
      // order, which matches the field order. Swapping two arguments of the same type, such as two
      // Buttons, would still compile but would bind the wrong views.
      return new ContactFriendProfileLayoutBinding((LinearLayout) rootView, acceptFriendSendBtn,
          addFriendSendBtn, addFriendVerifyArea, addWordingEdit, blackList, btnChat, btnDelete,
          btnVideo, btnVoice, chatToTop, friendAccount, friendAccountTag,
          friendApplicationAddWording, friendApplicationVerifyArea, friendDetailArea,
          friendGroupLv, friendIcon, friendNickName, friendRemarkLv, friendSignature,
          friendSignatureTag, friendTitlebar, msgRevOpt, refuseFriendSendBtn, remark,
          remarkAndGroupTip);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException that is not caught here, so it
    // propagates to whoever called inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
