/*
 * Binds the module_tianmu_fragment_tianmu_container layout: a ConstraintLayout root with a header
 * ImageView, a header View, a SlidingTabLayout and a CompatViewPager. inflate builds the tree, and
 * bind looks up the four children by id in a fixed order. The first one not found stops the search
 * and makes bind throw, so a returned object has all fields non-null.
 */
package zjol.com.cn.tianmu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selrovel.core.ui.widget.CompatViewPager;

import zjol.com.cn.tab_layout.SlidingTabLayout;
import zjol.com.cn.tianmu.R;

public final class ModuleTianmuFragmentTianmuContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final View viewHeader;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final CompatViewPager viewPager;

  private ModuleTianmuFragmentTianmuContainerBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView ivHeader, @NonNull View viewHeader, @NonNull SlidingTabLayout tabLayout,
      @NonNull CompatViewPager viewPager) {
    this.root = root;
    this.ivHeader = ivHeader;
    this.viewHeader = viewHeader;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ModuleTianmuFragmentTianmuContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleTianmuFragmentTianmuContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_tianmu_fragment_tianmu_container, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleTianmuFragmentTianmuContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break id still names the view that was
      // missing. For example, if the tab layout is absent, id holds the tab_layout id when control
      // reaches the throw.
      id = R.id.module_tianmu_iv_header;
      ImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.module_tianmu_view_header;
      View viewHeader = rootView.findViewById(id);
      if (viewHeader == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      CompatViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ModuleTianmuFragmentTianmuContainerBinding((ConstraintLayout) rootView, ivHeader,
          viewHeader, tabLayout, viewPager);
    }
    // getResourceName turns the numeric id into its full resource name, so the
    // NullPointerException message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
