/*
 * Binds the invitation-code layout: a FrameLayout root with cancel, close and confirm controls, an
 * input container, a success container, an EditText and an image view. inflate creates the tree
 * from R.layout.activity_invitation_code and calls bind, which looks up the seven children by id
 * in a fixed order. The first id not found stops the lookups and is named in a thrown
 * NullPointerException, so the private constructor only ever receives found views.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

public final class ActivityInvitationCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final LinearLayout inputContainer;

  @NonNull
  public final LinearLayout successContainer;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final ImageView image;

  /**
   * Only bind calls this, after each of the seven lookups has returned a non-null view.
   */
  private ActivityInvitationCodeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView cancelButton, @NonNull ImageView closeButton,
      @NonNull TextView confirmButton, @NonNull LinearLayout inputContainer,
      @NonNull LinearLayout successContainer, @NonNull EditText inputField,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.inputContainer = inputContainer;
    this.successContainer = successContainer;
    this.inputField = inputField;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvitationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvitationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the return value is the layout root itself; the optional
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_invitation_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvitationCodeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for every failed lookup; id always holds the id last
    // tried, so after a break it names the missing view.
    missingId: {
      id = R.id.btn_cancel;
      TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.container_input;
      LinearLayout inputContainer = rootView.findViewById(id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.container_success;
      LinearLayout successContainer = rootView.findViewById(id);
      if (successContainer == null) {
        break missingId;
      }

      id = R.id.input;
      // The generic findViewById result is cast to EditText on assignment; a view with this id of
      // another type throws ClassCastException instead of the missing-id error.
      EditText inputField = rootView.findViewById(id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // Reached only when all seven views were found; rootView must be a FrameLayout or the cast
      // throws.
      return new ActivityInvitationCodeBinding((FrameLayout) rootView, cancelButton, closeButton,
          confirmButton, inputContainer, successContainer, inputField, image);
    }
    // For example, with container_success missing, the fifth lookup breaks and the message ends
    // with the resource name of container_success.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
