/*
 * Connects the module_me_activity_feedback layout to typed views: bind resolves eleven child views
 * by id and stores them with the ConstraintLayout root. These include the advice and bug type
 * buttons, the feedback input, the recycler and the submit text. inflate creates the tree from the
 * layout and routes it through bind. Callers of either entry point therefore get either a complete
 * binding or an exception, never a partly filled one.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;

import com.selrovel.core.ui.widget.CommonToolbar;

public final class ModuleMeActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnTypeAdvice;

  @NonNull
  public final TextView btnTypeBug;

  @NonNull
  public final ConstraintLayout containerInput;

  @NonNull
  public final ConstraintLayout containerScreenshots;

  @NonNull
  public final LinearLayout containerType;

  @NonNull
  public final EditText inputFeedback;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final CommonToolbar toolBar;

  @NonNull
  public final TextView tvInputLimit;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvUploadTitle;

  /**
   * Private so instances come only from bind, which has already checked that every argument is a
   * non-null view found under rootView.
   */
  private ModuleMeActivityFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnTypeAdvice, @NonNull TextView btnTypeBug,
      @NonNull ConstraintLayout containerInput, @NonNull ConstraintLayout containerScreenshots,
      @NonNull LinearLayout containerType, @NonNull EditText inputFeedback,
      @NonNull RecyclerView recycler, @NonNull CommonToolbar toolBar,
      @NonNull TextView tvInputLimit, @NonNull TextView tvSubmit, @NonNull TextView tvUploadTitle) {
    this.rootView = rootView;
    this.btnTypeAdvice = btnTypeAdvice;
    this.btnTypeBug = btnTypeBug;
    this.containerInput = containerInput;
    this.containerScreenshots = containerScreenshots;
    this.containerType = containerType;
    this.inputFeedback = inputFeedback;
    this.recycler = recycler;
    this.toolBar = toolBar;
    this.tvInputLimit = tvInputLimit;
    this.tvSubmit = tvSubmit;
    this.tvUploadTitle = tvUploadTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached; a given parent only lends layout params, and the
    // attach flag is applied by the addView call below.
    View root = inflater.inflate(R.layout.module_me_activity_feedback, parent, false);
    // attachToParent true with a null parent fails at addView, so callers wanting attachment must
    // pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path; id is reassigned
    // before each lookup, so it always holds the most recent, and therefore failing, id.
    missingId: {
      id = R.id.btn_type_advice;
      // findChildViewById searches the children of rootView, so the root's own id is never matched
      // here.
      TextView btnTypeAdvice = ViewBindings.findChildViewById(rootView, id);
      if (btnTypeAdvice == null) {
        break missingId;
      }

      id = R.id.btn_type_bug;
      TextView btnTypeBug = ViewBindings.findChildViewById(rootView, id);
      if (btnTypeBug == null) {
        break missingId;
      }

      id = R.id.container_input;
      ConstraintLayout containerInput = ViewBindings.findChildViewById(rootView, id);
      if (containerInput == null) {
        break missingId;
      }

      id = R.id.container_screenshots;
      ConstraintLayout containerScreenshots = ViewBindings.findChildViewById(rootView, id);
      if (containerScreenshots == null) {
        break missingId;
      }

      id = R.id.container_type;
      LinearLayout containerType = ViewBindings.findChildViewById(rootView, id);
      if (containerType == null) {
        break missingId;
      }

      id = R.id.input_feedback;
      EditText inputFeedback = ViewBindings.findChildViewById(rootView, id);
      if (inputFeedback == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_input_limit;
      TextView tvInputLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvInputLimit == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_upload_title;
      TextView tvUploadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadTitle == null) {
        break missingId;
      }

      // Runs only when all eleven lookups returned views. Checks happen in the order shown, so
      // when several ids are missing only the first is reported, btn_type_advice before
      // btn_type_bug and so on.
      return new ModuleMeActivityFeedbackBinding((ConstraintLayout) rootView, btnTypeAdvice,
          btnTypeBug, containerInput, containerScreenshots, containerType, inputFeedback, recycler,
          toolBar, tvInputLimit, tvSubmit, tvUploadTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message; the
    // exception surfaces a layout mismatch at bind time rather than when the field is first used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
