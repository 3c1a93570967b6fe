/*
 * Holds typed references to the views of the activity_set_group_manager layout, so callers avoid
 * repeated lookups. The inflate overloads inflate the layout and pass its root to bind, or a
 * caller can call bind directly on a root that is already inflated. bind looks up each required
 * child by ID in a fixed order and fails on the first one absent, so every public field is
 * non-null once an instance exists.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.im.R;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuiconversation.gatherimage.ShadeImageView;

public final class ActivitySetGroupManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addManagerLayout;

  @NonNull
  public final LinearLayout groupOwnerLayout;

  @NonNull
  public final TextView managerLabel;

  @NonNull
  public final RecyclerView managerList;

  @NonNull
  public final ShadeImageView ownerFace;

  @NonNull
  public final TextView ownerLabel;

  @NonNull
  public final TextView ownerName;

  @NonNull
  public final TitleBarLayout titleBar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivitySetGroupManagerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addManagerLayout, @NonNull LinearLayout groupOwnerLayout,
      @NonNull TextView managerLabel, @NonNull RecyclerView managerList,
      @NonNull ShadeImageView ownerFace, @NonNull TextView ownerLabel, @NonNull TextView ownerName,
      @NonNull TitleBarLayout titleBar) {
    this.rootView = rootView;
    this.addManagerLayout = addManagerLayout;
    this.groupOwnerLayout = groupOwnerLayout;
    this.managerLabel = managerLabel;
    this.managerList = managerList;
    this.ownerFace = ownerFace;
    this.ownerLabel = ownerLabel;
    this.ownerName = ownerName;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetGroupManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but is told not to attach, so it builds layout params from the
    // parent and still returns the layout's own root. Attaching here would make it return the
    // parent, which bind cannot use.
    View root = inflater.inflate(R.layout.activity_set_group_manager, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetGroupManagerBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the first view that was
    // missing.
    int id;
    // Any null lookup breaks out of this block to the exception below, so reaching the return
    // means all eight views were found.
    missingId: {
      id = R.id.set_group_manager_add_manager;
      LinearLayout addManagerLayout = rootView.findViewById(id);
      if (addManagerLayout == null) {
        break missingId;
      }

      id = R.id.set_group_manager_group_owner;
      LinearLayout groupOwnerLayout = rootView.findViewById(id);
      if (groupOwnerLayout == null) {
        break missingId;
      }

      id = R.id.set_group_manager_manager_label;
      TextView managerLabel = rootView.findViewById(id);
      if (managerLabel == null) {
        break missingId;
      }

      id = R.id.set_group_manager_manager_list;
      RecyclerView managerList = rootView.findViewById(id);
      if (managerList == null) {
        break missingId;
      }

      id = R.id.set_group_manager_owner_face;
      ShadeImageView ownerFace = rootView.findViewById(id);
      if (ownerFace == null) {
        break missingId;
      }

      id = R.id.set_group_manager_owner_label;
      TextView ownerLabel = rootView.findViewById(id);
      if (ownerLabel == null) {
        break missingId;
      }

      id = R.id.set_group_manager_owner_name;
      TextView ownerName = rootView.findViewById(id);
      if (ownerName == null) {
        break missingId;
      }

      id = R.id.set_group_manager_title_bar;
      TitleBarLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws a ClassCastException.
      return new ActivitySetGroupManagerBinding((LinearLayout) rootView, addManagerLayout,
          groupOwnerLayout, managerLabel, managerList, ownerFace, ownerLabel, ownerName, titleBar);
    }
    // getResourceName turns the integer ID into its package:type/name form, so the message points
    // at the layout entry to fix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
