/*
 * Shows the style tab of the text panel: a nested pager of six sub-pages for colour, outline,
 * background, shadow, alignment and bold or italic, with a TabLayout showing titles from the
 * titles array. The six page instances are created once in initViews and handed out by index from
 * getItem, so titles and fragments must stay in the same order.
 */
package com.jalvimex.video.editor.widget.subtitle;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jalvimex.video.R;
import com.jalvimex.video.databinding.SvideoTextStyleLayoutBinding;
import com.jalvimex.video.editor.widget.subtitle.style.TextAlignmentFragment;
import com.jalvimex.video.editor.widget.subtitle.style.TextBackgroundFragment;
import com.jalvimex.video.editor.widget.subtitle.style.TextBoldItalicFragment;
import com.jalvimex.video.editor.widget.subtitle.style.TextColorFragment;
import com.jalvimex.video.editor.widget.subtitle.style.TextOutlineFragment;
import com.jalvimex.video.editor.widget.subtitle.style.TextShadowFragment;

import java.util.ArrayList;

public class TextStyleFragment extends BaseTextFragment {

    private FragmentStatePagerAdapter pagerAdapter;
    /**
     * Index i titles page i of the fragments list, so both must change together.
     */
    private String[] titles = {"字体", "描边", "底色", "阴影", "排列", "粗斜体"};
    private SvideoTextStyleLayoutBinding binding;
    private ArrayList<Fragment> fragments;

    @Override
    public int getLayoutResId() {
        return R.layout.svideo_text_style_layout;
    }

    @Override
    protected void initViews(View rootView, LayoutInflater inflater) {
        binding = SvideoTextStyleLayoutBinding.bind(rootView);

        // getItem returns these same instances instead of creating new ones on each call.
        fragments = new ArrayList<>();
        fragments.add(Fragment.instantiate(getContext(), TextColorFragment.class.getName()));//字体
        fragments.add(Fragment.instantiate(getContext(), TextOutlineFragment.class.getName()));//描边
        fragments.add(Fragment.instantiate(getContext(), TextBackgroundFragment.class.getName()));//文字底色
        fragments.add(Fragment.instantiate(getContext(), TextShadowFragment.class.getName()));//字体阴影
        fragments.add(Fragment.instantiate(getContext(), TextAlignmentFragment.class.getName()));//文字对齐
        fragments.add(Fragment.instantiate(getContext(), TextBoldItalicFragment.class.getName()));//文字粗斜体

        // The child fragment manager ties the sub-pages to this fragment's lifecycle.
        pagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {

            @Override
            public int getCount() {
                return fragments.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        };

        binding.viewPager.setAdapter(pagerAdapter);
        // Linked after setAdapter, so the tabs are built at once from getPageTitle.
        binding.tabTextColor.setupWithViewPager(binding.viewPager);
    }
}
