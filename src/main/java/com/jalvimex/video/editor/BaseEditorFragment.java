/*
 * Gives editor screens a common base: on attach it caches the hosting EditActivity and its
 * VEEditor, and fetches the activity-scoped EditorViewModel so sibling fragments share one model
 * instance.
 */
package com.jalvimex.video.editor;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.ss.android.vesdk.VEEditor;

public abstract class BaseEditorFragment extends Fragment{
    protected EditActivity editActivity;
    protected EditorViewModel viewModel;
    protected VEEditor editor;

    protected <T extends View> T findViewById(int id) {
        return getView().findViewById(id);
    }

    protected int getToolbarHeight() {
        return 0;
    }

    public boolean isBackHandled(){
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FragmentActivity activity = getActivity();
        // Only an EditActivity host fills editActivity and editor; under any other host both stay
        // null.
        if (activity instanceof EditActivity){
            editActivity = (EditActivity) activity;
            editor = ((EditActivity) activity).editor;
        }
        viewModel = ViewModelProviders.of(activity).get(EditorViewModel.class);
    }
}
