/*
 * Binds a header layout that is inflated as a standalone ConstraintLayout and, when requested,
 * added to a parent afterwards. The inflate overloads produce the view tree, and bind finds an
 * image view and three text views under the root, then casts the root to ConstraintLayout for
 * getRoot. If a child is not found, the exception names that child's resource. A root of another
 * type raises ClassCastException.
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

public final class ModulePlayerVerticalLiveHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView modulePlayerIvIntroduction;

  @NonNull
  public final TextView modulePlayerTvIntroduction;

  @NonNull
  public final TextView modulePlayerTvSource;

  @NonNull
  public final TextView modulePlayerTvTitle;

  @NonNull
  public static ModulePlayerVerticalLiveHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no parent-derived layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerVerticalLiveHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only uses parent for layout parameters;
    // attachToParent must be false whenever parent is null, or the addView below throws.
    final View root = inflater.inflate(R.layout.module_player_vertical_live_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ModulePlayerVerticalLiveHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView modulePlayerIvIntroduction, @NonNull TextView modulePlayerTvIntroduction,
      @NonNull TextView modulePlayerTvSource, @NonNull TextView modulePlayerTvTitle) {
    this.rootView = rootView;
    this.modulePlayerIvIntroduction = modulePlayerIvIntroduction;
    this.modulePlayerTvIntroduction = modulePlayerTvIntroduction;
    this.modulePlayerTvSource = modulePlayerTvSource;
    this.modulePlayerTvTitle = modulePlayerTvTitle;
  }

  @NonNull
  public static ModulePlayerVerticalLiveHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in this order, so with several children missing the error reports the first
      // one in the sequence, module_player_iv_introduction before any of the text views.
      id = R.id.module_player_iv_introduction;
      ImageView modulePlayerIvIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerIvIntroduction == null) {
        break missingId;
      }

      id = R.id.module_player_tv_introduction;
      TextView modulePlayerTvIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerTvIntroduction == null) {
        break missingId;
      }

      id = R.id.module_player_tv_source;
      TextView modulePlayerTvSource = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerTvSource == null) {
        break missingId;
      }

      id = R.id.module_player_tv_title;
      TextView modulePlayerTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerTvTitle == null) {
        break missingId;
      }

      // The cast happens only after all four children are found, so a root of the wrong type that
      // also lacks children reports the missing id rather than a ClassCastException.
      return new ModulePlayerVerticalLiveHeaderBinding((ConstraintLayout) rootView,
          modulePlayerIvIntroduction, modulePlayerTvIntroduction, modulePlayerTvSource,
          modulePlayerTvTitle);
    }
    // The message carries the resource name of whichever id was being searched when the block was
    // left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
