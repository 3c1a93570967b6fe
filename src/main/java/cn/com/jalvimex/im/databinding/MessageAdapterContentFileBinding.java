/*
 * Binds the message_adapter_content_file layout: a LinearLayout root with an icon ImageView and
 * three TextViews, all exposed as final fields. Both inflate overloads end in bind. bind looks up
 * the four children by id in declaration order and constructs the binding only when every one is
 * present. A lookup that returns null breaks out of the labelled block, and the code after it
 * reports that id in a NullPointerException.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.im.R;

/**
 * View Binding类，用于message_adapter_content_file.xml
 */
public final class MessageAdapterContentFileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView fileIconIv;

    @NonNull
    public final TextView fileNameTv;

    @NonNull
    public final TextView fileSizeTv;

    @NonNull
    public final TextView fileStatusTv;

    private MessageAdapterContentFileBinding(@NonNull LinearLayout rootView,
                                             @NonNull ImageView fileIconIv, @NonNull TextView fileNameTv,
                                             @NonNull TextView fileSizeTv, @NonNull TextView fileStatusTv) {
        this.rootView = rootView;
        this.fileIconIv = fileIconIv;
        this.fileNameTv = fileNameTv;
        this.fileSizeTv = fileSizeTv;
        this.fileStatusTv = fileStatusTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageAdapterContentFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageAdapterContentFileBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false lets the inflater size the LayoutParams for
        // it while returning the layout's own root. addView then attaches the root only when
        // asked.
        View root = inflater.inflate(R.layout.message_adapter_content_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageAdapterContentFileBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. For example, if file_icon_iv and file_name_tv
        // are found but file_size_tv is not, the break leaves id equal to R.id.file_size_tv and
        // the message names that view; file_status_tv is never searched.
        int id;
        missingId:
        {
            id = R.id.file_icon_iv;
            ImageView fileIconIv = ViewBindings.findChildViewById(rootView, id);
            if (fileIconIv == null) {
                break missingId;
            }

            id = R.id.file_name_tv;
            TextView fileNameTv = ViewBindings.findChildViewById(rootView, id);
            if (fileNameTv == null) {
                break missingId;
            }

            id = R.id.file_size_tv;
            TextView fileSizeTv = ViewBindings.findChildViewById(rootView, id);
            if (fileSizeTv == null) {
                break missingId;
            }

            id = R.id.file_status_tv;
            TextView fileStatusTv = ViewBindings.findChildViewById(rootView, id);
            if (fileStatusTv == null) {
                break missingId;
            }

            return new MessageAdapterContentFileBinding((LinearLayout) rootView, fileIconIv, fileNameTv,
                    fileSizeTv, fileStatusTv);
        }
        // Resolves the integer id to its resource name so the exception text is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
