/*
 * Builds a dialog fragment's view once and keeps it in fragmentRoot. It asks the subclass through
 * initFragmentView only while that field is null, and falls back to DialogFragment's default view
 * when the subclass returns null. Each onCreateView binds the root with ButterKnife, and
 * onDestroyView releases that binding.
 */
package cn.com.jalvimex.biz.core.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseDialogFragment extends DialogFragment {

    private Unbinder mUnbinder;
    protected View fragmentRoot;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // fragmentRoot is never cleared here, so after onDestroyView the next onCreateView returns
        // the same view instead of inflating again.
        if (fragmentRoot == null) {
            fragmentRoot = initFragmentView(inflater, container, savedInstanceState);
        }
        if (fragmentRoot != null) {
            ViewGroup parent = (ViewGroup) fragmentRoot.getParent();
            // A reused root may still sit in its previous container; detaching it from that parent
            // lets it be returned again.
            if (parent != null) {
                parent.removeView(fragmentRoot);
            }
        } else {
            fragmentRoot = super.onCreateView(inflater, container, savedInstanceState);
        }
        if (fragmentRoot != null) {
            // Binding is redone on each view creation because onDestroyView unbinds the previous
            // one.
            mUnbinder = ButterKnife.bind(this, fragmentRoot);
        }
        return fragmentRoot;
    }

    public abstract View initFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

}
