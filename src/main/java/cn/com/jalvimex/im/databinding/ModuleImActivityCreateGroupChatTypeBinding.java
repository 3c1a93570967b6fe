/*
 * Wraps the group-type step layout, a ConstraintLayout root holding a toolbar, step counters, a
 * title, a RecyclerView, a load placeholder and a next button, in one object with a typed field
 * per view. Both inflate overloads end in bind, which finds each child by id once and passes the
 * results to the private constructor. An instance exists only if all seven children were found.
 * Otherwise bind throws before anything is built, so every public field can be read without null
 * checks.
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
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.im.R;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.core.ui.widget.CommonToolbar;

public final class ModuleImActivityCreateGroupChatTypeBinding implements ViewBinding {
  /**
   * Root as cast in bind; kept private and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final RecyclerView groupTypeList;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final CommonToolbar toolBar;

  @NonNull
  public final TextView tvCurrentStep;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalStep;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ModuleImActivityCreateGroupChatTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnNext, @NonNull RecyclerView groupTypeList,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull CommonToolbar toolBar,
      @NonNull TextView tvCurrentStep, @NonNull TextView tvTitle, @NonNull TextView tvTotalStep) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.groupTypeList = groupTypeList;
    this.loadPlaceholder = loadPlaceholder;
    this.toolBar = toolBar;
    this.tvCurrentStep = tvCurrentStep;
    this.tvTitle = tvTitle;
    this.tvTotalStep = tvTotalStep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleImActivityCreateGroupChatTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller must attach
    // it or set it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleImActivityCreateGroupChatTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and attaches by hand afterwards, so the inflated root,
    // not the parent, is what gets bound. Passing the parent still lets its layout params be
    // generated for the root.
    View root = inflater.inflate(R.layout.module_im_activity_create_group_chat_type, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleImActivityCreateGroupChatTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Ids are checked in a fixed order, so if both btn_next and tv_title are absent, the error
    // names btn_next.
    missingId: {
      id = R.id.btn_next;
      // findChildViewById searches the root's descendants but not the root itself, and returns
      // null when no view has the id.
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.group_type_list;
      RecyclerView groupTypeList = ViewBindings.findChildViewById(rootView, id);
      if (groupTypeList == null) {
        break missingId;
      }

      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_current_step;
      TextView tvCurrentStep = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentStep == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_step;
      TextView tvTotalStep = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalStep == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new ModuleImActivityCreateGroupChatTypeBinding((ConstraintLayout) rootView, btnNext,
          groupTypeList, loadPlaceholder, toolBar, tvCurrentStep, tvTitle, tvTotalStep);
    }
    // getResourceName returns the full package:type/entry name, so the message pins down exactly
    // which id was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
