/*
 * Binds the fragment_message layout: four Buttons (btnApply, btnCreateGroup, btnNotify, btnShare)
 * and a ConversationLayout under a ConstraintLayout root. A caller inflates through inflate or
 * binds an existing view through bind, then reads the public fields. bind looks up the five
 * children in a fixed order, the buttons first and the conversation layout last. It throws on the
 * first one absent, so a binding that is created always holds all five.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.tencent.tuiconversation.ui.view.ConversationLayout;

public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final Button btnCreateGroup;

  @NonNull
  public final Button btnNotify;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final ConversationLayout conversationLayout;

  /**
   * Private, and bind is its only caller, so every argument has passed a null check.
   */
  private FragmentMessageBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnApply,
      @NonNull Button btnCreateGroup, @NonNull Button btnNotify, @NonNull Button btnShare,
      @NonNull ConversationLayout conversationLayout) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnCreateGroup = btnCreateGroup;
    this.btnNotify = btnNotify;
    this.btnShare = btnShare;
    this.conversationLayout = conversationLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because it is not attached, the inflater returns the ConstraintLayout itself, which bind
    // casts. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID to id before the check, so the exception below can report which of
    // the five views is absent. For example, a layout with every button but no conversation_layout
    // fails at the last step.
    missingId: {
      id = R.id.btnApply;
      Button btnApply = rootView.findViewById(id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btnCreateGroup;
      Button btnCreateGroup = rootView.findViewById(id);
      if (btnCreateGroup == null) {
        break missingId;
      }

      id = R.id.btnNotify;
      Button btnNotify = rootView.findViewById(id);
      if (btnNotify == null) {
        break missingId;
      }

      id = R.id.btnShare;
      Button btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.conversation_layout;
      ConversationLayout conversationLayout = rootView.findViewById(id);
      if (conversationLayout == null) {
        break missingId;
      }

      return new FragmentMessageBinding((ConstraintLayout) rootView, btnApply, btnCreateGroup,
          btnNotify, btnShare, conversationLayout);
    }
    // Resolves the numeric ID to its resource name, so the NullPointerException message names the
    // view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
