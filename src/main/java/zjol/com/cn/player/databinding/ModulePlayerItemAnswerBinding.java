/*
 * Binds the module_player_item_answer layout, whose ConstraintLayout root is exposed twice:
 * through getRoot and as the moduleImAnswerItemContainer field. inflate builds the tree and can
 * attach it. bind then takes the container directly from the root and looks up the result image
 * and the answer text below it, throwing with the resource name of the first one missing.
 */
package zjol.com.cn.player.databinding;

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

import zjol.com.cn.player.R;

public final class ModulePlayerItemAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; it is taken from the root rather than found by a lookup.
   */
  @NonNull
  public final ConstraintLayout moduleImAnswerItemContainer;

  @NonNull
  public final ImageView moduleImAnswerItemResult;

  @NonNull
  public final TextView moduleImItemAnswer;

  private ModulePlayerItemAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout moduleImAnswerItemContainer,
      @NonNull ImageView moduleImAnswerItemResult, @NonNull TextView moduleImItemAnswer) {
    this.rootView = rootView;
    this.moduleImAnswerItemContainer = moduleImAnswerItemContainer;
    this.moduleImAnswerItemResult = moduleImAnswerItemResult;
    this.moduleImItemAnswer = moduleImItemAnswer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerItemAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerItemAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only supplies layout params. Attaching happens at addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.module_player_item_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePlayerItemAnswerBinding bind(@NonNull View rootView) {
    // The root view itself doubles as the answer item container.
    ConstraintLayout moduleImAnswerItemContainer = (ConstraintLayout) rootView;

    int id;
    // There are only two lookups, and id is set before each. If only the text is absent, id is
    // left at R.id.module_im_item_answer.
    missingId: {
      id = R.id.module_im_answer_item_result;
      ImageView moduleImAnswerItemResult = ViewBindings.findChildViewById(rootView, id);
      if (moduleImAnswerItemResult == null) {
        break missingId;
      }

      id = R.id.module_im_item_answer;
      TextView moduleImItemAnswer = ViewBindings.findChildViewById(rootView, id);
      if (moduleImItemAnswer == null) {
        break missingId;
      }

      return new ModulePlayerItemAnswerBinding((ConstraintLayout) rootView,
          moduleImAnswerItemContainer, moduleImAnswerItemResult, moduleImItemAnswer);
    }
    // getResourceName yields the full package:type/entry name for the message instead of the bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
