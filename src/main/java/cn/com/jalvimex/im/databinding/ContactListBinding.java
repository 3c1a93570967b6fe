/*
 * Binds the contact_list layout: a FrameLayout root holding an IndexBar, a RecyclerView, a hint
 * TextView and a CommonLoadPlaceholder. Both inflate methods build the tree and delegate to bind.
 * bind finds the four children in the order their fields are declared and hands them to the
 * private constructor. The first child not found ends the search with a NullPointerException
 * naming its id.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.tencent.tuicontact.indexlib.IndexBar.widget.IndexBar;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

public final class ContactListBinding implements ViewBinding {
  /**
   * Held as a FrameLayout because bind casts the root to that type; getRoot returns it unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IndexBar contactIndexBar;

  @NonNull
  public final RecyclerView contactMemberList;

  @NonNull
  public final TextView contactTvSideBarHint;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  private ContactListBinding(@NonNull FrameLayout rootView, @NonNull IndexBar contactIndexBar,
      @NonNull RecyclerView contactMemberList, @NonNull TextView contactTvSideBarHint,
      @NonNull CommonLoadPlaceholder loadPlaceholder) {
    this.rootView = rootView;
    this.contactIndexBar = contactIndexBar;
    this.contactMemberList = contactMemberList;
    this.contactTvSideBarHint = contactTvSideBarHint;
    this.loadPlaceholder = loadPlaceholder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. With attachToParent true, the view is added through
    // parent.addView, so a null parent fails there.
    View root = inflater.inflate(R.layout.contact_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.contact_indexBar;
      IndexBar contactIndexBar = ViewBindings.findChildViewById(rootView, id);
      if (contactIndexBar == null) {
        break missingId;
      }

      id = R.id.contact_member_list;
      // If a view with this id exists but is not a RecyclerView, the assignment throws
      // ClassCastException instead of breaking out.
      RecyclerView contactMemberList = ViewBindings.findChildViewById(rootView, id);
      if (contactMemberList == null) {
        break missingId;
      }

      // If contact_indexBar is also missing, that id is reported instead, because it is checked
      // first.
      id = R.id.contact_tvSideBarHint;
      TextView contactTvSideBarHint = ViewBindings.findChildViewById(rootView, id);
      if (contactTvSideBarHint == null) {
        break missingId;
      }

      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views.
      return new ContactListBinding((FrameLayout) rootView, contactIndexBar, contactMemberList,
          contactTvSideBarHint, loadPlaceholder);
    }
    // id still holds the lookup that failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
