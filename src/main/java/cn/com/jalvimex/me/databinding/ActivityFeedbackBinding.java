/*
 * Binds the feedback form layout: a ConstraintLayout root holding three type-choice text views, an
 * input area with a length label, a screenshot section with a RecyclerView, and a submit button.
 * inflate creates the tree from the layout resource and passes the root to bind. bind resolves the
 * eleven child ids in order and builds an immutable holder only if all are present. Otherwise it
 * throws, naming the first missing id.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * Root as cast in bind. getRoot returns it as a ConstraintLayout, so callers can use it as a
   * constraint container without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  /**
   * The three feedback-type choices are plain TextView, not Button. Any selected-state handling
   * and click wiring is applied by code that uses this binding.
   */
  @NonNull
  public final TextView btnTypeAdvice;

  @NonNull
  public final TextView btnTypeBug;

  @NonNull
  public final TextView btnTypeTipster;

  @NonNull
  public final ConstraintLayout containerInput;

  @NonNull
  public final ConstraintLayout containerScreenshots;

  @NonNull
  public final LinearLayout containerType;

  /**
   * EditText for the feedback body. tvInputLimit sits next to it; nothing here connects the two,
   * so any count update has to be driven from outside.
   */
  @NonNull
  public final EditText inputFeedback;

  /**
   * Only located here; no adapter or layout manager is set, so the RecyclerView shows nothing
   * until the caller configures one.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvInputLimit;

  @NonNull
  public final TextView tvUploadTitle;

  private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSubmit,
      @NonNull TextView btnTypeAdvice, @NonNull TextView btnTypeBug,
      @NonNull TextView btnTypeTipster, @NonNull ConstraintLayout containerInput,
      @NonNull ConstraintLayout containerScreenshots, @NonNull LinearLayout containerType,
      @NonNull EditText inputFeedback, @NonNull RecyclerView recycler,
      @NonNull TextView tvInputLimit, @NonNull TextView tvUploadTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.btnTypeAdvice = btnTypeAdvice;
    this.btnTypeBug = btnTypeBug;
    this.btnTypeTipster = btnTypeTipster;
    this.containerInput = containerInput;
    this.containerScreenshots = containerScreenshots;
    this.containerType = containerType;
    this.inputFeedback = inputFeedback;
    this.recycler = recycler;
    this.tvInputLimit = tvInputLimit;
    this.tvUploadTitle = tvUploadTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout's own ConstraintLayout root
    // even when a parent is supplied. The parent only shapes its LayoutParams.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here, because addView is called on the
      // parent without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by its resource name.
    int id;
    // Records each id before its lookup, so a null result can break straight out of the block and
    // leave id pointing at the failed view. If btn_submit is absent, for instance, the error names
    // btn_submit and no other lookup is made.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btn_type_advice;
      TextView btnTypeAdvice = rootView.findViewById(id);
      if (btnTypeAdvice == null) {
        break missingId;
      }

      id = R.id.btn_type_bug;
      TextView btnTypeBug = rootView.findViewById(id);
      if (btnTypeBug == null) {
        break missingId;
      }

      id = R.id.btn_type_tipster;
      TextView btnTypeTipster = rootView.findViewById(id);
      if (btnTypeTipster == null) {
        break missingId;
      }

      id = R.id.container_input;
      ConstraintLayout containerInput = rootView.findViewById(id);
      if (containerInput == null) {
        break missingId;
      }

      id = R.id.container_screenshots;
      ConstraintLayout containerScreenshots = rootView.findViewById(id);
      if (containerScreenshots == null) {
        break missingId;
      }

      id = R.id.container_type;
      LinearLayout containerType = rootView.findViewById(id);
      if (containerType == null) {
        break missingId;
      }

      id = R.id.input_feedback;
      EditText inputFeedback = rootView.findViewById(id);
      if (inputFeedback == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_input_limit;
      TextView tvInputLimit = rootView.findViewById(id);
      if (tvInputLimit == null) {
        break missingId;
      }

      id = R.id.tv_upload_title;
      TextView tvUploadTitle = rootView.findViewById(id);
      if (tvUploadTitle == null) {
        break missingId;
      }

      // Casts the bound root to ConstraintLayout; a root of any other type fails here with
      // ClassCastException.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, btnSubmit, btnTypeAdvice,
          btnTypeBug, btnTypeTipster, containerInput, containerScreenshots, containerType,
          inputFeedback, recycler, tvInputLimit, tvUploadTitle);
    }
    // Builds the message from the resource name of the id that failed, so it names the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
