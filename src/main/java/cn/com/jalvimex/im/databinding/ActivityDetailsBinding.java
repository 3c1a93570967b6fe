/*
 * Gives typed access to the views of the activity_details layout so callers avoid repeated id
 * lookups. A caller either inflates the layout through one of the two inflate methods, both of
 * which end in bind, or passes an already inflated root straight to bind. bind resolves each
 * required child by id and either returns a binding holding all of them or throws an exception
 * naming the first child it could not find. getRoot returns the root ConstraintLayout, which is
 * what gets passed to setContentView or added to a container.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.tencent.tuicore.component.LineControllerView;

public final class ActivityDetailsBinding implements ViewBinding {
  /**
   * The inflated root, kept private and reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LineControllerView blackList;

  @NonNull
  public final Button btnChat;

  @NonNull
  public final ImageView friendIcon;

  @NonNull
  public final TextView friendNickName;

  @NonNull
  public final LineControllerView msgRevOpt;

  @NonNull
  public final LineControllerView remark;

  @NonNull
  public final Button taHome;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final View textView6;

  /**
   * Private, so instances come only from bind, after every child view has been found.
   */
  private ActivityDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LineControllerView blackList, @NonNull Button btnChat, @NonNull ImageView friendIcon,
      @NonNull TextView friendNickName, @NonNull LineControllerView msgRevOpt,
      @NonNull LineControllerView remark, @NonNull Button taHome, @NonNull TextView textView4,
      @NonNull View textView6) {
    this.rootView = rootView;
    this.blackList = blackList;
    this.btnChat = btnChat;
    this.friendIcon = friendIcon;
    this.friendNickName = friendNickName;
    this.msgRevOpt = msgRevOpt;
    this.remark = remark;
    this.taHome = taHome;
    this.textView4 = textView4;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, so the parent still supplies layout params
    // while the root is added by the explicit addView below; bind then runs on the same root
    // either way.
    View root = inflater.inflate(R.layout.activity_details, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup breaks out of this block at the first null, so only the first missing view in
    // this order is reported; if both btn_chat and remark are absent, the error names btn_chat.
    missingId: {
      id = R.id.blackList;
      LineControllerView blackList = rootView.findViewById(id);
      if (blackList == null) {
        break missingId;
      }

      id = R.id.btn_chat;
      Button btnChat = rootView.findViewById(id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.friend_icon;
      ImageView friendIcon = rootView.findViewById(id);
      if (friendIcon == null) {
        break missingId;
      }

      id = R.id.friend_nick_name;
      TextView friendNickName = rootView.findViewById(id);
      if (friendNickName == null) {
        break missingId;
      }

      id = R.id.msg_rev_opt;
      LineControllerView msgRevOpt = rootView.findViewById(id);
      if (msgRevOpt == null) {
        break missingId;
      }

      id = R.id.remark;
      LineControllerView remark = rootView.findViewById(id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.taHome;
      Button taHome = rootView.findViewById(id);
      if (taHome == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView6;
      View textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; another root type fails here with
      // a ClassCastException rather than the missing-view error.
      return new ActivityDetailsBinding((ConstraintLayout) rootView, blackList, btnChat, friendIcon,
          friendNickName, msgRevOpt, remark, taHome, textView4, textView6);
    }
    // Turns the numeric id left by the failed lookup into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
