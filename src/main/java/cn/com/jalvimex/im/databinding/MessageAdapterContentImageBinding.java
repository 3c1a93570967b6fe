/*
 * Binds the message_adapter_content_image layout, a RelativeLayout root holding an image view, a
 * duration TextView and a play-button ImageView. inflate creates the tree and defers to bind. bind
 * finds each child by id in a fixed order and returns the binding only once all three exist;
 * otherwise it throws a NullPointerException naming the first id not found.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.im.R;

/**
 * View Binding类，用于message_adapter_content_image.xml
 */
public final class MessageAdapterContentImageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView contentImageIv;

    @NonNull
    public final TextView videoDurationTv;

    @NonNull
    public final ImageView videoPlayBtn;

    private MessageAdapterContentImageBinding(@NonNull RelativeLayout rootView,
                                              @NonNull ImageView contentImageIv, @NonNull TextView videoDurationTv,
                                              @NonNull ImageView videoPlayBtn) {
        this.rootView = rootView;
        this.contentImageIv = contentImageIv;
        this.videoDurationTv = videoDurationTv;
        this.videoPlayBtn = videoPlayBtn;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageAdapterContentImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageAdapterContentImageBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView rather than by the inflater, so the inflater returns the
        // layout's root, not the parent, and that root is what gets bound.
        View root = inflater.inflate(R.layout.message_adapter_content_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageAdapterContentImageBinding bind(@NonNull View rootView) {
        // Each lookup writes its id here first. After a break, the throw below reports exactly the
        // view that failed, and later views are not searched.
        int id;
        missingId:
        {
            id = R.id.content_image_iv;
            // findChildViewById returns null instead of throwing when the id is absent, and it
            // searches only below the root.
            ImageView contentImageIv = ViewBindings.findChildViewById(rootView, id);
            if (contentImageIv == null) {
                break missingId;
            }

            id = R.id.video_duration_tv;
            TextView videoDurationTv = ViewBindings.findChildViewById(rootView, id);
            if (videoDurationTv == null) {
                break missingId;
            }

            id = R.id.video_play_btn;
            ImageView videoPlayBtn = ViewBindings.findChildViewById(rootView, id);
            if (videoPlayBtn == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's root is not a
            // RelativeLayout.
            return new MessageAdapterContentImageBinding((RelativeLayout) rootView, contentImageIv,
                    videoDurationTv, videoPlayBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
