/*
 * Base for text editing pages. onCreateView inflates the layout named by the subclass and looks up
 * the EditFragment tagged with its simple class name in the hosting EditActivity's support
 * fragment manager. It then hands the root view to the initViews hook. onDestroyView drops the
 * fragment reference again.
 */
package com.jalvimex.video.editor.widget.subtitle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jalvimex.video.editor.EditActivity;
import com.jalvimex.video.editor.EditFragment;

/**
 * Basic editing page Fragment
 */
public abstract class BaseTextFragment extends Fragment {

    /**
     * Set in onCreateView. findViewById reads it, so it only works once the view exists.
     */
    protected View rootView;
    /**
     * Null when the activity is not an EditActivity or no EditFragment has that tag, so subclasses
     * must check it.
     */
    protected EditFragment editFragment;

    protected View findViewById(@IdRes int id) {
        return rootView.findViewById(id);
    }

    @Nullable
    @Override
    public View onCreateView(@m.c.a.d LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(getLayoutResId(), container, false);
        FragmentManager fragmentManager = null;
        if (getActivity() instanceof EditActivity) {
            fragmentManager = ((EditActivity) getActivity()).getSupportFragmentManager();
        }
        if (null != fragmentManager) {
            Fragment fragment = fragmentManager.findFragmentByTag(EditFragment.class.getSimpleName());
            if (fragment instanceof EditFragment) {
                editFragment = (EditFragment) fragment;
            }
        }
        // initViews runs after editFragment is resolved, so subclasses can already use it there.
        initViews(rootView, inflater);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (null != editFragment) {
            editFragment = null;
        }
        super.onDestroyView();
    }

    /**
     * Get the layout id
     *
     * @return int
     */
    @LayoutRes
    public abstract int getLayoutResId();

    /**
     * Page binding UI
     *
     * @param rootView
     * @param inflater
     */
    protected void initViews(View rootView, LayoutInflater inflater) {
    }

}
