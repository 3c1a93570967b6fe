/*
 * Binds one mini-program list entry, a ConstraintLayout holding a logo image and a name label.
 * Either inflate overload produces the entry's own root and passes it to bind. bind looks up the
 * logo, then the name, by ID. It returns a binding holding both views plus the root, or throws
 * naming the first ID it did not find.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.news.R;

/**
 * Holds references to the views declared in the corresponding XML layout resource,
 * providing direct access and an inflate method to instantiate it.
 */
public final class ModuleNewsLayoutSecondFloorMiniProgramItemBinding implements ViewBinding {
    /**
     * This is the view given to bind, cast to ConstraintLayout only after both children have been
     * found.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView moduleNewsIvMiniProgramLogo;

    @NonNull
    public final TextView moduleNewsTvMiniProgramName;

    /**
     * Inflates with no parent, so the entry gets no container layout params and is not attached
     * anywhere.
     */
    @NonNull
    public static ModuleNewsLayoutSecondFloorMiniProgramItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleNewsLayoutSecondFloorMiniProgramItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that the entry itself, not the parent, is returned
        // and bound. parent is still used to derive layout params when it is given.
        View root = inflater.inflate(R.layout.module_news_layout_second_floor_mini_program_item, parent, false);
        // A true attachToParent needs a non-null parent, otherwise addView throws a
        // NullPointerException.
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

    private ModuleNewsLayoutSecondFloorMiniProgramItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView moduleNewsIvMiniProgramLogo, @NonNull TextView moduleNewsTvMiniProgramName) {
        this.rootView = rootView;
        this.moduleNewsIvMiniProgramLogo = moduleNewsIvMiniProgramLogo;
        this.moduleNewsTvMiniProgramName = moduleNewsTvMiniProgramName;
    }

    @NonNull
    public static ModuleNewsLayoutSecondFloorMiniProgramItemBinding bind(@NonNull View rootView) {
        int id;
        // A missing view breaks out with id set to the ID just searched. If both the logo and the
        // name are absent, only the logo's ID is reported, because it is searched first.
        missingId: {
            id = R.id.module_news_iv_mini_program_logo;
            ImageView moduleNewsIvMiniProgramLogo = ViewBindings.findChildViewById(rootView, id);
            if (moduleNewsIvMiniProgramLogo == null) {
                break missingId;
            }

            id = R.id.module_news_tv_mini_program_name;
            TextView moduleNewsTvMiniProgramName = ViewBindings.findChildViewById(rootView, id);
            if (moduleNewsTvMiniProgramName == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails here with a ClassCastException, even
            // though both children were found.
            return new ModuleNewsLayoutSecondFloorMiniProgramItemBinding((ConstraintLayout) rootView,
                    moduleNewsIvMiniProgramLogo, moduleNewsTvMiniProgramName);
        }
        // Converts the numeric ID to its resource name so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
