/*
 * Holds typed references to the confirm content layout, a LinearLayout root with title and content
 * text views and two further text views, choose1 and choose2. inflate loads the layout and hands
 * the root to bind, which must find all four by ID before a holder is built.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.biz.core.R;

public final class ModuleBizDialogConfirmContentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView choose1;

  @NonNull
  public final TextView choose2;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private ModuleBizDialogConfirmContentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView choose1, @NonNull TextView choose2, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.choose1 = choose1;
    this.choose2 = choose2;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizDialogConfirmContentLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizDialogConfirmContentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is false the root is returned detached for the caller to add; when true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.module_biz_dialog_confirm_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizDialogConfirmContentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failing lookup breaks out with id still set to the ID just searched, so the exception
    // below can name it; later lookups are skipped.
    missingId: {
      id = R.id.choose1;
      TextView choose1 = (TextView) rootView.findViewById(id);
      if (choose1 == null) {
        break missingId;
      }

      id = R.id.choose2;
      TextView choose2 = (TextView) rootView.findViewById(id);
      if (choose2 == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root fixes its type to LinearLayout; any other root class throws
      // ClassCastException.
      return new ModuleBizDialogConfirmContentLayoutBinding((LinearLayout) rootView, choose1,
          choose2, tvContent, tvTitle);
    }
    // Converts the integer ID of the missing view to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
