/*
 * Binds the emoji panel layout, R.layout.fragment_face, which holds a SlidingTabLayout and a
 * CompatViewPager inside a ConstraintLayout root. inflate creates the tree, and bind checks for
 * both children before returning a holder whose fields are never null.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.im.R;

import com.selrovel.core.ui.widget.CompatViewPager;

import zjol.com.cn.tab_layout.SlidingTabLayout;

/**
 * 表情面板Fragment
 */
public final class FragmentFaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The tab strip and the pager are exposed as separate fields; this class does not connect them
   * to each other.
   */
  @NonNull
  public final SlidingTabLayout emojiTabLayout;

  @NonNull
  public final CompatViewPager viewPager;

  private FragmentFaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull SlidingTabLayout emojiTabLayout, @NonNull CompatViewPager viewPager) {
    this.rootView = rootView;
    this.emojiTabLayout = emojiTabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. The addView below does, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaceBinding bind(@NonNull View rootView) {
    int id;
    // emoji_tab_layout is checked before view_pager, so with both missing only emoji_tab_layout is
    // named in the exception.
    missingId: {
      id = R.id.emoji_tab_layout;
      SlidingTabLayout emojiTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (emojiTabLayout == null) {
        break missingId;
      }
      id = R.id.view_pager;
      CompatViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new FragmentFaceBinding((ConstraintLayout) rootView, emojiTabLayout, viewPager);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
