/*
 * Binds the module_listen_fragment_audio_square layout: a root ConstraintLayout and sixteen
 * required descendants. These include an AppBarLayout, a CollapsingToolbarLayout, a Toolbar,
 * several TextViews and ImageViews, a FrameLayout, two more ConstraintLayouts, a
 * CommonLoadPlaceholder and a RecyclerView. Callers inflate through either overload or pass an
 * existing root to bind. bind checks all sixteen IDs in a fixed order and throws
 * NullPointerException naming the first absent one. Otherwise it builds the binding through the
 * private constructor, so callers can use every field without null checks. The binding only holds
 * references and sets no text, listeners or adapters.
 */
package cn.torvavel.news.listen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torvavel.news.listen.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

/**
 * 音频广场页面
 */
public final class ModuleListenFragmentAudioSquareBinding implements ViewBinding {
    /**
     * Private root, which getRoot returns typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * CommonLoadPlaceholder comes from the com.selrovel.core.ui.widget package and is bound like
     * any other view. It must exist under R.id.load_placeholder, an ID without the module_listen
     * prefix.
     */
    @NonNull
    public final CommonLoadPlaceholder loadPlaceholder;

    @NonNull
    public final AppBarLayout moduleListenAppBar;

    @NonNull
    public final TextView moduleListenListeningTotalTime;

    @NonNull
    public final TextView moduleListenListeningTotalTimePre;

    @NonNull
    public final FrameLayout moduleListenRedPacketContainer;

    @NonNull
    public final TextView moduleListenRedPacketStatus;

    @NonNull
    public final TextView moduleListenRule;

    @NonNull
    public final ImageView moduleListenRuleArrow;

    @NonNull
    public final ImageView moduleListenTide;

    @NonNull
    public final Toolbar moduleListenToolbar;

    @NonNull
    public final CollapsingToolbarLayout moduleListenToolbarLayout;

    /**
     * moduleListenTop and moduleListenTopbar are both ConstraintLayouts with nearly identical
     * names. They map to the distinct IDs module_listen_top and module_listen_topbar.
     */
    @NonNull
    public final ConstraintLayout moduleListenTop;

    @NonNull
    public final ImageView moduleListenTopBarBack;

    @NonNull
    public final ImageView moduleListenTopBarShare;

    @NonNull
    public final ConstraintLayout moduleListenTopbar;

    /**
     * Bound from the unprefixed ID R.id.recycler.
     */
    @NonNull
    public final RecyclerView recycler;

