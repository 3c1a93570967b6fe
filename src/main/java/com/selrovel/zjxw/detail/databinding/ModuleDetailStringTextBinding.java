/*
 * Binds a LinearLayout-rooted layout whose only required child is a TextView with the id
 * tv_related. Both inflate overloads pass the root to bind. bind returns a binding exposing that
 * TextView, or throws a NullPointerException naming the id if it is absent.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailStringTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRelated;

  private ModuleDetailStringTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvRelated) {
    this.rootView = rootView;
    this.tvRelated = tvRelated;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailStringTextBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailStringTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, and attaching happens through addView, which fails on a
    // null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.module_detail_string_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailStringTextBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error below.
    int id;
    missingId: {
      id = R.id.tv_related;
      // The search covers rootView itself and all of its descendants.
      TextView tvRelated = rootView.findViewById(id);
      if (tvRelated == null) {
        break missingId;
      }

      // The LinearLayout cast is applied only once tv_related has been found, so a missing view is
      // reported ahead of a wrong root type.
      return new ModuleDetailStringTextBinding((LinearLayout) rootView, tvRelated);
    }
    // getResourceName gives a name of the form package:id/tv_related for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
