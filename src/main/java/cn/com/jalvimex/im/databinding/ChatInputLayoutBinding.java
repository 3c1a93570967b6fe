/*
 * Binds the chat_input_layout layout, rooted at a ConstraintLayout, to one final field per child
 * view that the input bar code reads and wires up. The inflate overloads inflate the layout
 * without attaching it, optionally add it to the given parent, and hand the root to bind. bind
 * resolves every child in a fixed order. It either returns a fully populated binding or throws a
 * NullPointerException naming the first absent ID. Because the constructor is private and only
 * reached after all lookups succeed, no field of a constructed binding is null.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.tencent.tuichat.ui.view.input.ReplyPreviewBar;
import cn.com.jalvimex.im.tencent.tuichat.ui.view.input.TIMMentionEditText;

public final class ChatInputLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierInput;

  @NonNull
  public final Barrier barrierSend;

  @NonNull
  public final TIMMentionEditText chatMessageInput;

  @NonNull
  public final TextView chatVoiceInput;

  @NonNull
  public final ImageView faceBtn;

  @NonNull
  public final ImageView ivMention;

  @NonNull
  public final ImageView moreBtn;

  @NonNull
  public final RelativeLayout moreGroups;

  @NonNull
  public final ReplyPreviewBar quotePreviewBar;

  @NonNull
  public final TextView sendBtn;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final ImageView voiceInputSwitch;

  @NonNull
  public static ChatInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for, so layout
    // attributes on the layout's root are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view equal to the inflated root instead of the parent,
    // which bind relies on for its cast. The optional attach happens afterwards, and it needs a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.chat_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only bind calls this, with arguments in the same order as these parameters. Several share a
   * type: two Barriers, two TextViews and four ImageViews. Reordering one side alone would still
   * compile but would put the wrong view into each field.
   */
  private ChatInputLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierInput, @NonNull Barrier barrierSend,
      @NonNull TIMMentionEditText chatMessageInput, @NonNull TextView chatVoiceInput,
      @NonNull ImageView faceBtn, @NonNull ImageView ivMention, @NonNull ImageView moreBtn,
      @NonNull RelativeLayout moreGroups, @NonNull ReplyPreviewBar quotePreviewBar,
      @NonNull TextView sendBtn, @NonNull View viewDivider, @NonNull ImageView voiceInputSwitch) {
    this.rootView = rootView;
    this.barrierInput = barrierInput;
    this.barrierSend = barrierSend;
    this.chatMessageInput = chatMessageInput;
    this.chatVoiceInput = chatVoiceInput;
    this.faceBtn = faceBtn;
    this.ivMention = ivMention;
    this.moreBtn = moreBtn;
    this.moreGroups = moreGroups;
    this.quotePreviewBar = quotePreviewBar;
    this.sendBtn = sendBtn;
    this.viewDivider = viewDivider;
    this.voiceInputSwitch = voiceInputSwitch;
  }

  @NonNull
  public static ChatInputLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If, say, face_btn is missing, the four lookups before it succeed, id is left as
    // R.id.face_btn, and the break jumps straight to the exception below with that ID.
    missingId: {
      id = R.id.barrier_input;
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself, so
      // an ID placed on the root would not be found here.
      Barrier barrierInput = ViewBindings.findChildViewById(rootView, id);
      if (barrierInput == null) {
        break missingId;
      }

      id = R.id.barrier_send;
      Barrier barrierSend = ViewBindings.findChildViewById(rootView, id);
      if (barrierSend == null) {
        break missingId;
      }

      id = R.id.chat_message_input;
      TIMMentionEditText chatMessageInput = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageInput == null) {
        break missingId;
      }

      id = R.id.chat_voice_input;
      TextView chatVoiceInput = ViewBindings.findChildViewById(rootView, id);
      if (chatVoiceInput == null) {
        break missingId;
      }

      id = R.id.face_btn;
      ImageView faceBtn = ViewBindings.findChildViewById(rootView, id);
      if (faceBtn == null) {
        break missingId;
      }

      id = R.id.iv_mention;
      ImageView ivMention = ViewBindings.findChildViewById(rootView, id);
      if (ivMention == null) {
        break missingId;
      }

      id = R.id.more_btn;
      ImageView moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      id = R.id.more_groups;
      RelativeLayout moreGroups = ViewBindings.findChildViewById(rootView, id);
      if (moreGroups == null) {
        break missingId;
      }

      id = R.id.quote_preview_bar;
      ReplyPreviewBar quotePreviewBar = ViewBindings.findChildViewById(rootView, id);
      if (quotePreviewBar == null) {
        break missingId;
      }

      id = R.id.send_btn;
      TextView sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.voice_input_switch;
      ImageView voiceInputSwitch = ViewBindings.findChildViewById(rootView, id);
      if (voiceInputSwitch == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; a different root type throws
      // ClassCastException here even when all twelve children were found.
      return new ChatInputLayoutBinding((ConstraintLayout) rootView, barrierInput, barrierSend,
          chatMessageInput, chatVoiceInput, faceBtn, ivMention, moreBtn, moreGroups, quotePreviewBar,
          sendBtn, viewDivider, voiceInputSwitch);
    }
    // getResourceName turns the numeric ID into its package:id/name form, so the message names the
    // missing layout entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
