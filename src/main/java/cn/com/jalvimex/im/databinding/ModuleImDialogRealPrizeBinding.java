/*
 * Binds the real prize dialog's tree, whose root is a RelativeLayout, to twelve typed fields.
 * These include three EditTexts, four ImageViews, two TextViews, a LinearLayout and two
 * RelativeLayouts. inflate builds the tree and calls bind, and bind can also take a tree built
 * elsewhere. bind finds eleven fields by id in a fixed order. The twelfth, moduleImRlRealPrize, is
 * the root itself, so it needs no lookup. The first id that finds nothing ends binding with an
 * exception naming that resource.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.im.R;

public final class ModuleImDialogRealPrizeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final EditText moduleImEtReceiveAddress;

  @NonNull
  public final EditText moduleImEtReceiveName;

  @NonNull
  public final EditText moduleImEtReceivePhone;

  @NonNull
  public final ImageView moduleImIvCloseRealPrizeDialog;

  @NonNull
  public final ImageView moduleImIvRealPrize;

  @NonNull
  public final ImageView moduleImIvRealPrizeLogo;

  @NonNull
  public final ImageView moduleImIvRealPrizeTitle;

  @NonNull
  public final LinearLayout moduleImLlRealPrize;

  @NonNull
  public final RelativeLayout moduleImRlRealPrize;

  @NonNull
  public final TextView moduleImTvRealPrizeName;

  @NonNull
  public final TextView moduleImTvReceivePrize;

  private ModuleImDialogRealPrizeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull EditText moduleImEtReceiveAddress,
      @NonNull EditText moduleImEtReceiveName, @NonNull EditText moduleImEtReceivePhone,
      @NonNull ImageView moduleImIvCloseRealPrizeDialog,
      @NonNull ImageView moduleImIvRealPrize, @NonNull ImageView moduleImIvRealPrizeLogo,
      @NonNull ImageView moduleImIvRealPrizeTitle, @NonNull LinearLayout moduleImLlRealPrize,
      @NonNull RelativeLayout moduleImRlRealPrize, @NonNull TextView moduleImTvRealPrizeName,
      @NonNull TextView moduleImTvReceivePrize) {
    this.rootView = rootView;
    this.container = container;
    this.moduleImEtReceiveAddress = moduleImEtReceiveAddress;
    this.moduleImEtReceiveName = moduleImEtReceiveName;
    this.moduleImEtReceivePhone = moduleImEtReceivePhone;
    this.moduleImIvCloseRealPrizeDialog = moduleImIvCloseRealPrizeDialog;
    this.moduleImIvRealPrize = moduleImIvRealPrize;
    this.moduleImIvRealPrizeLogo = moduleImIvRealPrizeLogo;
    this.moduleImIvRealPrizeTitle = moduleImIvRealPrizeTitle;
    this.moduleImLlRealPrize = moduleImLlRealPrize;
    this.moduleImRlRealPrize = moduleImRlRealPrize;
    this.moduleImTvRealPrizeName = moduleImTvRealPrizeName;
    this.moduleImTvReceivePrize = moduleImTvReceivePrize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleImDialogRealPrizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleImDialogRealPrizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only shapes the layout parameters. Attaching
    // follows when asked for.
    View root = inflater.inflate(R.layout.module_im_dialog_real_prize, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleImDialogRealPrizeBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Each lookup sets id before searching, so the error path after the block knows which view
    // failed.
    missingId: {
      id = R.id.container;
      RelativeLayout container = (RelativeLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.module_im_et_receive_address;
      EditText moduleImEtReceiveAddress = (EditText) rootView.findViewById(id);
      if (moduleImEtReceiveAddress == null) {
        break missingId;
      }

      id = R.id.module_im_et_receive_name;
      EditText moduleImEtReceiveName = (EditText) rootView.findViewById(id);
      if (moduleImEtReceiveName == null) {
        break missingId;
      }

      id = R.id.module_im_et_receive_phone;
      EditText moduleImEtReceivePhone = (EditText) rootView.findViewById(id);
      if (moduleImEtReceivePhone == null) {
        break missingId;
      }

      // The id here differs from the field's name. Renaming either the field or the id needs this
      // line updated to keep them paired.
      id = R.id.module_im_iv_close_prize_dialog;
      ImageView moduleImIvCloseRealPrizeDialog = (ImageView) rootView.findViewById(id);
      if (moduleImIvCloseRealPrizeDialog == null) {
        break missingId;
      }

      id = R.id.module_im_iv_real_prize;
      ImageView moduleImIvRealPrize = (ImageView) rootView.findViewById(id);
      if (moduleImIvRealPrize == null) {
        break missingId;
      }

      id = R.id.module_im_iv_real_prize_logo;
      ImageView moduleImIvRealPrizeLogo = (ImageView) rootView.findViewById(id);
      if (moduleImIvRealPrizeLogo == null) {
        break missingId;
      }

      id = R.id.module_im_iv_real_prize_title;
      ImageView moduleImIvRealPrizeTitle = (ImageView) rootView.findViewById(id);
      if (moduleImIvRealPrizeTitle == null) {
        break missingId;
      }

      id = R.id.module_im_ll_real_prize;
      LinearLayout moduleImLlRealPrize = (LinearLayout) rootView.findViewById(id);
      if (moduleImLlRealPrize == null) {
        break missingId;
      }

      // Takes the root directly instead of searching by id. This step cannot fail, and id is not
      // changed for it.
      RelativeLayout moduleImRlRealPrize = (RelativeLayout) rootView;

      id = R.id.module_im_tv_real_prize_name;
      TextView moduleImTvRealPrizeName = (TextView) rootView.findViewById(id);
      if (moduleImTvRealPrizeName == null) {
        break missingId;
      }

      id = R.id.module_im_tv_receive_prize;
      TextView moduleImTvReceivePrize = (TextView) rootView.findViewById(id);
      if (moduleImTvReceivePrize == null) {
        break missingId;
      }

      // Casting the root here only happens once all lookups succeed. A root that is not a
      // RelativeLayout fails with ClassCastException, and so does the earlier moduleImRlRealPrize
      // cast.
      return new ModuleImDialogRealPrizeBinding((RelativeLayout) rootView, container,
          moduleImEtReceiveAddress, moduleImEtReceiveName, moduleImEtReceivePhone,
          moduleImIvCloseRealPrizeDialog, moduleImIvRealPrize, moduleImIvRealPrizeLogo,
          moduleImIvRealPrizeTitle, moduleImLlRealPrize, moduleImRlRealPrize,
          moduleImTvRealPrizeName, moduleImTvReceivePrize);
    }
    // Resources.getResourceName gives the full name of the failing id. For example, a missing
    // module_im_tv_receive_prize is reported under that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
