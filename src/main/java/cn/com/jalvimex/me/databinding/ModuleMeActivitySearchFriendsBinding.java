/*
 * Gives typed handles on the search-friends layout's cancel text, clear icon, input field, load
 * placeholder, RecyclerView and toolbar. Either inflate overload delegates to bind, which fetches
 * the six children in ID order and constructs the binding only when all are present; otherwise it
 * throws with the missing ID's name. getRoot returns the same ConstraintLayout that bind was
 * given.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.core.ui.widget.CommonToolbar;

public final class ModuleMeActivitySearchFriendsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ImageView btnClearText;

  @NonNull
  public final EditText inputSearch;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final CommonToolbar toolBar;

  @NonNull
  public static ModuleMeActivitySearchFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no layout params from a parent and no
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeActivitySearchFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's own root, the view bind expects to
    // be a ConstraintLayout.
    View root = inflater.inflate(R.layout.module_me_activity_search_friends, parent, false);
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

  private ModuleMeActivitySearchFriendsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull ImageView btnClearText, @NonNull EditText inputSearch,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull RecyclerView recycler,
      @NonNull CommonToolbar toolBar) {
    // Each field is set once here and, being final, keeps the views found at bind time.
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClearText = btnClearText;
    this.inputSearch = inputSearch;
    this.loadPlaceholder = loadPlaceholder;
    this.recycler = recycler;
    this.toolBar = toolBar;
  }

  @NonNull
  public static ModuleMeActivitySearchFriendsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every break from this block leads to the throw below; only the full set of six views reaches
    // the return.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_clear_text;
      ImageView btnClearText = ViewBindings.findChildViewById(rootView, id);
      if (btnClearText == null) {
        break missingId;
      }

      id = R.id.input_search;
      // The declared type is checked on assignment: a view with this ID of another class throws
      // ClassCastException, not the missing-view error.
      EditText inputSearch = ViewBindings.findChildViewById(rootView, id);
      if (inputSearch == null) {
        break missingId;
      }

      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new ModuleMeActivitySearchFriendsBinding((ConstraintLayout) rootView, btnCancel,
          btnClearText, inputSearch, loadPlaceholder, recycler, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message holds the resource name, such as one ending in id/recycler when only the list is
    // absent; views already found are discarded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
