/*
 * Base for top-bar holders. It inflates the subclass's layout without attaching it to parent, and
 * offers id lookup, the root view and a back-click binding. getLayoutId runs inside this
 * constructor, before any subclass constructor body, so it must return a constant and not read
 * subclass fields.
 */
package cn.com.jalvimex.biz.core.ui.toolsbar.holder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

public abstract class TopBarViewHolder {
    View rootView;
    Activity activity;
    public TopBarViewHolder(@NonNull ViewGroup parent, @NonNull Activity activity) {
        this.activity = activity;
        rootView = activity.getLayoutInflater().inflate(getLayoutId(),parent,false);
    }

    protected abstract int getLayoutId();

    public <T extends View> T findViewById(@IdRes int id) {
        return rootView.findViewById(id);
    }

    public View getView(){
        return rootView;
    }

    protected void setBackOnClickListener(@IdRes int id){
        setBackOnClickListener(findViewById(id));
    }

    protected void setBackOnClickListener(@NonNull View v){
        // Exceptions from onBackPressed are caught and dropped, and a null activity makes the
        // click do nothing.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(activity!=null) {
                    try {
                        activity.onBackPressed();
                    } catch (Exception e) {

                    }
                }
            }
        });
    }
}
