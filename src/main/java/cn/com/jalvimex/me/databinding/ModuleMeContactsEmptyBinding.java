/*
 * Binds the module_me_contacts_empty layout, exposing its ConstraintLayout root twice, as rootView
 * through getRoot and as containerEmpty, plus one message TextView. bind needs only that single
 * child lookup to succeed.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;

public final class ModuleMeContactsEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Alias of the root, not a separate view.
   */
  @NonNull
  public final ConstraintLayout containerEmpty;

  @NonNull
  public final TextView tvEmptyMessage;

  private ModuleMeContactsEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerEmpty, @NonNull TextView tvEmptyMessage) {
    this.rootView = rootView;
    this.containerEmpty = containerEmpty;
    this.tvEmptyMessage = tvEmptyMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeContactsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeContactsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params, and attaching happens only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.module_me_contacts_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeContactsEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast comes before the lookup, so a wrong root type throws ClassCastException even when
      // the message view exists.
      ConstraintLayout containerEmpty = (ConstraintLayout) rootView;

      // This is the only lookup. If tv_empty_message is absent, the block exits with this id and
      // the message names it.
      id = R.id.tv_empty_message;
      TextView tvEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMessage == null) {
        break missingId;
      }

      return new ModuleMeContactsEmptyBinding((ConstraintLayout) rootView, containerEmpty,
          tvEmptyMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
