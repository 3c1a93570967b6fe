/*
 * Holds typed references to the children of the module_player_dialog_answer layout so callers can
 * reach them without repeated lookups. Callers either inflate the layout through one of the two
 * inflate overloads or pass an already-inflated root to bind, and both routes end in bind. Bind
 * finds each required child by id and hands them all to the private constructor. Every field is
 * final and set once. If any required child is absent, no instance is created and bind throws
 * instead, naming the first id it failed to find.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.player.R;

/**
 * Implementing ViewBinding lets code that only knows that interface get the layout root through
 * getRoot.
 */
public final class ModulePlayerDialogAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is not a looked-up child: bind assigns the root itself here, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final TextView divider;

  @NonNull
  public final View horizontalLine;

  @NonNull
  public final NestedScrollView modulePlayerAnswerContainer;

  @NonNull
  public final ConstraintLayout modulePlayerAnswerFailContainer;

  @NonNull
  public final ImageView modulePlayerAnswerFailIcon;

  @NonNull
  public final TextView modulePlayerAnswerRetry;

  @NonNull
  public final TextView modulePlayerAnswerTitle;

  @NonNull
  public final ImageView modulePlayerIvAnswerHelp;

  @NonNull
  public final RecyclerView modulePlayerOptions;

  @NonNull
  public final TextView modulePlayerTvAnswerCurrentNum;

  @NonNull
  public final TextView modulePlayerTvAnswerFailHint;

  @NonNull
  public final TextView modulePlayerTvAnswerTotalNum;

  @NonNull
  public final TextView modulePlayerTvQuestion;

  /**
   * The constructor is private, so instances come only from bind, and bind calls it only after
   * every lookup has returned non-null.
   */
  private ModulePlayerDialogAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull TextView divider,
      @NonNull View horizontalLine, @NonNull NestedScrollView modulePlayerAnswerContainer,
      @NonNull ConstraintLayout modulePlayerAnswerFailContainer,
      @NonNull ImageView modulePlayerAnswerFailIcon, @NonNull TextView modulePlayerAnswerRetry,
      @NonNull TextView modulePlayerAnswerTitle, @NonNull ImageView modulePlayerIvAnswerHelp,
      @NonNull RecyclerView modulePlayerOptions, @NonNull TextView modulePlayerTvAnswerCurrentNum,
      @NonNull TextView modulePlayerTvAnswerFailHint, @NonNull TextView modulePlayerTvAnswerTotalNum,
      @NonNull TextView modulePlayerTvQuestion) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.divider = divider;
    this.horizontalLine = horizontalLine;
    this.modulePlayerAnswerContainer = modulePlayerAnswerContainer;
    this.modulePlayerAnswerFailContainer = modulePlayerAnswerFailContainer;
    this.modulePlayerAnswerFailIcon = modulePlayerAnswerFailIcon;
    this.modulePlayerAnswerRetry = modulePlayerAnswerRetry;
    this.modulePlayerAnswerTitle = modulePlayerAnswerTitle;
    this.modulePlayerIvAnswerHelp = modulePlayerIvAnswerHelp;
    this.modulePlayerOptions = modulePlayerOptions;
    this.modulePlayerTvAnswerCurrentNum = modulePlayerTvAnswerCurrentNum;
    this.modulePlayerTvAnswerFailHint = modulePlayerTvAnswerFailHint;
    this.modulePlayerTvAnswerTotalNum = modulePlayerTvAnswerTotalNum;
    this.modulePlayerTvQuestion = modulePlayerTvQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater ignores the root's layout_ attributes, so the caller must give
   * the root layout params before adding it to a container.
   */
  @NonNull
  public static ModulePlayerDialogAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerDialogAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when attaching, because inflate would
    // otherwise return the parent instead of the layout root. Here parent is used only to build
    // layout params, and the attach is done by hand below.
    View root = inflater.inflate(R.layout.module_player_dialog_answer, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, because the cast below runs before any child is checked
   * and throws ClassCastException for any other type.
   */
  @NonNull
  public static ModulePlayerDialogAnswerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception below.
    int id;
    // Each lookup stores its id before searching, and the lookups run in field order. Only the
    // first absent child is reported, and the children after it are never searched.
    missingId: {
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.divider;
      // findChildViewById returns null rather than throwing when no descendant has the id, and the
      // break depends on that null.
      TextView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.horizontal_line;
      View horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.module_player_answer_container;
      NestedScrollView modulePlayerAnswerContainer = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerAnswerContainer == null) {
        break missingId;
      }

      id = R.id.module_player_answer_fail_container;
      ConstraintLayout modulePlayerAnswerFailContainer = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerAnswerFailContainer == null) {
        break missingId;
      }

      id = R.id.module_player_answer_fail_icon;
      ImageView modulePlayerAnswerFailIcon = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerAnswerFailIcon == null) {
        break missingId;
      }

      id = R.id.module_player_answer_retry;
      TextView modulePlayerAnswerRetry = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerAnswerRetry == null) {
        break missingId;
      }

      id = R.id.module_player_answer_title;
      TextView modulePlayerAnswerTitle = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerAnswerTitle == null) {
        break missingId;
      }

      id = R.id.module_player_iv_answer_help;
      ImageView modulePlayerIvAnswerHelp = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerIvAnswerHelp == null) {
        break missingId;
      }

      id = R.id.module_player_options;
      RecyclerView modulePlayerOptions = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerOptions == null) {
        break missingId;
      }

      id = R.id.module_player_tv_answer_current_num;
      TextView modulePlayerTvAnswerCurrentNum = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerTvAnswerCurrentNum == null) {
        break missingId;
      }

      id = R.id.module_player_tv_answer_fail_hint;
      TextView modulePlayerTvAnswerFailHint = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerTvAnswerFailHint == null) {
        break missingId;
      }

      id = R.id.module_player_tv_answer_total_num;
      TextView modulePlayerTvAnswerTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerTvAnswerTotalNum == null) {
        break missingId;
      }

      id = R.id.module_player_tv_question;
      TextView modulePlayerTvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerTvQuestion == null) {
        break missingId;
      }

      // This line is reached only when all thirteen lookups succeeded. Casting the root again
      // yields the same object already held in clContainer.
      return new ModulePlayerDialogAnswerBinding((ConstraintLayout) rootView, clContainer, divider,
          horizontalLine, modulePlayerAnswerContainer, modulePlayerAnswerFailContainer,
          modulePlayerAnswerFailIcon, modulePlayerAnswerRetry, modulePlayerAnswerTitle,
          modulePlayerIvAnswerHelp, modulePlayerOptions, modulePlayerTvAnswerCurrentNum,
          modulePlayerTvAnswerFailHint, modulePlayerTvAnswerTotalNum, modulePlayerTvQuestion);
    }
    // For example, if divider and horizontal_line are found but module_player_answer_container is
    // not, id still holds R.id.module_player_answer_container. getResourceName then turns it into
    // the package:id/module_player_answer_container form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Bind never returns null; it either returns a fully populated binding or throws here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
