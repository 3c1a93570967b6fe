/*
 * Binds the dialog layout that shows a placeholder, a record list and two other views, all under a
 * ConstraintLayout root. Both inflate overloads create the layout as its own tree and hand its
 * root to bind, which finds the four required children in order. bind throws on the first missing
 * ID, naming it. getRoot returns the ConstraintLayout that bind received.
 */
package zjol.com.cn.player.databinding;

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

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

import zjol.com.cn.player.R;

public final class ModulePlayerDialogActiveActionRecordBinding implements ViewBinding {
  /**
   * This field is typed ConstraintLayout because bind casts the given view to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final RecyclerView modulePlayerRecordList;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final View view2;

  private ModulePlayerDialogActiveActionRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder,
      @NonNull RecyclerView modulePlayerRecordList, @NonNull TextView textView32,
      @NonNull View view2) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.modulePlayerRecordList = modulePlayerRecordList;
    this.textView32 = textView32;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerDialogActiveActionRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching yields a detached tree that the caller places itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerDialogActiveActionRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build layout params suited to it, but attachment is
    // always deferred. addView below attaches only when asked.
    View root = inflater.inflate(R.layout.module_player_dialog_active_action_record, parent, false);
    if (attachToParent) {
      // Adding after inflation keeps root as the layout's own view, so bind and getRoot refer to
      // it rather than to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePlayerDialogActiveActionRecordBinding bind(@NonNull View rootView) {
    int id;
    // Any missing child breaks out of this block to the throw, and id still holds the ID that
    // failed.
    missingId: {
      id = R.id.load_placeholder;
      // Only descendants of rootView are searched. If load_placeholder is missing, the three later
      // lookups never run.
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_player_record_list;
      RecyclerView modulePlayerRecordList = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerRecordList == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = ViewBindings.findChildViewById(rootView, id);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout. Any other view type throws
      // ClassCastException after all four lookups succeed.
      return new ModulePlayerDialogActiveActionRecordBinding((ConstraintLayout) rootView,
          loadPlaceholder, modulePlayerRecordList, textView32, view2);
    }
    // The missing ID is turned into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
