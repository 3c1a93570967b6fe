/*
 * Binds a switch, its label and a divider from the module_biz_ai_generate_switch_view layout to
 * typed fields. The layout is inflated straight into a caller's parent, and bind then treats that
 * parent as the root. So getRoot returns the parent itself, and the three fields are found among
 * the parent's descendants.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.ui.widget.SwitchView;

public final class ModuleBizAiGenerateSwitchViewBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind; when created through inflate, this is the caller's
   * parent, not a view defined by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final SwitchView switchAiGenerate;

  @NonNull
  public final TextView tvAiGenerate;

  @NonNull
  public final View viewAiGenerateDivider;

  private ModuleBizAiGenerateSwitchViewBinding(@NonNull View rootView,
      @NonNull SwitchView switchAiGenerate, @NonNull TextView tvAiGenerate,
      @NonNull View viewAiGenerateDivider) {
    this.rootView = rootView;
    this.switchAiGenerate = switchAiGenerate;
    this.tvAiGenerate = tvAiGenerate;
    this.viewAiGenerateDivider = viewAiGenerateDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizAiGenerateSwitchViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is always added to the parent, and the parent becomes the binding's root, so a
    // null parent is refused here.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.module_biz_ai_generate_switch_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ModuleBizAiGenerateSwitchViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this block leaves id
    // naming the first view not found; views after it are not checked.
    missingId: {
      id = R.id.switch_ai_generate;
      SwitchView switchAiGenerate = ViewBindings.findChildViewById(rootView, id);
      if (switchAiGenerate == null) {
        break missingId;
      }

      id = R.id.tv_ai_generate;
      TextView tvAiGenerate = ViewBindings.findChildViewById(rootView, id);
      if (tvAiGenerate == null) {
        break missingId;
      }

      id = R.id.view_ai_generate_divider;
      View viewAiGenerateDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewAiGenerateDivider == null) {
        break missingId;
      }

      return new ModuleBizAiGenerateSwitchViewBinding(rootView, switchAiGenerate, tvAiGenerate,
          viewAiGenerateDivider);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
