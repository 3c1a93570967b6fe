/*
 * Binds the group_profile_icon_view layout, whose RelativeLayout root contains a
 * SynthesizedImageView with ID profile_icon. bind requires that one child and passes the root to
 * the constructor twice, so getRoot() and iconContainer return the same object. A missing
 * profile_icon raises a NullPointerException carrying its resource name.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.im.R;
import com.tencent.qcloud.tuiconversation.gatherimage.SynthesizedImageView;

public final class GroupProfileIconViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SynthesizedImageView profileIcon;

  @NonNull
  public final RelativeLayout iconContainer;

  private GroupProfileIconViewBinding(@NonNull RelativeLayout rootView,
      @NonNull SynthesizedImageView profileIcon, @NonNull RelativeLayout iconContainer) {
    this.rootView = rootView;
    this.profileIcon = profileIcon;
    this.iconContainer = iconContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupProfileIconViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupProfileIconViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater call never attaches. If attaching is asked for, it is done by addView just
    // below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.group_profile_icon_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast to RelativeLayout comes after the profile_icon check, so a missing child is reported
   * before a wrong root type could throw ClassCastException.
   */
  @NonNull
  public static GroupProfileIconViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.profile_icon;
      SynthesizedImageView profileIcon = rootView.findViewById(id);
      if (profileIcon == null) {
        break missingId;
      }

      // The root layout is exposed both as root and as its own field
      RelativeLayout iconContainer = (RelativeLayout) rootView;

      return new GroupProfileIconViewBinding(iconContainer, profileIcon, iconContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
