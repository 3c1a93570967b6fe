/*
 * Binds the im_dialog_actication_record layout: a ConstraintLayout root with a RecyclerView
 * im_record_list, a TextView textView32 and a plain View view2. bind looks these up in that order
 * and throws a NullPointerException naming the first ID it cannot find. Otherwise it casts the
 * root to ConstraintLayout and returns a holder of the four views that never changes.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.im.R;

public final class ImDialogActicationRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView imRecordList;

  @NonNull
  public final TextView textView32;

  /**
   * Typed as plain View, so any view class carrying the ID view2 satisfies the lookup.
   */
  @NonNull
  public final View view2;

  private ImDialogActicationRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView imRecordList, @NonNull TextView textView32, @NonNull View view2) {
    this.rootView = rootView;
    this.imRecordList = imRecordList;
    this.textView32 = textView32;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImDialogActicationRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImDialogActicationRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams, and attachment is done by addView below, which needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.im_dialog_actication_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImDialogActicationRecordBinding bind(@NonNull View rootView) {
    int id;
    // Example: if im_record_list exists but textView32 does not, id is R.id.textView32 at the
    // break, so the message names textView32 and view2 is never searched.
    missingId: {
      id = R.id.im_record_list;
      RecyclerView imRecordList = rootView.findViewById(id);
      if (imRecordList == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = rootView.findViewById(id);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // This cast to ConstraintLayout throws ClassCastException if the root is of another type,
      // and it is only reached after all three lookups pass.
      return new ImDialogActicationRecordBinding((ConstraintLayout) rootView, imRecordList,
          textView32, view2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
