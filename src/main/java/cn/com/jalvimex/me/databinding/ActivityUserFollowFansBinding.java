/*
 * Gives the follow and fans screen typed access to its layout: a LinearLayout root holding a
 * SlidingTabLayout and a CompatViewPager. Both inflate overloads inflate the layout and pass its
 * root to bind. bind finds both views by ID and builds the instance, or throws naming the first ID
 * it could not find.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

import com.selrovel.core.ui.widget.CompatViewPager;

import zjol.com.cn.tab_layout.SlidingTabLayout;

public final class ActivityUserFollowFansBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under R.id.tabLayout, whose name matches the field. The pager below uses a
   * differently cased ID.
   */
  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final CompatViewPager viewPager;

  private ActivityUserFollowFansBinding(@NonNull LinearLayout rootView,
      @NonNull SlidingTabLayout tabLayout, @NonNull CompatViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserFollowFansBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root. The caller adds getRoot() to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserFollowFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_follow_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserFollowFansBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Tab layout first. A missing tab layout is reported even when the pager is also absent.
      id = R.id.tabLayout;
      SlidingTabLayout tabLayout = (SlidingTabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // The ID is spelled viewpager, while the field is viewPager. A lookup succeeds only if the
      // layout uses exactly this ID name.
      id = R.id.viewpager;
      CompatViewPager viewPager = (CompatViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Both views were found, so the binding holds two non-null children plus the root, cast to
      // LinearLayout here.
      return new ActivityUserFollowFansBinding((LinearLayout) rootView, tabLayout, viewPager);
    }
    // Converts the stored ID to its resource name, so the message identifies which of the two
    // views is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
