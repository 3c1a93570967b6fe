/*
 * Binds the quoted-file view of a reply: a frame root containing a file layout with an icon and a
 * name text. inflate creates the view and defers to bind. bind looks up the three children in
 * order and builds an immutable holder, or throws naming the first one missing.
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

public final class ChatReplyQuoteFileLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView fileMsgIconIv;

  @NonNull
  public final LinearLayout fileMsgLayout;

  @NonNull
  public final TextView fileMsgNameTv;

  private ChatReplyQuoteFileLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView fileMsgIconIv, @NonNull LinearLayout fileMsgLayout,
      @NonNull TextView fileMsgNameTv) {
    this.rootView = rootView;
    this.fileMsgIconIv = fileMsgIconIv;
    this.fileMsgLayout = fileMsgLayout;
    this.fileMsgNameTv = fileMsgNameTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatReplyQuoteFileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's own layout width and height attributes are not turned
    // into layout parameters at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatReplyQuoteFileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_reply_quote_file_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatReplyQuoteFileLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, on a break, it names the failing child. With
    // the icon and layout present but the name text absent, the message reports file_msg_name_tv.
    missingId: {
      id = R.id.file_msg_icon_iv;
      ImageView fileMsgIconIv = ViewBindings.findChildViewById(rootView, id);
      if (fileMsgIconIv == null) {
        break missingId;
      }

      id = R.id.file_msg_layout;
      LinearLayout fileMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (fileMsgLayout == null) {
        break missingId;
      }

      id = R.id.file_msg_name_tv;
      TextView fileMsgNameTv = ViewBindings.findChildViewById(rootView, id);
      if (fileMsgNameTv == null) {
        break missingId;
      }

      return new ChatReplyQuoteFileLayoutBinding((FrameLayout) rootView, fileMsgIconIv,
          fileMsgLayout, fileMsgNameTv);
    }
    // Converts the integer id of the missing child into its full resource name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
