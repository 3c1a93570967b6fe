/*
 * Binds a card item layout whose root is a CardView to its image, time text and title text.
 * inflate creates the tree and calls bind, which finds all three children before building the
 * binding. getRoot therefore returns the root typed as a CardView.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.list.R;

public final class ModuleListSubjectBigCardItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static ModuleListSubjectBigCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as inflating with no parent, so the root's layout_ attributes produce no
    // LayoutParams until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListSubjectBigCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_list_subject_big_card_item, parent, false);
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

  private ModuleListSubjectBigCardItemBinding(@NonNull CardView rootView,
      @NonNull ImageView ivTitle, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivTitle = ivTitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ModuleListSubjectBigCardItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is ivTitle, tvTime, tvTitle, and the first null exits with id set to that
    // child's ID.
    missingId: {
      id = R.id.ivTitle;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root other than a CardView fails this cast with ClassCastException.
      return new ModuleListSubjectBigCardItemBinding((CardView) rootView, ivTitle, tvTime,
          tvTitle);
    }
    // The thrown NullPointerException names the resource. For example, it ends in id/tvTime if the
    // image exists but the time text does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
