/*
 * Inflates a subclass-chosen layout as a top bar view and wires a back button to the activity's
 * back handling. An activity that implements BackClickInterceptor can consume the click first.
 */
package com.selrovel.core.base.toolbar;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

public abstract class TopBarViewHolder {

    View rootView;
    Activity activity;

    public TopBarViewHolder(ViewGroup parent, Activity activity) {
        this.activity = activity;
        // getLayoutId is called from this constructor before subclass fields are set, so it must
        // not depend on them. The view is inflated unattached, so the caller must add getView to a
        // parent.
        rootView = activity.getLayoutInflater().inflate(getLayoutId(), parent, false);
    }

    public <T extends View> T findViewById(@IdRes int id) {
        return rootView.findViewById(id);
    }

    public View getView() {
        return rootView;
    }

    protected abstract int getLayoutId();

    protected void setBackOnClickListener(@IdRes int id) {
        setBackOnClickListener(findViewById(id));
    }

    protected void setBackOnClickListener(@NonNull View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity instanceof BackClickInterceptor && ((BackClickInterceptor) activity).intercept(v)) {
                    return;
                }
                if (activity != null) {
                    try {
                        activity.onBackPressed();
                    } catch (Exception ignore) {
                    }
                }
            }
        });
    }
}
