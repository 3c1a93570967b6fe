/*
 * Holds typed references to the root LinearLayout of the module_listen_dialog_audio_regular_time
 * layout and to its eleven required descendants, so callers use fields instead of repeated
 * findViewById calls. Either inflate overload inflates the layout and hands the root to bind.
 * Callers can also call bind directly on a view already inflated from that layout. bind resolves
 * every ID in a fixed order and only then builds the object through the private constructor, so a
 * returned binding never holds a null field. A missing view stops binding with a
 * NullPointerException that names the first absent resource.
 */
package cn.torvavel.news.listen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torvavel.news.listen.R;

/**
 * 播放定时弹窗
 */
public final class ModuleListenDialogAudioRegularTimeBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and exposed only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The public views come in pairs for 10, 20, 30, 60 and None: an ImageView plus a LinearLayout
     * whose name ends in Container. Close has no container. All are final and assigned once in the
     * constructor.
     */
    @NonNull
    public final ImageView moduleListenAudioRegularTime10;

    @NonNull
    public final LinearLayout moduleListenAudioRegularTime10Container;

    @NonNull
    public final ImageView moduleListenAudioRegularTime20;

    @NonNull
    public final LinearLayout moduleListenAudioRegularTime20Container;

    @NonNull
    public final ImageView moduleListenAudioRegularTime30;

    @NonNull
    public final LinearLayout moduleListenAudioRegularTime30Container;

    @NonNull
    public final ImageView moduleListenAudioRegularTime60;

    @NonNull
    public final LinearLayout moduleListenAudioRegularTime60Container;

    @NonNull
    public final ImageView moduleListenAudioRegularTimeClose;

    @NonNull
    public final ImageView moduleListenAudioRegularTimeNone;

    @NonNull
    public final LinearLayout moduleListenAudioRegularTimeNoneContainer;

    /**
     * Private, so instances come only from bind after every view has been checked non-null. The
     * arguments are positional and many share a type, so swapping two ImageView or two
     * LinearLayout arguments still compiles but wires a field to the wrong view.
     */
    private ModuleListenDialogAudioRegularTimeBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView moduleListenAudioRegularTime10,
            @NonNull LinearLayout moduleListenAudioRegularTime10Container,
            @NonNull ImageView moduleListenAudioRegularTime20,
            @NonNull LinearLayout moduleListenAudioRegularTime20Container,
            @NonNull ImageView moduleListenAudioRegularTime30,
            @NonNull LinearLayout moduleListenAudioRegularTime30Container,
            @NonNull ImageView moduleListenAudioRegularTime60,
            @NonNull LinearLayout moduleListenAudioRegularTime60Container,
            @NonNull ImageView moduleListenAudioRegularTimeClose,
            @NonNull ImageView moduleListenAudioRegularTimeNone,
            @NonNull LinearLayout moduleListenAudioRegularTimeNoneContainer) {
        this.rootView = rootView;
        this.moduleListenAudioRegularTime10 = moduleListenAudioRegularTime10;
        this.moduleListenAudioRegularTime10Container = moduleListenAudioRegularTime10Container;
        this.moduleListenAudioRegularTime20 = moduleListenAudioRegularTime20;
        this.moduleListenAudioRegularTime20Container = moduleListenAudioRegularTime20Container;
        this.moduleListenAudioRegularTime30 = moduleListenAudioRegularTime30;
        this.moduleListenAudioRegularTime30Container = moduleListenAudioRegularTime30Container;
        this.moduleListenAudioRegularTime60 = moduleListenAudioRegularTime60;
        this.moduleListenAudioRegularTime60Container = moduleListenAudioRegularTime60Container;
        this.moduleListenAudioRegularTimeClose = moduleListenAudioRegularTimeClose;
        this.moduleListenAudioRegularTimeNone = moduleListenAudioRegularTimeNone;
        this.moduleListenAudioRegularTimeNoneContainer = moduleListenAudioRegularTimeNoneContainer;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, matching the cast applied in bind.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and no attach, so the root gets no layout parameters from a
     * container until something adds it to one.
     */
    @NonNull
    public static ModuleListenDialogAudioRegularTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleListenDialogAudioRegularTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the layout's own root rather than the parent,
        // which is what bind needs. The parent, when given, only supplies layout parameters.
        View root = inflater.inflate(R.layout.module_listen_dialog_audio_regular_time, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and a null parent here throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModuleListenDialogAudioRegularTimeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each step assigns id before searching, so when a break leaves this block, id still holds
        // the ID of the view that was not found. Checks stop at the first miss, so only one ID is
        // reported even when several views are absent.
        missingId: {
            id = R.id.module_listen_audio_regular_time_10;
            // The generic result of findChildViewById is taken as the declared type. If the view
            // under this ID has another class, the assignment throws ClassCastException before the
            // null check is reached.
            ImageView moduleListenAudioRegularTime10 = ViewBindings.findChildViewById(rootView, id);
            if (moduleListenAudioRegularTime10 == null) {
                break missingId;
            }

            id = R.id.module_listen_audio_regular_time_10_container;
            LinearLayout moduleListenAudioRegularTime10Container = ViewBindings.findChildViewById(rootView, id);
            if (moduleListenAudioRegularTime10Container == null) {
                break missingId;
            }

            id = R.id.module_listen_audio_regular_time_20;
            ImageView moduleListenAudioRegularTime20 = ViewBindings.findChildViewById(rootView, id);
            if (moduleListenAudioRegularTime20 == null) {
                break missingId;
            }

            id = R.id.module_listen_audio_regular_time_20_container;
            LinearLayout moduleListenAudioRegularTime20Container = ViewBindings.findChildViewById(rootView, id);
            if (moduleListenAudioRegularTime20Container == null) {
                break missingId;
            }

            id = R.id.module_listen_audio_regular_time_30;
            ImageView moduleListenAudioRegularTime30 = ViewBindings.findChildViewById(rootView, id);
            if (moduleListenAudioRegularTime30 == null) {
                break missingId;
            }

            id = R.id.module_listen_audio_regular_time_30_container;
            LinearLayout moduleListenAudioRegularTime30Container = ViewBindings.findChildViewById(rootView, id);
            if (moduleListenAudioRegularTime30Container == null) {
                break missingId;
            }

            id = R.id.module_listen_audio_regular_time_60;
            ImageView moduleListenAudioRegularTime60 = ViewBindings.findChildViewById(rootView, id);
            if (moduleListenAudioRegularTime60 == null) {
                break missingId;
            }

            id = R.id.module_listen_audio_regular_time_60_container;
            LinearLayout moduleListenAudioRegularTime60Container = ViewBindings.findChildViewById(rootView, id);
            if (moduleListenAudioRegularTime60Container == null) {
                break missingId;
            }

            id = R.id.module_listen_audio_regular_time_close;
            ImageView moduleListenAudioRegularTimeClose = ViewBindings.findChildViewById(rootView, id);
            if (moduleListenAudioRegularTimeClose == null) {
                break missingId;
            }

            id = R.id.module_listen_audio_regular_time_none;
            ImageView moduleListenAudioRegularTimeNone = ViewBindings.findChildViewById(rootView, id);
            if (moduleListenAudioRegularTimeNone == null) {
                break missingId;
            }

            id = R.id.module_listen_audio_regular_time_none_container;
            LinearLayout moduleListenAudioRegularTimeNoneContainer = ViewBindings.findChildViewById(rootView, id);
            if (moduleListenAudioRegularTimeNoneContainer == null) {
                break missingId;
            }

            // The root cast assumes the layout's top element is a LinearLayout. It runs only after
            // all eleven lookups have succeeded.
            return new ModuleListenDialogAudioRegularTimeBinding((LinearLayout) rootView,
                    moduleListenAudioRegularTime10, moduleListenAudioRegularTime10Container,
                    moduleListenAudioRegularTime20, moduleListenAudioRegularTime20Container,
                    moduleListenAudioRegularTime30, moduleListenAudioRegularTime30Container,
                    moduleListenAudioRegularTime60, moduleListenAudioRegularTime60Container,
                    moduleListenAudioRegularTimeClose, moduleListenAudioRegularTimeNone,
                    moduleListenAudioRegularTimeNoneContainer);
        }
        // getResourceName turns the numeric ID into its package:type/name form, so the message
        // names the layout ID. For example, the message ends in
        // id/module_listen_audio_regular_time_close when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
