/*
 * Holds the eight child views of the module_tianmu_layout_rank_activity_item_holder layout under
 * its RelativeLayout root: three ImageViews, a nested RelativeLayout and four TextViews. The
 * inflate overloads create the tree, optionally add it to a parent, and always finish in bind.
 * bind looks up the children one by one in a fixed order and stops at the first absent id by
 * throwing. The private constructor runs only after all eight were found, so no field is null.
 */
package zjol.com.cn.tianmu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.tianmu.R;

public final class ModuleTianmuLayoutRankActivityItemHolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivFocusStatus;

  @NonNull
  public final ImageView ivOrder;

  /**
   * A RelativeLayout inside the root, found by id rl_avatar; it is a child, so getRoot never
   * returns it.
   */
  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final TextView tvCertInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPosition;

  private ModuleTianmuLayoutRankActivityItemHolderBinding(@NonNull RelativeLayout root,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivFocusStatus, @NonNull ImageView ivOrder,
      @NonNull RelativeLayout rlAvatar, @NonNull TextView tvCertInfo, @NonNull TextView tvName,
      @NonNull TextView tvNumber, @NonNull TextView tvPosition) {
    this.root = root;
    this.ivAvatar = ivAvatar;
    this.ivFocusStatus = ivFocusStatus;
    this.ivOrder = ivOrder;
    this.rlAvatar = rlAvatar;
    this.tvCertInfo = tvCertInfo;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvPosition = tvPosition;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ModuleTianmuLayoutRankActivityItemHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleTianmuLayoutRankActivityItemHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent the inflater uses it to build layout params for the root but leaves
    // adding to the caller. This lets the view be inflated for a container that adds it later.
    View root = inflater.inflate(R.layout.module_tianmu_layout_rank_activity_item_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleTianmuLayoutRankActivityItemHolderBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every failed lookup breaks out of it, skipping the return and landing on the
    // throw with id set to the view that was missing.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_focus_status;
      ImageView ivFocusStatus = rootView.findViewById(id);
      if (ivFocusStatus == null) {
        break missingId;
      }

      id = R.id.iv_order;
      ImageView ivOrder = rootView.findViewById(id);
      if (ivOrder == null) {
        break missingId;
      }

      id = R.id.rl_avatar;
      RelativeLayout rlAvatar = rootView.findViewById(id);
      if (rlAvatar == null) {
        break missingId;
      }

      id = R.id.tv_cert_info;
      TextView tvCertInfo = rootView.findViewById(id);
      if (tvCertInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = rootView.findViewById(id);
      if (tvPosition == null) {
        break missingId;
      }

      return new ModuleTianmuLayoutRankActivityItemHolderBinding((RelativeLayout) rootView, ivAvatar,
          ivFocusStatus, ivOrder, rlAvatar, tvCertInfo, tvName, tvNumber, tvPosition);
    }
    // Example: if tv_number is absent, the first six lookups pass and the seventh breaks out with
    // id equal to the tv_number id. The message then ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
