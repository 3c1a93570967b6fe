/*
 * Holds typed references to an ImageView, two TextViews and a plain View found under a root view.
 * inflate places the layout's views straight into a required parent and binds against that parent,
 * so the parent becomes the root. bind can also be called directly on any view that already
 * contains those four ids.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

public final class ModuleBizRelatedFilmEntryBinding implements ViewBinding {
  /**
   * Typed as plain View because inflate passes the parent container here, and bind never casts it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivFilmSelect;

  @NonNull
  public final TextView tvChildFilmName;

  @NonNull
  public final TextView tvFilmName;

  @NonNull
  public final View viewFilmDivider;

  private ModuleBizRelatedFilmEntryBinding(@NonNull View rootView, @NonNull ImageView ivFilmSelect,
      @NonNull TextView tvChildFilmName, @NonNull TextView tvFilmName,
      @NonNull View viewFilmDivider) {
    this.rootView = rootView;
    this.ivFilmSelect = ivFilmSelect;
    this.tvChildFilmName = tvChildFilmName;
    this.tvFilmName = tvFilmName;
    this.viewFilmDivider = viewFilmDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up iv_film_select, tv_child_film_name, tv_film_name and view_film_divider in that order.
   * It throws on the first absent one, so later missing ids go unreported.
   */
  @NonNull
  public static ModuleBizRelatedFilmEntryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.iv_film_select;
      ImageView ivFilmSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivFilmSelect == null) {
        break missingId;
      }

      id = R.id.tv_child_film_name;
      TextView tvChildFilmName = ViewBindings.findChildViewById(rootView, id);
      if (tvChildFilmName == null) {
        break missingId;
      }

      id = R.id.tv_film_name;
      TextView tvFilmName = ViewBindings.findChildViewById(rootView, id);
      if (tvFilmName == null) {
        break missingId;
      }

      id = R.id.view_film_divider;
      View viewFilmDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewFilmDivider == null) {
        break missingId;
      }

      return new ModuleBizRelatedFilmEntryBinding(rootView, ivFilmSelect, tvChildFilmName,
          tvFilmName, viewFilmDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ModuleBizRelatedFilmEntryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces the @NonNull contract at runtime, before any view is added to parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this overload attaches the inflated views to parent directly.
    inflater.inflate(R.layout.module_biz_related_film_entry, parent);
    // Binding against parent instead of a separate root means the lookups cover all of parent's
    // children, not only the ones just added.
    return bind(parent);
  }
}
