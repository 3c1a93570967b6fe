/*
 * Binds the scan frame overlay layout: the four corner markers, the scan line view and an inner
 * ConstraintLayout container are looked up under the root and kept in final fields of one holder.
 * inflate creates the tree from the layout resource and then hands its root to bind, so both entry
 * points end in the same lookups. Binding is all or nothing: the six children are searched in a
 * fixed order, and the first absent one ends in an exception naming that id.
 */
package cn.com.jalvimex.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.scanner.R;
import cn.com.jalvimex.scanner.widget.CornerView;
import cn.com.jalvimex.scanner.widget.ScanLineView;

public final class ModuleScannerLayoutScanViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CornerView cnvLeftBottom;

  @NonNull
  public final CornerView cnvLeftTop;

  @NonNull
  public final CornerView cnvRightBottom;

  @NonNull
  public final CornerView cnvRightTop;

  @NonNull
  public final ScanLineView ivScanLine;

  /**
   * A ConstraintLayout found among the root's descendants, held apart from rootView. getRoot
   * returns only the outer one.
   */
  @NonNull
  public final ConstraintLayout moduleScannerContainer;

  private ModuleScannerLayoutScanViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CornerView cnvLeftBottom, @NonNull CornerView cnvLeftTop,
      @NonNull CornerView cnvRightBottom, @NonNull CornerView cnvRightTop,
      @NonNull ScanLineView ivScanLine, @NonNull ConstraintLayout moduleScannerContainer) {
    this.rootView = rootView;
    this.cnvLeftBottom = cnvLeftBottom;
    this.cnvLeftTop = cnvLeftTop;
    this.cnvRightBottom = cnvRightBottom;
    this.cnvRightTop = cnvRightTop;
    this.ivScanLine = ivScanLine;
    this.moduleScannerContainer = moduleScannerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleScannerLayoutScanViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleScannerLayoutScanViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the new root, with layout params taken from
    // parent. Adding it afterwards keeps bind working on that root in both cases.
    View root = inflater.inflate(R.layout.module_scanner_layout_scan_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleScannerLayoutScanViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id is reported when several are missing. For example, if both
    // left corner views are absent, the message names cnv_left_bottom, because it is searched
    // first.
    missingId: {
      id = R.id.cnv_left_bottom;
      CornerView cnvLeftBottom = ViewBindings.findChildViewById(rootView, id);
      if (cnvLeftBottom == null) {
        break missingId;
      }

      id = R.id.cnv_left_top;
      CornerView cnvLeftTop = ViewBindings.findChildViewById(rootView, id);
      if (cnvLeftTop == null) {
        break missingId;
      }

      id = R.id.cnv_right_bottom;
      CornerView cnvRightBottom = ViewBindings.findChildViewById(rootView, id);
      if (cnvRightBottom == null) {
        break missingId;
      }

      id = R.id.cnv_right_top;
      CornerView cnvRightTop = ViewBindings.findChildViewById(rootView, id);
      if (cnvRightTop == null) {
        break missingId;
      }

      id = R.id.iv_scan_line;
      ScanLineView ivScanLine = ViewBindings.findChildViewById(rootView, id);
      if (ivScanLine == null) {
        break missingId;
      }

      id = R.id.module_scanner_container;
      ConstraintLayout moduleScannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleScannerContainer == null) {
        break missingId;
      }

      return new ModuleScannerLayoutScanViewBinding((ConstraintLayout) rootView, cnvLeftBottom,
          cnvLeftTop, cnvRightBottom, cnvRightTop, ivScanLine, moduleScannerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps every @NonNull field true, since no holder containing a null view can
    // ever be built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