    /**
     * Private, so only bind constructs instances. The seventeen positional arguments repeat types:
     * three ConstraintLayout including the root, four TextView and four ImageView. The compiler
     * therefore cannot catch two same-typed arguments being swapped, and the order must match both
     * the field list and the call in bind.
     */
    private ModuleListenFragmentAudioSquareBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonLoadPlaceholder loadPlaceholder,
            @NonNull AppBarLayout moduleListenAppBar,
            @NonNull TextView moduleListenListeningTotalTime,
            @NonNull TextView moduleListenListeningTotalTimePre,
            @NonNull FrameLayout moduleListenRedPacketContainer,
            @NonNull TextView moduleListenRedPacketStatus,
            @NonNull TextView moduleListenRule,
            @NonNull ImageView moduleListenRuleArrow,
            @NonNull ImageView moduleListenTide,
            @NonNull Toolbar moduleListenToolbar,
            @NonNull CollapsingToolbarLayout moduleListenToolbarLayout,
            @NonNull ConstraintLayout moduleListenTop,
            @NonNull ImageView moduleListenTopBarBack,
            @NonNull ImageView moduleListenTopBarShare,
            @NonNull ConstraintLayout moduleListenTopbar,
            @NonNull RecyclerView recycler) {
        this.rootView = rootView;
        this.loadPlaceholder = loadPlaceholder;
        this.moduleListenAppBar = moduleListenAppBar;
        this.moduleListenListeningTotalTime = moduleListenListeningTotalTime;
        this.moduleListenListeningTotalTimePre = moduleListenListeningTotalTimePre;
        this.moduleListenRedPacketContainer = moduleListenRedPacketContainer;
        this.moduleListenRedPacketStatus = moduleListenRedPacketStatus;
        this.moduleListenRule = moduleListenRule;
        this.moduleListenRuleArrow = moduleListenRuleArrow;
        this.moduleListenTide = moduleListenTide;
        this.moduleListenToolbar = moduleListenToolbar;
        this.moduleListenToolbarLayout = moduleListenToolbarLayout;
        this.moduleListenTop = moduleListenTop;
        this.moduleListenTopBarBack = moduleListenTopBarBack;
        this.moduleListenTopBarShare = moduleListenTopBarShare;
        this.moduleListenTopbar = moduleListenTopbar;
        this.recycler = recycler;
    }

    /**
     * Covariant override of ViewBinding.getRoot, returning the root that bind cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is passed, so the root is inflated without layout parameters from any container.
     */
    @NonNull
    public static ModuleListenFragmentAudioSquareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleListenFragmentAudioSquareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning this layout's root instead of the parent, which
        // bind needs. The parent only supplies layout parameters.
        View root = inflater.inflate(R.layout.module_listen_fragment_audio_square, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModuleListenFragmentAudioSquareBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each step sets id before its lookup, so a break leaves id pointing at the missing view.
        // The first miss ends the block and later IDs go unchecked. For example, if both the
        // toolbar and the recycler are absent, only module_listen_toolbar is reported.
        missingId: {
            id = R.id.load_placeholder;
            // The generic return of findChildViewById is taken as the declared type. A view of
            // another class under this ID throws ClassCastException before the null check.
            CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (loadPlaceholder == null) {
                break missingId;
            }

            id = R.id.module_listen_app_bar;
            AppBarLayout moduleListenAppBar = ViewBindings.findChildViewById(rootView, id);
            if (moduleListenAppBar == null) {
                break missingId;
            }

            id = R.id.module_listen_listening_total_time;
            TextView moduleListenListeningTotalTime = ViewBindings.findChildViewById(rootView, id);
            if (moduleListenListeningTotalTime == null) {
                break missingId;
            }

            id = R.id.module_listen_listening_total_time_pre;
            TextView moduleListenListeningTotalTimePre = ViewBindings.findChildViewById(rootView, id);
            if (moduleListenListeningTotalTimePre == null) {
                break missingId;
            }

            id = R.id.module_listen_red_packet_container;
            FrameLayout moduleListenRedPacketContainer = ViewBindings.findChildViewById(rootView, id);
            if (moduleListenRedPacketContainer == null) {
                break missingId;
            }

            id = R.id.module_listen_red_packet_status;
            TextView moduleListenRedPacketStatus = ViewBindings.findChildViewById(rootView, id);
            if (moduleListenRedPacketStatus == null) {
                break missingId;
            }

            id = R.id.module_listen_rule;
            TextView moduleListenRule = ViewBindings.findChildViewById(rootView, id);
            if (moduleListenRule == null) {
                break missingId;
            }

            id = R.id.module_listen_rule_arrow;
            ImageView moduleListenRuleArrow = ViewBindings.findChildViewById(rootView, id);
            if (moduleListenRuleArrow == null) {
                break missingId;
            }

            id = R.id.module_listen_tide;
            ImageView moduleListenTide = ViewBindings.findChildViewById(rootView, id);
            if (moduleListenTide == null) {
                break missingId;
            }

            id = R.id.module_listen_toolbar;
            // Toolbar here is the androidx.appcompat class, so the layout must use that widget
            // under this ID or the assignment throws ClassCastException.
            Toolbar moduleListenToolbar = ViewBindings.findChildViewById(rootView, id);
            if (moduleListenToolbar == null) {
                break missingId;
            }

            id = R.id.module_listen_toolbar_layout;
            CollapsingToolbarLayout moduleListenToolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (moduleListenToolbarLayout == null) {
                break missingId;
            }

            id = R.id.module_listen_top;
            ConstraintLayout moduleListenTop = ViewBindings.findChildViewById(rootView, id);
            if (moduleListenTop == null) {
                break missingId;
            }

            id = R.id.module_listen_top_bar_back;
            ImageView moduleListenTopBarBack = ViewBindings.findChildViewById(rootView, id);
            if (moduleListenTopBarBack == null) {
                break missingId;
            }

            id = R.id.module_listen_top_bar_share;
            ImageView moduleListenTopBarShare = ViewBindings.findChildViewById(rootView, id);
            if (moduleListenTopBarShare == null) {
                break missingId;
            }

            id = R.id.module_listen_topbar;
            ConstraintLayout moduleListenTopbar = ViewBindings.findChildViewById(rootView, id);
            if (moduleListenTopbar == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            // The root cast to ConstraintLayout runs only after all sixteen lookups succeed. It
            // throws ClassCastException if the layout's top element is some other type.
            return new ModuleListenFragmentAudioSquareBinding((ConstraintLayout) rootView,
                    loadPlaceholder, moduleListenAppBar, moduleListenListeningTotalTime,
                    moduleListenListeningTotalTimePre, moduleListenRedPacketContainer,
                    moduleListenRedPacketStatus, moduleListenRule, moduleListenRuleArrow,
                    moduleListenTide, moduleListenToolbar, moduleListenToolbarLayout,
                    moduleListenTop, moduleListenTopBarBack, moduleListenTopBarShare,
                    moduleListenTopbar, recycler);
        }
        // Converts the numeric ID to its full resource name, so the message identifies the layout
        // ID rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
