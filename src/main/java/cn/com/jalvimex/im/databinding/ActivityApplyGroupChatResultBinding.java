/*
 * Binds the activity_apply_group_chat_result layout to typed fields. inflate builds the view tree,
 * attaches it to a parent only on request, and hands the root to bind. bind looks up six required
 * children in a fixed order and passes them, with the root, to the private constructor. The first
 * child that is absent ends the search with a NullPointerException that names its resource.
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

public final class ActivityApplyGroupChatResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button applyResultChatButton;

  @NonNull
  public final TextView ownerNicknameText;

  @NonNull
  public final TextView ownerTipText;

  @NonNull
  public final TextView applyResultText;

  @NonNull
  public final View applyResultContainer;

  @NonNull
  public final ImageView ownerAvatarView;

  private ActivityApplyGroupChatResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button applyResultChatButton, @NonNull TextView ownerNicknameText,
      @NonNull TextView ownerTipText, @NonNull TextView applyResultText,
      @NonNull View applyResultContainer, @NonNull ImageView ownerAvatarView) {
    this.rootView = rootView;
    this.applyResultChatButton = applyResultChatButton;
    this.ownerNicknameText = ownerNicknameText;
    this.ownerTipText = ownerTipText;
    this.applyResultText = applyResultText;
    this.applyResultContainer = applyResultContainer;
    this.ownerAvatarView = ownerAvatarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyGroupChatResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params, and the
    // view comes back detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyGroupChatResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with true it would return the parent
    // instead of the inflated root, and bind needs the root. The parent is still passed so the
    // root's layout_ attributes become params for that parent.
    View root = inflater.inflate(R.layout.activity_apply_group_chat_result, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and it needs a non-null parent; a null parent
      // throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyGroupChatResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.module_im_btn_apply_result_chat;
      Button applyResultChatButton = rootView.findViewById(id);
      if (applyResultChatButton == null) {
        break missingId;
      }

      id = R.id.module_im_tv_apply_result_owner_nickname;
      TextView ownerNicknameText = rootView.findViewById(id);
      if (ownerNicknameText == null) {
        break missingId;
      }

      id = R.id.module_im_tv_apply_result_owner_tip;
      TextView ownerTipText = rootView.findViewById(id);
      if (ownerTipText == null) {
        break missingId;
      }

      id = R.id.module_im_view_apply_result;
      // findViewById casts to the assigned type, so whatever view sits under this id must be a
      // TextView or a subclass, or the assignment throws ClassCastException instead of taking the
      // missing-id path.
      TextView applyResultText = rootView.findViewById(id);
      if (applyResultText == null) {
        break missingId;
      }

      id = R.id.module_im_view_apply_result_container;
      View applyResultContainer = rootView.findViewById(id);
      if (applyResultContainer == null) {
        break missingId;
      }

      id = R.id.module_im_view_apply_result_owner_avatar;
      ImageView ownerAvatarView = rootView.findViewById(id);
      if (ownerAvatarView == null) {
        break missingId;
      }

      return new ActivityApplyGroupChatResultBinding((ConstraintLayout) rootView,
          applyResultChatButton, ownerNicknameText, ownerTipText, applyResultText,
          applyResultContainer, ownerAvatarView);
    }
    // id still holds the value assigned just before the failed lookup. The message therefore names
    // the first missing child, and children after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
