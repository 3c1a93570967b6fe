/*
 * Binds one read-preference list item: a ConstraintLayout root that also serves as the item
 * container, plus a name TextView and a status ImageView. inflate builds the item and calls bind.
 * bind takes the container straight from the root, looks up the other two children by ID, and
 * returns an instance, throwing a NullPointerException that names any missing child. The container
 * field and getRoot return the same view.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.biz.core.R;

public final class ModuleBizCoreHolderReadPreferItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout moduleBizReadPreferItemContainer;

  @NonNull
  public final TextView moduleBizReadPreferName;

  @NonNull
  public final ImageView moduleBizReadPreferStatus;

  private ModuleBizCoreHolderReadPreferItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout moduleBizReadPreferItemContainer,
      @NonNull TextView moduleBizReadPreferName, @NonNull ImageView moduleBizReadPreferStatus) {
    this.rootView = rootView;
    this.moduleBizReadPreferItemContainer = moduleBizReadPreferItemContainer;
    this.moduleBizReadPreferName = moduleBizReadPreferName;
    this.moduleBizReadPreferStatus = moduleBizReadPreferStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizCoreHolderReadPreferItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizCoreHolderReadPreferItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is inflated detached and added only when attachToParent is true, in which case
    // parent must be non-null.
    View root = inflater.inflate(R.layout.module_biz_core_holder_read_prefer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizCoreHolderReadPreferItemBinding bind(@NonNull View rootView) {
    // The root view itself is the item container.
    ConstraintLayout moduleBizReadPreferItemContainer = (ConstraintLayout) rootView;

    // The container cast above runs before any lookup. A root that is not a ConstraintLayout
    // therefore fails with ClassCastException before any ID is checked.
    int id;
    // Only the name and status lookups can fail, so the error message names whichever of those two
    // IDs is missing first.
    missingId: {
      id = R.id.module_biz_read_prefer_name;
      TextView moduleBizReadPreferName = (TextView) rootView.findViewById(id);
      if (moduleBizReadPreferName == null) {
        break missingId;
      }

      id = R.id.module_biz_read_prefer_status;
      ImageView moduleBizReadPreferStatus = (ImageView) rootView.findViewById(id);
      if (moduleBizReadPreferStatus == null) {
        break missingId;
      }

      return new ModuleBizCoreHolderReadPreferItemBinding((ConstraintLayout) rootView,
          moduleBizReadPreferItemContainer, moduleBizReadPreferName, moduleBizReadPreferStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
