/*
 * Binds a layout with a ConstraintLayout root to three children: a SlidingTabLayout, a header View
 * and a CompatViewPager. inflate creates the tree without attaching it, adds it to the parent only
 * on request, and hands the root to bind, which finds each child by id and throws a
 * NullPointerException naming the first one missing.
 */
package zjol.com.cn.fashion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.ui.widget.CompatViewPager;

import zjol.com.cn.fashion.R;
import zjol.com.cn.tab_layout.SlidingTabLayout;

public final class ModuleFashionRankFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final View viewHeader;

  @NonNull
  public final CompatViewPager viewPager;

  @NonNull
  public static ModuleFashionRankFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleFashionRankFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind casts to
    // ConstraintLayout; passing true would return parent instead.
    View root = inflater.inflate(R.layout.module_fashion_rank_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ModuleFashionRankFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SlidingTabLayout tabLayout, @NonNull View viewHeader,
      @NonNull CompatViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewHeader = viewHeader;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ModuleFashionRankFragmentBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so that a missing view can be reported by name.
    int id;
    // Lookups run tab layout, header, pager; a break leaves id at the failed lookup, so with
    // header and pager both missing the header's id is reported.
    missingId: {
      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      id = R.id.view_pager;
      CompatViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a wrong root type surfaces as
      // ClassCastException rather than a missing-id error.
      return new ModuleFashionRankFragmentBinding((ConstraintLayout) rootView, tabLayout, viewHeader,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
