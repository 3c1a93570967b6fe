/*
 * Binds the answer dialog's view tree, rooted at a RelativeLayout, to fourteen typed fields: text
 * views, image views, two RelativeLayouts, a NestedScrollView, a RecyclerView and one plain View.
 * Both inflate overloads inflate the dialog's layout and delegate to bind. bind is also the entry
 * point for a tree that is already built. bind resolves the fields one by one in a fixed order,
 * and the first id that resolves to nothing stops the process with an exception naming that id.
 * After construction the fields never change, so every reference stays tied to the tree returned
 * by getRoot.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.im.R;

public final class ModuleImDialogAnswerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView divider;

  @NonNull
  public final View horizontalLine;

  @NonNull
  public final NestedScrollView moduleImAnswerContainer;

  @NonNull
  public final RelativeLayout moduleImAnswerFailContainer;

  @NonNull
  public final ImageView moduleImAnswerFailIcon;

  @NonNull
  public final TextView moduleImAnswerRetry;

  @NonNull
  public final TextView moduleImAnswerTitle;

  @NonNull
  public final ImageView moduleImIvAnswerHelp;

  @NonNull
  public final RecyclerView moduleImOptions;

  @NonNull
  public final TextView moduleImTvAnswerCurrentNum;

  @NonNull
  public final TextView moduleImTvAnswerFailHint;

  @NonNull
  public final TextView moduleImTvAnswerTotalNum;

  @NonNull
  public final TextView moduleImTvQuestion;

  @NonNull
  public final RelativeLayout topContainer;

  private ModuleImDialogAnswerBinding(@NonNull RelativeLayout rootView, @NonNull TextView divider,
      @NonNull View horizontalLine, @NonNull NestedScrollView moduleImAnswerContainer,
      @NonNull RelativeLayout moduleImAnswerFailContainer,
      @NonNull ImageView moduleImAnswerFailIcon, @NonNull TextView moduleImAnswerRetry,
      @NonNull TextView moduleImAnswerTitle, @NonNull ImageView moduleImIvAnswerHelp,
      @NonNull RecyclerView moduleImOptions, @NonNull TextView moduleImTvAnswerCurrentNum,
      @NonNull TextView moduleImTvAnswerFailHint, @NonNull TextView moduleImTvAnswerTotalNum,
      @NonNull TextView moduleImTvQuestion, @NonNull RelativeLayout topContainer) {
    this.rootView = rootView;
    this.divider = divider;
    this.horizontalLine = horizontalLine;
    this.moduleImAnswerContainer = moduleImAnswerContainer;
    this.moduleImAnswerFailContainer = moduleImAnswerFailContainer;
    this.moduleImAnswerFailIcon = moduleImAnswerFailIcon;
    this.moduleImAnswerRetry = moduleImAnswerRetry;
    this.moduleImAnswerTitle = moduleImAnswerTitle;
    this.moduleImIvAnswerHelp = moduleImIvAnswerHelp;
    this.moduleImOptions = moduleImOptions;
    this.moduleImTvAnswerCurrentNum = moduleImTvAnswerCurrentNum;
    this.moduleImTvAnswerFailHint = moduleImTvAnswerFailHint;
    this.moduleImTvAnswerTotalNum = moduleImTvAnswerTotalNum;
    this.moduleImTvQuestion = moduleImTvQuestion;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleImDialogAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleImDialogAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets the root get layout parameters that
    // suit that parent without being added to it yet.
    View root = inflater.inflate(R.layout.module_im_dialog_answer, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleImDialogAnswerBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Each step stores the id before the lookup, so the exception after the block can report which
    // view was missing.
    missingId: {
      // The order of the lookups decides the message. For example, if both divider and
      // top_container are absent, the exception names divider because it is checked first and the
      // block ends there.
      id = R.id.divider;
      TextView divider = (TextView) rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.horizontal_line;
      View horizontalLine = rootView.findViewById(id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.module_im_answer_container;
      NestedScrollView moduleImAnswerContainer = (NestedScrollView) rootView.findViewById(id);
      if (moduleImAnswerContainer == null) {
        break missingId;
      }

      id = R.id.module_im_answer_fail_container;
      RelativeLayout moduleImAnswerFailContainer = (RelativeLayout) rootView.findViewById(id);
      if (moduleImAnswerFailContainer == null) {
        break missingId;
      }

      id = R.id.module_im_answer_fail_icon;
      ImageView moduleImAnswerFailIcon = (ImageView) rootView.findViewById(id);
      if (moduleImAnswerFailIcon == null) {
        break missingId;
      }

      id = R.id.module_im_answer_retry;
      TextView moduleImAnswerRetry = (TextView) rootView.findViewById(id);
      if (moduleImAnswerRetry == null) {
        break missingId;
      }

      id = R.id.module_im_answer_title;
      TextView moduleImAnswerTitle = (TextView) rootView.findViewById(id);
      if (moduleImAnswerTitle == null) {
        break missingId;
      }

      id = R.id.module_im_iv_answer_help;
      ImageView moduleImIvAnswerHelp = (ImageView) rootView.findViewById(id);
      if (moduleImIvAnswerHelp == null) {
        break missingId;
      }

      id = R.id.module_im_options;
      RecyclerView moduleImOptions = (RecyclerView) rootView.findViewById(id);
      if (moduleImOptions == null) {
        break missingId;
      }

      id = R.id.module_im_tv_answer_current_num;
      TextView moduleImTvAnswerCurrentNum = (TextView) rootView.findViewById(id);
      if (moduleImTvAnswerCurrentNum == null) {
        break missingId;
      }

      id = R.id.module_im_tv_answer_fail_hint;
      TextView moduleImTvAnswerFailHint = (TextView) rootView.findViewById(id);
      if (moduleImTvAnswerFailHint == null) {
        break missingId;
      }

      id = R.id.module_im_tv_answer_total_num;
      TextView moduleImTvAnswerTotalNum = (TextView) rootView.findViewById(id);
      if (moduleImTvAnswerTotalNum == null) {
        break missingId;
      }

      id = R.id.module_im_tv_question;
      TextView moduleImTvQuestion = (TextView) rootView.findViewById(id);
      if (moduleImTvQuestion == null) {
        break missingId;
      }

      id = R.id.top_container;
      RelativeLayout topContainer = (RelativeLayout) rootView.findViewById(id);
      if (topContainer == null) {
        break missingId;
      }

      // The root cast happens only after every child is found. A root of another type fails with
      // ClassCastException, not with the missing-view message.
      return new ModuleImDialogAnswerBinding((RelativeLayout) rootView, divider, horizontalLine,
          moduleImAnswerContainer, moduleImAnswerFailContainer, moduleImAnswerFailIcon,
          moduleImAnswerRetry, moduleImAnswerTitle, moduleImIvAnswerHelp, moduleImOptions,
          moduleImTvAnswerCurrentNum, moduleImTvAnswerFailHint, moduleImTvAnswerTotalNum,
          moduleImTvQuestion, topContainer);
    }
    // Resources.getResourceName turns the numeric id into its package:type/entry form, so the
    // message shows a readable name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced. Callers that catch it
    // should expect the message prefix used here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
