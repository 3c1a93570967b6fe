/*
 * Binds an input dialog layout: a LinearLayout root with a title, an editable text field, and
 * cancel and OK TextViews. The inflate overloads produce the root and pass it to bind, which
 * resolves the four children by ID and keeps them in public final fields. If any child is absent,
 * bind throws a NullPointerException that names it.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.biz.core.R;

public final class FragmentInputDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView inputDialogCancel;

  @NonNull
  public final EditText inputDialogEditView;

  @NonNull
  public final TextView inputDialogOk;

  @NonNull
  public final TextView inputDialogTitle;

  private FragmentInputDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView inputDialogCancel, @NonNull EditText inputDialogEditView,
      @NonNull TextView inputDialogOk, @NonNull TextView inputDialogTitle) {
    this.rootView = rootView;
    this.inputDialogCancel = inputDialogCancel;
    this.inputDialogEditView = inputDialogEditView;
    this.inputDialogOk = inputDialogOk;
    this.inputDialogTitle = inputDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by hand only when attachToParent is true. parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.fragment_input_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputDialogBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order cancel, edit field, OK, title, and id is overwritten before
    // each one, so when the break fires it still holds the ID that failed. For example, if the
    // edit field is missing, id equals input_dialog_editView, and OK and title are never searched.
    missingId: {
      id = R.id.input_dialog_cancel;
      TextView inputDialogCancel = (TextView) rootView.findViewById(id);
      if (inputDialogCancel == null) {
        break missingId;
      }

      id = R.id.input_dialog_editView;
      // findViewById searches the root and its descendants. The cast throws ClassCastException if
      // the view found under this ID is not an EditText.
      EditText inputDialogEditView = (EditText) rootView.findViewById(id);
      if (inputDialogEditView == null) {
        break missingId;
      }

      id = R.id.input_dialog_ok;
      TextView inputDialogOk = (TextView) rootView.findViewById(id);
      if (inputDialogOk == null) {
        break missingId;
      }

      id = R.id.input_dialog_title;
      TextView inputDialogTitle = (TextView) rootView.findViewById(id);
      if (inputDialogTitle == null) {
        break missingId;
      }

      return new FragmentInputDialogBinding((LinearLayout) rootView, inputDialogCancel,
          inputDialogEditView, inputDialogOk, inputDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
