/*
 * Binds the author layout, whose RelativeLayout root holds an EditText and a plain View, and
 * exposes them as fields. inflate loads the layout and hands its root to bind, or bind can take a
 * root inflated elsewhere. Lookups run in a fixed order with the edit text first, so when several
 * children are missing the exception names only the first.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.list.R;

public final class ModuleListViewStubAuthorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etAuthor;

  @NonNull
  public final View moduleListViewAuthorForeground;

  @NonNull
  public final RelativeLayout rlAuthor;

  @NonNull
  public static ModuleListViewStubAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListViewStubAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. With attachToParent true and a null parent,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.module_list_view_stub_author, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ModuleListViewStubAuthorBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etAuthor, @NonNull View moduleListViewAuthorForeground,
      @NonNull RelativeLayout rlAuthor) {
    this.rootView = rootView;
    this.etAuthor = etAuthor;
    this.moduleListViewAuthorForeground = moduleListViewAuthorForeground;
    this.rlAuthor = rlAuthor;
  }

  @NonNull
  public static ModuleListViewStubAuthorBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its ID still in "id".
    int id;
    missingId: {
      id = R.id.et_author;
      EditText etAuthor = ViewBindings.findChildViewById(rootView, id);
      if (etAuthor == null) {
        break missingId;
      }

      id = R.id.module_list_view_author_foreground;
      View moduleListViewAuthorForeground = ViewBindings.findChildViewById(rootView, id);
      if (moduleListViewAuthorForeground == null) {
        break missingId;
      }

      // rlAuthor is the root itself, not a child, so no lookup is needed and rlAuthor and
      // getRoot() return the same object. The cast throws ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout rlAuthor = (RelativeLayout) rootView;

      return new ModuleListViewStubAuthorBinding((RelativeLayout) rootView, etAuthor,
          moduleListViewAuthorForeground, rlAuthor);
    }
    // For example, if et_author is present but the foreground view is not, id still holds
    // R.id.module_list_view_author_foreground and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
