/*
 * Holds typed references to the views of the user-card layout: two text views, a load placeholder,
 * a toolbar, a CommonWebView and a nested ConstraintLayout. The ConstraintLayout root is exposed
 * twice, once through getRoot and once as a public field. Both inflate methods pass the tree to
 * bind, which looks up six views in field order, takes the container field from the root by cast,
 * and passes them all with the root to the private constructor.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;

import com.common.bridge.widget.CommonWebView;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.core.ui.widget.CommonToolbar;

public final class ModuleMeActivityUserCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnCardSave;

    @NonNull
    public final TextView btnCardShare;

    @NonNull
    public final CommonLoadPlaceholder loadPlaceholder;

    /**
     * Same object as rootView: bind assigns it by casting the root, so changes made through this
     * field or through getRoot affect one view.
     */
    @NonNull
    public final ConstraintLayout moduleMeClContainer;

    @NonNull
    public final CommonToolbar toolBar;

    @NonNull
    public final CommonWebView webCard;

    @NonNull
    public final ConstraintLayout webContainer;

    private ModuleMeActivityUserCardBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull TextView btnCardSave, @NonNull TextView btnCardShare,
                                            @NonNull CommonLoadPlaceholder loadPlaceholder,
                                            @NonNull ConstraintLayout moduleMeClContainer, @NonNull CommonToolbar toolBar,
                                            @NonNull CommonWebView webCard, @NonNull ConstraintLayout webContainer) {
        this.rootView = rootView;
        this.btnCardSave = btnCardSave;
        this.btnCardShare = btnCardShare;
        this.loadPlaceholder = loadPlaceholder;
        this.moduleMeClContainer = moduleMeClContainer;
        this.toolBar = toolBar;
        this.webCard = webCard;
        this.webContainer = webContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModuleMeActivityUserCardBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root without layout params from a container, so its layout_
        // attributes apply only once it is added.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleMeActivityUserCardBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation does not attach, so bind receives the layout root; attachToParent true
        // requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.module_me_activity_user_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModuleMeActivityUserCardBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so the failure message can name the missing view.
        int id;
        // Lookups run in field order and the first null exits with id naming it. If web_card is
        // missing, the save, share, placeholder and toolbar lookups have passed and web_container
        // is never searched.
        missingId: {
            id = R.id.btn_card_save;
            TextView btnCardSave = ViewBindings.findChildViewById(rootView, id);
            if (btnCardSave == null) {
                break missingId;
            }

            id = R.id.btn_card_share;
            TextView btnCardShare = ViewBindings.findChildViewById(rootView, id);
            if (btnCardShare == null) {
                break missingId;
            }

            id = R.id.load_placeholder;
            CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (loadPlaceholder == null) {
                break missingId;
            }

            // The container is the root view itself, and findChildViewById only searches below the
            // root. It is therefore taken by cast with no lookup and is never reported missing. A
            // root that is not a ConstraintLayout fails here with ClassCastException.
            ConstraintLayout moduleMeClContainer = (ConstraintLayout) rootView;

            id = R.id.tool_bar;
            CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.web_card;
            CommonWebView webCard = ViewBindings.findChildViewById(rootView, id);
            if (webCard == null) {
                break missingId;
            }

            id = R.id.web_container;
            ConstraintLayout webContainer = ViewBindings.findChildViewById(rootView, id);
            if (webContainer == null) {
                break missingId;
            }

            return new ModuleMeActivityUserCardBinding((ConstraintLayout) rootView, btnCardSave,
                    btnCardShare, loadPlaceholder, moduleMeClContainer, toolBar, webCard, webContainer);
        }
        // With the example above, getResourceName returns package:type/entry and the message ends
        // in id/web_card.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
