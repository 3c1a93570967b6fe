/*
 * Binds the mini-program card, whose CardView root holds a rounded container, a title image and a
 * list of mini programs. The inflate overloads create the card either detached or attached to a
 * parent, then hand its root to bind. bind looks up the container, title image and list by ID, and
 * exposes the root a second time as cvContainer. If any lookup fails, it throws with the resource
 * name of the first missing ID.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.widget.InterceptRecyclerView;

import com.selrovel.core.ui.widget.RoundCornerConstraintLayout;

import zjol.com.cn.news.R;

/**
 * Holds references to the views declared in the corresponding XML layout resource,
 * providing direct access and an inflate method to instantiate it.
 */
public final class ModuleNewsLayoutSecondFloorMiniProgramBinding implements ViewBinding {
    /**
     * Holds the same object as cvContainer, since both come from the view passed to bind.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final RoundCornerConstraintLayout clContainer;

    /**
     * Never looked up by ID, so it can never be the reason for the missing-view exception.
     */
    @NonNull
    public final CardView cvContainer;

    @NonNull
    public final ImageView moduleNewsIvMiniProgramTitle;

    @NonNull
    public final InterceptRecyclerView moduleNewsRvMiniProgram;

    /**
     * Inflates with no parent, so the card gets no container layout params and stays unattached.
     */
    @NonNull
    public static ModuleNewsLayoutSecondFloorMiniProgramBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleNewsLayoutSecondFloorMiniProgramBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false still lets LayoutInflater derive layout params
        // from parent. The card is only attached below, so bind always gets the card rather than
        // the parent.
        View root = inflater.inflate(R.layout.module_news_layout_second_floor_mini_program, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    private ModuleNewsLayoutSecondFloorMiniProgramBinding(@NonNull CardView rootView,
            @NonNull RoundCornerConstraintLayout clContainer, @NonNull CardView cvContainer,
            @NonNull ImageView moduleNewsIvMiniProgramTitle, @NonNull InterceptRecyclerView moduleNewsRvMiniProgram) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.cvContainer = cvContainer;
        this.moduleNewsIvMiniProgramTitle = moduleNewsIvMiniProgramTitle;
        this.moduleNewsRvMiniProgram = moduleNewsRvMiniProgram;
    }

    @NonNull
    public static ModuleNewsLayoutSecondFloorMiniProgramBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id holding the ID just searched, so the exception
        // reports only the first missing view.
        missingId: {
            // cl_container is checked before the root is cast. A root that is not a CardView
            // therefore gets past this lookup and then fails with a ClassCastException instead of
            // the missing-view message.
            id = R.id.cl_container;
            RoundCornerConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
            if (clContainer == null) {
                break missingId;
            }

            // The root view itself is the card container
            CardView cvContainer = (CardView) rootView;

            id = R.id.module_news_iv_mini_program_title;
            ImageView moduleNewsIvMiniProgramTitle = ViewBindings.findChildViewById(rootView, id);
            if (moduleNewsIvMiniProgramTitle == null) {
                break missingId;
            }

            id = R.id.module_news_rv_mini_program;
            InterceptRecyclerView moduleNewsRvMiniProgram = ViewBindings.findChildViewById(rootView, id);
            if (moduleNewsRvMiniProgram == null) {
                break missingId;
            }

            // The same root is passed both as the root and as cvContainer, so getRoot() and
            // cvContainer return one and the same view.
            return new ModuleNewsLayoutSecondFloorMiniProgramBinding((CardView) rootView, clContainer, cvContainer,
                    moduleNewsIvMiniProgramTitle, moduleNewsRvMiniProgram);
        }
        // Converts the failed numeric ID to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
