/*
 * Binds the module_player_layout_intro layout, a ConstraintLayout holding one ReadMoreTextView
 * under id tv_intro. Either inflate overload builds the tree and passes its root to bind. bind
 * looks that view up and either returns a binding holding it or throws naming the missing id.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.widget.readmore.ReadMoreTextView;

import zjol.com.cn.player.R;

public final class ModulePlayerLayoutIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as ReadMoreTextView, so the view found under tv_intro must be of that class or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ReadMoreTextView tvIntro;

  private ModulePlayerLayoutIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull ReadMoreTextView tvIntro) {
    this.rootView = rootView;
    this.tvIntro = tvIntro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerLayoutIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerLayoutIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the layout's own view; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.module_player_layout_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePlayerLayoutIntroBinding bind(@NonNull View rootView) {
    // Leaves the block when the view is missing; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.tv_intro;
      ReadMoreTextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root, otherwise the cast throws ClassCastException.
      return new ModulePlayerLayoutIntroBinding((ConstraintLayout) rootView, tvIntro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
