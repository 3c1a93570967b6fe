/*
 * Holds typed references to the activity_bind_ali layout: a LinearLayout root and twelve child
 * views. These are an id input with a clear icon, an agreement checkbox with its text, an auth
 * icon and texts, id, name and title texts, a name row, and the btn_bind view. inflate creates the
 * layout and passes its root to bind. bind fetches the twelve children by id in a fixed order and
 * stops at the first one not found, throwing a NullPointerException with that id's resource name.
 * A returned instance therefore has every field non-null.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

public final class ActivityBindAliBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView, so the view with id btn_bind must be a TextView or a subclass of it,
   * or bind throws a ClassCastException.
   */
  @NonNull
  public final TextView bindButton;

  @NonNull
  public final CheckBox agreementCheckBox;

  @NonNull
  public final EditText idEditText;

  @NonNull
  public final ImageView authIcon;

  @NonNull
  public final ImageView clearIcon;

  /**
   * Typed as RelativeLayout, so the rl_name view must be one; a different container type fails the
   * cast in bind.
   */
  @NonNull
  public final RelativeLayout nameLayout;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView authText;

  @NonNull
  public final TextView authDescText;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView titleNameText;

  /**
   * Private, so instances come only from bind, after all twelve lookups have succeeded.
   */
  private ActivityBindAliBinding(@NonNull LinearLayout rootView, @NonNull TextView bindButton,
      @NonNull CheckBox agreementCheckBox, @NonNull EditText idEditText,
      @NonNull ImageView authIcon, @NonNull ImageView clearIcon,
      @NonNull RelativeLayout nameLayout, @NonNull TextView agreementText,
      @NonNull TextView authText, @NonNull TextView authDescText, @NonNull TextView idText,
      @NonNull TextView nameText, @NonNull TextView titleNameText) {
    this.rootView = rootView;
    this.bindButton = bindButton;
    this.agreementCheckBox = agreementCheckBox;
    this.idEditText = idEditText;
    this.authIcon = authIcon;
    this.clearIcon = clearIcon;
    this.nameLayout = nameLayout;
    this.agreementText = agreementText;
    this.authText = authText;
    this.authDescText = authDescText;
    this.idText = idText;
    this.nameText = nameText;
    this.titleNameText = titleNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindAliBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindAliBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is this layout's own root, which bind requires.
    // Attaching, when asked for, is done on the next lines.
    View root = inflater.inflate(R.layout.activity_bind_ali, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindAliBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each null check leaves this labeled block early. The return is reached only when every one
    // of the twelve lookups finds a view.
    missingId: {
      // Lookups run in the order btn_bind, checkbox, et_id, iv_auth, iv_code_clear, rl_name, then
      // the six tv_ ids. When several views are missing, only the first in this order is reported.
      id = R.id.btn_bind;
      TextView bindButton = rootView.findViewById(id);
      if (bindButton == null) {
        break missingId;
      }

      // The id is the plain name checkbox; findViewById searches only under rootView, so a view
      // with that id in another layout does not satisfy it.
      id = R.id.checkbox;
      CheckBox agreementCheckBox = rootView.findViewById(id);
      if (agreementCheckBox == null) {
        break missingId;
      }

      id = R.id.et_id;
      EditText idEditText = rootView.findViewById(id);
      if (idEditText == null) {
        break missingId;
      }

      id = R.id.iv_auth;
      ImageView authIcon = rootView.findViewById(id);
      if (authIcon == null) {
        break missingId;
      }

      id = R.id.iv_code_clear;
      ImageView clearIcon = rootView.findViewById(id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.rl_name;
      RelativeLayout nameLayout = rootView.findViewById(id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView agreementText = rootView.findViewById(id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.tv_auth;
      TextView authText = rootView.findViewById(id);
      if (authText == null) {
        break missingId;
      }

      id = R.id.tv_auth_desc;
      TextView authDescText = rootView.findViewById(id);
      if (authDescText == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView idText = rootView.findViewById(id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView titleNameText = rootView.findViewById(id);
      if (titleNameText == null) {
        break missingId;
      }

      // All lookups succeeded. The cast requires the layout's root to be a LinearLayout, or it
      // throws a ClassCastException.
      return new ActivityBindAliBinding((LinearLayout) rootView, bindButton, agreementCheckBox,
          idEditText, authIcon, clearIcon, nameLayout, agreementText, authText, authDescText,
          idText, nameText, titleNameText);
    }
    // id still holds the failing lookup. For example, if tv_auth is absent, the seven views before
    // it were found, and the message names tv_auth's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
