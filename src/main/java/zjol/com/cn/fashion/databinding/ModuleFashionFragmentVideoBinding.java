/*
 * Holds typed references to the video fragment layout: two icons, the tab bar container, the
 * sliding tab strip and the pager. inflate creates the layout and forwards its root to bind. bind
 * finds the five views by id in a fixed order and hands them, with the root cast to
 * ConstraintLayout, to the private constructor. Instances only come from bind, so either all
 * fields are set or bind throws, naming the first id it could not find.
 */
package zjol.com.cn.fashion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.ui.widget.CompatViewPager;

import zjol.com.cn.fashion.R;
import zjol.com.cn.tab_layout.SlidingTabLayout;

public final class ModuleFashionFragmentVideoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView mIvPublish;

    @NonNull
    public final ImageView mIvSearch;

    @NonNull
    public final RelativeLayout mRlTab;

    @NonNull
    public final SlidingTabLayout mTabLayout;

    @NonNull
    public final CompatViewPager mViewPager;

    @NonNull
    public static ModuleFashionFragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleFashionFragmentVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent only for layout params. Attach stays false so the call returns
        // the new root, not the parent, which bind requires.
        View root = inflater.inflate(R.layout.module_fashion_fragment_video, parent, false);
        if (attachToParent) {
            // parent must not be null here; attaching is optional and happens only after
            // inflation.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private ModuleFashionFragmentVideoBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView mIvPublish, @NonNull ImageView mIvSearch,
            @NonNull RelativeLayout mRlTab, @NonNull SlidingTabLayout mTabLayout,
            @NonNull CompatViewPager mViewPager) {
        this.rootView = rootView;
        this.mIvPublish = mIvPublish;
        this.mIvSearch = mIvSearch;
        this.mRlTab = mRlTab;
        this.mTabLayout = mTabLayout;
        this.mViewPager = mViewPager;
    }

    @NonNull
    public static ModuleFashionFragmentVideoBinding bind(@NonNull View rootView) {
        int id;
        // The order of the checks decides the reported id. If both mTabLayout and mViewPager are
        // absent, the break happens at mTabLayout, so only that name reaches the message.
        missingId: {
            id = R.id.mIvPublish;
            ImageView mIvPublish = ViewBindings.findChildViewById(rootView, id);
            if (mIvPublish == null) {
                break missingId;
            }

            id = R.id.mIvSearch;
            ImageView mIvSearch = ViewBindings.findChildViewById(rootView, id);
            if (mIvSearch == null) {
                break missingId;
            }

            id = R.id.mRlTab;
            RelativeLayout mRlTab = ViewBindings.findChildViewById(rootView, id);
            if (mRlTab == null) {
                break missingId;
            }

            id = R.id.mTabLayout;
            // The view under this id must really be a SlidingTabLayout; the generic lookup assigns
            // it to that type and a mismatch fails with a ClassCastException.
            SlidingTabLayout mTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (mTabLayout == null) {
                break missingId;
            }

            id = R.id.mViewPager;
            CompatViewPager mViewPager = ViewBindings.findChildViewById(rootView, id);
            if (mViewPager == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new ModuleFashionFragmentVideoBinding((ConstraintLayout) rootView, mIvPublish,
                    mIvSearch, mRlTab, mTabLayout, mViewPager);
        }
        // Reached only through a break, when id holds the missing view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
