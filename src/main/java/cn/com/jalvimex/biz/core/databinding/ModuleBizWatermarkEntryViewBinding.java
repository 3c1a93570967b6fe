/*
 * Binds the watermark entry row: a custom SwitchView, a label text and a divider. inflate places
 * the layout into the given parent and binds against it, so the parent doubles as the root. bind
 * resolves the three ids in order and either returns a binding with every field set or throws,
 * naming the first id that was absent.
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

public final class ModuleBizWatermarkEntryViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The lookup in bind casts to SwitchView, so the view under switch_watermark must be that class
   * or a subclass, or binding fails with ClassCastException.
   */
  @NonNull
  public final SwitchView switchWatermark;

  @NonNull
  public final TextView tvWatermark;

  @NonNull
  public final View viewWatermarkDivider;

  private ModuleBizWatermarkEntryViewBinding(@NonNull View rootView,
      @NonNull SwitchView switchWatermark, @NonNull TextView tvWatermark,
      @NonNull View viewWatermarkDivider) {
    this.rootView = rootView;
    this.switchWatermark = switchWatermark;
    this.tvWatermark = tvWatermark;
    this.viewWatermarkDivider = viewWatermarkDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizWatermarkEntryViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This check runs first because the annotation alone does not keep a null parent from reaching
    // the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views become children of parent, and the following bind(parent) depends on that
    // to find all three ids.
    inflater.inflate(R.layout.module_biz_watermark_entry_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ModuleBizWatermarkEntryViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.switch_watermark;
      SwitchView switchWatermark = ViewBindings.findChildViewById(rootView, id);
      if (switchWatermark == null) {
        break missingId;
      }

      id = R.id.tv_watermark;
      TextView tvWatermark = ViewBindings.findChildViewById(rootView, id);
      if (tvWatermark == null) {
        break missingId;
      }

      id = R.id.view_watermark_divider;
      View viewWatermarkDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewWatermarkDivider == null) {
        break missingId;
      }

      return new ModuleBizWatermarkEntryViewBinding(rootView, switchWatermark, tvWatermark,
          viewWatermarkDivider);
    }
    // Converts the failed id into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
