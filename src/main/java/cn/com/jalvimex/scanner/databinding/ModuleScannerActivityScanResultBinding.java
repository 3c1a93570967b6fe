/*
 * Binds the scan result layout: inflate creates the view tree from its layout resource, and bind
 * pulls out the toolbar and the result text view into a holder with final fields. Lookups run
 * toolbar first, then text view. The first one not found aborts binding with an exception that
 * names its resource.
 */
package cn.com.jalvimex.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.scanner.R;

import com.selrovel.core.ui.widget.CommonToolbar;

public final class ModuleScannerActivityScanResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonToolbar toolBar;

  @NonNull
  public final TextView tvTextResult;

  private ModuleScannerActivityScanResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonToolbar toolBar, @NonNull TextView tvTextResult) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.tvTextResult = tvTextResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleScannerActivityScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleScannerActivityScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not the parent, reaches bind. Passing
    // attachToParent as true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.module_scanner_activity_scan_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleScannerActivityScanResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tool_bar;
      CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_text_result;
      TextView tvTextResult = ViewBindings.findChildViewById(rootView, id);
      if (tvTextResult == null) {
        break missingId;
      }

      return new ModuleScannerActivityScanResultBinding((ConstraintLayout) rootView, toolBar,
          tvTextResult);
    }
    // getResourceName turns the int id into its full resource name, with package, type and entry,
    // so the exception message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
