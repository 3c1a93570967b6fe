/*
 * Binds the message_adapter_content_trtc layout, whose root is a LinearLayout. bind needs two
 * TextViews under it, the live name and the live status. It builds the binding only when both are
 * found, and otherwise throws a NullPointerException naming the absent one.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.im.R;

public final class MessageAdapterContentTrtcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView liveName;

  @NonNull
  public final TextView liveStatus;

  private MessageAdapterContentTrtcBinding(@NonNull LinearLayout rootView,
      @NonNull TextView liveName, @NonNull TextView liveStatus) {
    this.rootView = rootView;
    this.liveName = liveName;
    this.liveStatus = liveStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdapterContentTrtcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterContentTrtcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is a separate addView, so a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.message_adapter_content_trtc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdapterContentTrtcBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // id is set before each search so the error below can name it. For example, if
    // msg_tv_live_name exists but msg_tv_live_status does not, the second check breaks out and the
    // message names msg_tv_live_status.
    missingId: {
      id = R.id.msg_tv_live_name;
      // A view under this id that is not a TextView fails the cast with ClassCastException.
      TextView liveName = (TextView) rootView.findViewById(id);
      if (liveName == null) {
        break missingId;
      }

      id = R.id.msg_tv_live_status;
      TextView liveStatus = (TextView) rootView.findViewById(id);
      if (liveStatus == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws even though both children were
      // found.
      return new MessageAdapterContentTrtcBinding((LinearLayout) rootView, liveName, liveStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
