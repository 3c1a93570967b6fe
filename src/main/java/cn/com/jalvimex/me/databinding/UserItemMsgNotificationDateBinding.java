/*
 * Binds a notification date row that has a single time text. inflate creates the view and passes
 * it to bind, which checks that one child exists and then builds the binding. Since there is only
 * one child, the check sits inline instead of in a labeled block.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

public final class UserItemMsgNotificationDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTime;

  private UserItemMsgNotificationDateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemMsgNotificationDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemMsgNotificationDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params; with attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.user_item_msg_notification_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemMsgNotificationDateBinding bind(@NonNull View rootView) {
    int id = R.id.tv_time;
    TextView tvTime = rootView.findViewById(id);
    if (tvTime == null) {
      // The message uses the full resource name of tv_time rather than its numeric id, which
      // identifies the layout's missing child.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires a LinearLayout root; any other root type throws ClassCastException.
    return new UserItemMsgNotificationDateBinding((LinearLayout) rootView, tvTime);
  }
}
