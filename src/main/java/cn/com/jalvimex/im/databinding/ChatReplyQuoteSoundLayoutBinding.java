/*
 * Wraps an inflated reply-quote sound layout so callers reach its icon, its LinearLayout container
 * and its time text through typed fields instead of repeated id lookups. Both inflate overloads
 * end in bind, which checks that every required child exists before the private constructor runs,
 * so any instance holds three non-null views. A missing child stops binding with a
 * NullPointerException that names the absent resource id.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.im.R;

/**
 * A view binding for {@code R.layout.chat_reply_quote_sound_layout}.
 */
public final class ChatReplyQuoteSoundLayoutBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the given root to that class; a root of any other type
   * fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView soundMsgIconIv;

  @NonNull
  public final LinearLayout soundMsgLayout;

  @NonNull
  public final TextView soundMsgTimeTv;

  /**
   * Private, so bind is the only caller, and it passes only views it has already found to be
   * non-null.
   */
  private ChatReplyQuoteSoundLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView soundMsgIconIv, @NonNull LinearLayout soundMsgLayout,
      @NonNull TextView soundMsgTimeTv) {
    this.rootView = rootView;
    this.soundMsgIconIv = soundMsgIconIv;
    this.soundMsgLayout = soundMsgLayout;
    this.soundMsgTimeTv = soundMsgTimeTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link ChatReplyQuoteSoundLayoutBinding} for the provided {@link LayoutInflater}'s context.
   */
  @NonNull
  public static ChatReplyQuoteSoundLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build layout params from, so the layout
    // params on the XML root are not applied; the caller attaches and sizes the view itself.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link ChatReplyQuoteSoundLayoutBinding} for the provided {@link LayoutInflater}'s context.
   *
   * <p>
   * This inflation will {@linkplain LayoutInflater#inflate(int, ViewGroup, boolean) inflate}
   * the resource with {@code attachToParent} set to false, then conditionally add it to the parent
   * if attachToParent is true.
   */
  @NonNull
  public static ChatReplyQuoteSoundLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params, and the addView below does the attaching;
    // with attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.chat_reply_quote_sound_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatReplyQuoteSoundLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before looking it up, so after a break, id holds the first child
    // that was missing; checks run icon, then container, then time text.
    missingId: {
      id = R.id.sound_msg_icon_iv;
      ImageView soundMsgIconIv = ViewBindings.findChildViewById(rootView, id);
      if (soundMsgIconIv == null) {
        break missingId;
      }

      id = R.id.sound_msg_layout;
      LinearLayout soundMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (soundMsgLayout == null) {
        break missingId;
      }

      id = R.id.sound_msg_time_tv;
      TextView soundMsgTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (soundMsgTimeTv == null) {
        break missingId;
      }

      return new ChatReplyQuoteSoundLayoutBinding((FrameLayout) rootView, soundMsgIconIv,
          soundMsgLayout, soundMsgTimeTv);
    }
    // Converts the numeric id to its resource name for the message, e.g. a missing time text
    // yields "Missing required view with ID: " followed by the name of R.id.sound_msg_time_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
