/*
 * Connects the module_me_activity_feedback_list layout to typed views: the btnNewFeedback and
 * btnNewUploadErrorLog text views, the load placeholder, the recycler and the toolbar, held beside
 * the ConstraintLayout root. inflate produces the tree, and bind resolves each id in turn. bind
 * builds the binding only once all five are found; otherwise it throws with the name of the first
 * missing id.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.core.ui.widget.CommonToolbar;

public final class ModuleMeActivityFeedbackListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNewFeedback;

  @NonNull
  public final TextView btnNewUploadErrorLog;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final CommonToolbar toolBar;

  private ModuleMeActivityFeedbackListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnNewFeedback, @NonNull TextView btnNewUploadErrorLog,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull RecyclerView recycler,
      @NonNull CommonToolbar toolBar) {
    this.rootView = rootView;
    this.btnNewFeedback = btnNewFeedback;
    this.btnNewUploadErrorLog = btnNewUploadErrorLog;
    this.loadPlaceholder = loadPlaceholder;
    this.recycler = recycler;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeActivityFeedbackListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is created standalone and must be
    // added to a hierarchy by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeActivityFeedbackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false; a parent, when present, only shapes the root's layout
    // params.
    View root = inflater.inflate(R.layout.module_me_activity_feedback_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeActivityFeedbackListBinding bind(@NonNull View rootView) {
    int id;
    // Worked case: if btn_new_feedback and btn_new_upload_error_log resolve but load_placeholder
    // does not, the break leaves id equal to R.id.load_placeholder. The message then names that
    // entry rather than the recycler or toolbar.
    missingId: {
      id = R.id.btn_new_feedback;
      TextView btnNewFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnNewFeedback == null) {
        break missingId;
      }

      id = R.id.btn_new_upload_error_log;
      TextView btnNewUploadErrorLog = ViewBindings.findChildViewById(rootView, id);
      if (btnNewUploadErrorLog == null) {
        break missingId;
      }

      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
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

      // Only reached with all five views non-null, which is what makes the @NonNull fields hold;
      // the cast requires the root to be a ConstraintLayout.
      return new ModuleMeActivityFeedbackListBinding((ConstraintLayout) rootView, btnNewFeedback,
          btnNewUploadErrorLog, loadPlaceholder, recycler, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
