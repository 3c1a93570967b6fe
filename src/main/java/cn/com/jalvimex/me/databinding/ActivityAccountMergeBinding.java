/*
 * Binds the activity_account_merge layout: two buttons and two included sections, each section
 * wrapped in its own IncludeAccountMergeBinding. inflate creates the root and passes it to bind.
 * bind resolves the abort button, the confirm button, the candidate section and the current
 * section, in that order. Each section is wrapped right after its container is found, so wrapping
 * the candidate section happens before the current section is even looked up. The first missing id
 * aborts with a NullPointerException naming its resource.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

public final class ActivityAccountMergeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button abortButton;

  @NonNull
  public final Button confirmButton;

  /**
   * Same binding type as currentLayout; the two differ only in the container id they were bound
   * from, layout_candidate versus layout_current.
   */
  @NonNull
  public final IncludeAccountMergeBinding candidateLayout;

  @NonNull
  public final IncludeAccountMergeBinding currentLayout;

  /**
   * Private, so instances come only from bind, after every lookup and nested bind has completed.
   */
  private ActivityAccountMergeBinding(@NonNull LinearLayout rootView,
      @NonNull Button abortButton, @NonNull Button confirmButton,
      @NonNull IncludeAccountMergeBinding candidateLayout,
      @NonNull IncludeAccountMergeBinding currentLayout) {
    this.rootView = rootView;
    this.abortButton = abortButton;
    this.confirmButton = confirmButton;
    this.candidateLayout = candidateLayout;
    this.currentLayout = currentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountMergeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds getRoot() to a container itself
    // if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountMergeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned view is this layout's root and not parent, which
    // bind needs. Attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_account_merge, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, otherwise the call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountMergeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // A null result from any lookup breaks out of this block. Only a run in which all four
    // containers are found reaches the return.
    missingId: {
      id = R.id.btn_abort;
      Button abortButton = rootView.findViewById(id);
      if (abortButton == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.layout_candidate;
      // Fetched as a plain View because it is the container of an included section. Its inner
      // views are reached through the nested binding created next.
      View candidateLayout = rootView.findViewById(id);
      if (candidateLayout == null) {
        break missingId;
      }
      // Wrapped at once, so any exception from IncludeAccountMergeBinding.bind for this section is
      // raised before layout_current is checked.
      IncludeAccountMergeBinding binding_candidateLayout = IncludeAccountMergeBinding.bind(candidateLayout);

      id = R.id.layout_current;
      View currentLayout = rootView.findViewById(id);
      if (currentLayout == null) {
        break missingId;
      }
      // A second, separate binding object for the current section, so the candidate and current
      // fields never share an instance.
      IncludeAccountMergeBinding binding_currentLayout = IncludeAccountMergeBinding.bind(currentLayout);

      // The cast requires a LinearLayout root, or it throws a ClassCastException.
      return new ActivityAccountMergeBinding((LinearLayout) rootView, abortButton, confirmButton,
          binding_candidateLayout, binding_currentLayout);
    }
    // id still holds the lookup that failed. For example, if only layout_current is missing, both
    // buttons and the candidate section were already found, and the message names layout_current.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
