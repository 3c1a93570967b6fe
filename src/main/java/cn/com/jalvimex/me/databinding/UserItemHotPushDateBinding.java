/*
 * Binds a date row in the hot push list and exposes a top-margin view and a time text. inflate
 * builds the tree and passes it to bind, which requires both children before it constructs the
 * binding. A missing child ends bind with a NullPointerException that names its id.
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

public final class UserItemHotPushDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dateHolderTopMargin;

  @NonNull
  public final TextView tvTime;

  private UserItemHotPushDateBinding(@NonNull LinearLayout rootView,
      @NonNull View dateHolderTopMargin, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.dateHolderTopMargin = dateHolderTopMargin;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemHotPushDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemHotPushDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the layout params while attach stays false; with attachToParent true, a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.user_item_hot_push_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemHotPushDateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // Held as a plain View, so a child of any type with this id satisfies the check.
      id = R.id.date_holder_top_margin;
      View dateHolderTopMargin = rootView.findViewById(id);
      if (dateHolderTopMargin == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new UserItemHotPushDateBinding((LinearLayout) rootView, dateHolderTopMargin, tvTime);
    }
    // id is still the lookup that failed; for example, a missing tv_time leaves id at tv_time,
    // since date_holder_top_margin was already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
