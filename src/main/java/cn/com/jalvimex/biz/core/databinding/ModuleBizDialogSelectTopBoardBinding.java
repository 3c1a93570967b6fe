/*
 * Gives typed access to a close icon and three text views in the top-board selection dialog
 * layout. Both inflate methods route into bind, which finds the four children by ID in field order
 * and throws on the first one absent.
 */
package cn.com.jalvimex.biz.core.databinding;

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

import cn.com.jalvimex.biz.core.R;

public final class ModuleBizDialogSelectTopBoardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleTopicIvClose;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvBoard;

  @NonNull
  public final TextView tvTitle;

  private ModuleBizDialogSelectTopBoardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moduleTopicIvClose, @NonNull TextView tvAll, @NonNull TextView tvBoard,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.moduleTopicIvClose = moduleTopicIvClose;
    this.tvAll = tvAll;
    this.tvBoard = tvBoard;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizDialogSelectTopBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizDialogSelectTopBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is the layout root, which bind needs;
    // the parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.module_biz_dialog_select_top_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizDialogSelectTopBoardBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so the error after the block can name it.
    int id;
    missingId: {
      id = R.id.module_topic_iv_close;
      ImageView moduleTopicIvClose = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicIvClose == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_board;
      TextView tvBoard = ViewBindings.findChildViewById(rootView, id);
      if (tvBoard == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All four lookups have passed; the cast requires the layout root to be a ConstraintLayout.
      return new ModuleBizDialogSelectTopBoardBinding((ConstraintLayout) rootView,
          moduleTopicIvClose, tvAll, tvBoard, tvTitle);
    }
    // Reached only through a break, with id still set to the first child not found. For example,
    // it is R.id.tv_board when tv_all exists but tv_board does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
