/*
 * Holds the views of the module_player_dialog_live_room_sign layout: a SlidingTabLayout, a
 * TextView, a plain View and a ViewPager, each in a final field under a ConstraintLayout root. The
 * inflate overloads inflate the layout and delegate to bind. bind checks the four ids in field
 * order and builds the instance only when all four are present; otherwise it throws with the first
 * missing id.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import zjol.com.cn.player.R;
import zjol.com.cn.tab_layout.SlidingTabLayout;

public final class ModulePlayerDialogLiveRoomSignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final ViewPager viewPager;

  private ModulePlayerDialogLiveRoomSignBinding(@NonNull ConstraintLayout rootView,
      @NonNull SlidingTabLayout tabLayout, @NonNull TextView tvSign, @NonNull View viewDivider,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.tvSign = tvSign;
    this.viewDivider = viewDivider;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerDialogLiveRoomSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerDialogLiveRoomSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned View is the layout root and not parent;
    // attaching is done by hand below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.module_player_dialog_live_room_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePlayerDialogLiveRoomSignBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.tab_layout;
      // The lookup result is cast to SlidingTabLayout on assignment, so a view of another class
      // under tab_layout throws ClassCastException.
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ModulePlayerDialogLiveRoomSignBinding((ConstraintLayout) rootView, tabLayout,
          tvSign, viewDivider, viewPager);
    }
    // Example: with tab_layout and tv_sign present but view_divider absent, id is
    // R.id.view_divider and the message ends with package:id/view_divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
