/*
 * Binds the topic-choosing dialog layout to typed references. inflate builds the tree and calls
 * bind, which finds btnFinish, etInput, icNavBack and recycler under a LinearLayout root. If any
 * of them is absent, bind throws an error naming the first missing ID.
 */
package zjol.com.cn.topic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.topic.R;

public final class ModuleTopicChooseTopicDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnFinish;

  /**
   * Not found by ID. It is the root itself, so container and getRoot return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatEditText etInput;

  @NonNull
  public final ImageView icNavBack;

  @NonNull
  public final RecyclerView recycler;

  private ModuleTopicChooseTopicDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnFinish, @NonNull LinearLayout container,
      @NonNull AppCompatEditText etInput, @NonNull ImageView icNavBack,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.container = container;
    this.etInput = etInput;
    this.icNavBack = icNavBack;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleTopicChooseTopicDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   * Otherwise the parent only supplies layout params to the inflater.
   */
  @NonNull
  public static ModuleTopicChooseTopicDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_topic_choose_topic_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleTopicChooseTopicDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btn_finish;
      TextView btnFinish = rootView.findViewById(id);
      if (btnFinish == null) {
        break missingId;
      }

      // No null check is needed for this cast, but a root that is not a LinearLayout throws
      // ClassCastException before the remaining lookups run.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.et_input;
      AppCompatEditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ic_nav_back;
      ImageView icNavBack = rootView.findViewById(id);
      if (icNavBack == null) {
        break missingId;
      }

      // R.id.recycler is also bound by the fragment layouts, but each binding searches only within
      // its own rootView.
      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      return new ModuleTopicChooseTopicDialogBinding((LinearLayout) rootView, btnFinish, container,
          etInput, icNavBack, recycler);
    }
    // Reached only after a break, with id set to the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
