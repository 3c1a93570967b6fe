/*
 * Gives typed access to the views of the activity_group_manager layout: a title bar, the mute-all
 * and set-manager rows, a row for adding a muted member, and the muted member list. The inflate
 * methods inflate the layout and pass the root to bind. bind finds each of the five children by id
 * and returns a binding only when all are present; otherwise it throws with the resource name of
 * the first missing id.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.tencent.tuicore.component.LineControllerView;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;

public final class ActivityGroupManagerBinding implements ViewBinding {
  /**
   * The root of this layout is a LinearLayout, so getRoot returns that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain LinearLayout, not a row control, so it exposes only what that container
   * offers.
   */
  @NonNull
  public final LinearLayout addMuteMember;

  @NonNull
  public final LineControllerView muteAll;

  @NonNull
  public final RecyclerView mutedMemberList;

  @NonNull
  public final LineControllerView setManager;

  @NonNull
  public final TitleBarLayout titleBar;

  /**
   * Private; instances come from bind once each child has been found.
   */
  private ActivityGroupManagerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addMuteMember, @NonNull LineControllerView muteAll,
      @NonNull RecyclerView mutedMemberList, @NonNull LineControllerView setManager,
      @NonNull TitleBarLayout titleBar) {
    this.rootView = rootView;
    this.addMuteMember = addMuteMember;
    this.muteAll = muteAll;
    this.mutedMemberList = mutedMemberList;
    this.setManager = setManager;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root stays detached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the parent, when present, only supplies layout params, and
    // attaching happens through the addView call below.
    View root = inflater.inflate(R.layout.activity_group_manager, parent, false);
    // Attaching requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupManagerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in declaration order and stop at the first null, so if both the mute-all row and
    // the title bar are absent the error names group_manage_mute_all.
    missingId: {
      id = R.id.group_manage_add_mute_member;
      LinearLayout addMuteMember = rootView.findViewById(id);
      if (addMuteMember == null) {
        break missingId;
      }

      id = R.id.group_manage_mute_all;
      LineControllerView muteAll = rootView.findViewById(id);
      if (muteAll == null) {
        break missingId;
      }

      id = R.id.group_manage_muted_member_list;
      RecyclerView mutedMemberList = rootView.findViewById(id);
      if (mutedMemberList == null) {
        break missingId;
      }

      id = R.id.group_manage_set_manager;
      LineControllerView setManager = rootView.findViewById(id);
      if (setManager == null) {
        break missingId;
      }

      id = R.id.group_manage_title_bar;
      TitleBarLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; another root type throws a ClassCastException here
      // instead of the missing-view error.
      return new ActivityGroupManagerBinding((LinearLayout) rootView, addMuteMember, muteAll,
          mutedMemberList, setManager, titleBar);
    }
    // Converts the id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
