/*
 * Binds the real-prize dialog layout to typed fields. inflate builds the view tree from
 * R.layout.module_player_dialog_real_prize and hands it to bind, which looks up each required
 * child by id and passes all of them to the private constructor. bind either returns a binding
 * whose fields are all non-null or throws, naming the first id it could not find. The root is kept
 * privately and returned by getRoot, and the same root object is also exposed as
 * modulePlayerRlRealPrize. All fields are final, and the binding only holds references into the
 * inflated tree.
 */
package zjol.com.cn.player.databinding;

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
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.player.R;

/**
 * 实物奖励
 */
public final class ModulePlayerDialogRealPrizeBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts it to RelativeLayout, so the layout's top element must
   * be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by looking up R.id.container among the root's descendants, so it is a different view
   * from rootView.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final EditText modulePlayerEtReceiveAddress;

  @NonNull
  public final EditText modulePlayerEtReceiveName;

  @NonNull
  public final EditText modulePlayerEtReceivePhone;

  @NonNull
  public final ImageView modulePlayerIvClosePrizeDialog;

  @NonNull
  public final ImageView modulePlayerIvRealPrize;

  @NonNull
  public final ImageView modulePlayerIvRealPrizeLogo;

  @NonNull
  public final ImageView modulePlayerIvRealPrizeTitle;

  @NonNull
  public final LinearLayout modulePlayerLlRealPrize;

  /**
   * The same object as rootView: bind fills it by casting the root rather than by searching for an
   * id.
   */
  @NonNull
  public final RelativeLayout modulePlayerRlRealPrize;

  @NonNull
  public final TextView modulePlayerTvRealPrizeName;

  @NonNull
  public final TextView modulePlayerTvReceivePrize;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ModulePlayerDialogRealPrizeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull EditText modulePlayerEtReceiveAddress,
      @NonNull EditText modulePlayerEtReceiveName, @NonNull EditText modulePlayerEtReceivePhone,
      @NonNull ImageView modulePlayerIvClosePrizeDialog, @NonNull ImageView modulePlayerIvRealPrize,
      @NonNull ImageView modulePlayerIvRealPrizeLogo, @NonNull ImageView modulePlayerIvRealPrizeTitle,
      @NonNull LinearLayout modulePlayerLlRealPrize,
      @NonNull RelativeLayout modulePlayerRlRealPrize, @NonNull TextView modulePlayerTvRealPrizeName,
      @NonNull TextView modulePlayerTvReceivePrize) {
    this.rootView = rootView;
    this.container = container;
    this.modulePlayerEtReceiveAddress = modulePlayerEtReceiveAddress;
    this.modulePlayerEtReceiveName = modulePlayerEtReceiveName;
    this.modulePlayerEtReceivePhone = modulePlayerEtReceivePhone;
    this.modulePlayerIvClosePrizeDialog = modulePlayerIvClosePrizeDialog;
    this.modulePlayerIvRealPrize = modulePlayerIvRealPrize;
    this.modulePlayerIvRealPrizeLogo = modulePlayerIvRealPrizeLogo;
    this.modulePlayerIvRealPrizeTitle = modulePlayerIvRealPrizeTitle;
    this.modulePlayerLlRealPrize = modulePlayerLlRealPrize;
    this.modulePlayerRlRealPrize = modulePlayerRlRealPrize;
    this.modulePlayerTvRealPrizeName = modulePlayerTvRealPrizeName;
    this.modulePlayerTvReceivePrize = modulePlayerTvReceivePrize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and gets no layout params from a
   * parent.
   */
  @NonNull
  public static ModulePlayerDialogRealPrizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because it is then used to add the
   * view.
   */
  @NonNull
  public static ModulePlayerDialogRealPrizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than
    // parent; parent is still passed so it can supply layout params, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.module_player_dialog_real_prize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere; it fails with ClassCastException if rootView is not a
   * RelativeLayout, or with the exception below if any looked-up id is absent.
   */
  @NonNull
  public static ModulePlayerDialogRealPrizeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out of this block leaves id holding
    // the one that failed. Checks run in order and stop at the first miss, so only one missing
    // view is reported even when several are absent.
    missingId: {
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.module_player_et_receive_address;
      EditText modulePlayerEtReceiveAddress = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerEtReceiveAddress == null) {
        break missingId;
      }

      id = R.id.module_player_et_receive_name;
      EditText modulePlayerEtReceiveName = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerEtReceiveName == null) {
        break missingId;
      }

      id = R.id.module_player_et_receive_phone;
      EditText modulePlayerEtReceivePhone = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerEtReceivePhone == null) {
        break missingId;
      }

      id = R.id.module_player_iv_close_prize_dialog;
      ImageView modulePlayerIvClosePrizeDialog = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerIvClosePrizeDialog == null) {
        break missingId;
      }

      id = R.id.module_player_iv_real_prize;
      ImageView modulePlayerIvRealPrize = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerIvRealPrize == null) {
        break missingId;
      }

      id = R.id.module_player_iv_real_prize_logo;
      ImageView modulePlayerIvRealPrizeLogo = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerIvRealPrizeLogo == null) {
        break missingId;
      }

      id = R.id.module_player_iv_real_prize_title;
      ImageView modulePlayerIvRealPrizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerIvRealPrizeTitle == null) {
        break missingId;
      }

      id = R.id.module_player_ll_real_prize;
      LinearLayout modulePlayerLlRealPrize = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerLlRealPrize == null) {
        break missingId;
      }

      // No lookup for this view: it is the root element, and findChildViewById searches only below
      // the root, so it would not find it.
      RelativeLayout modulePlayerRlRealPrize = (RelativeLayout) rootView;

      id = R.id.module_player_tv_real_prize_name;
      TextView modulePlayerTvRealPrizeName = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerTvRealPrizeName == null) {
        break missingId;
      }

      id = R.id.module_player_tv_receive_prize;
      TextView modulePlayerTvReceivePrize = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerTvReceivePrize == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned a view.
      return new ModulePlayerDialogRealPrizeBinding((RelativeLayout) rootView, container,
          modulePlayerEtReceiveAddress, modulePlayerEtReceiveName, modulePlayerEtReceivePhone,
          modulePlayerIvClosePrizeDialog, modulePlayerIvRealPrize, modulePlayerIvRealPrizeLogo,
          modulePlayerIvRealPrizeTitle, modulePlayerLlRealPrize, modulePlayerRlRealPrize,
          modulePlayerTvRealPrizeName, modulePlayerTvReceivePrize);
    }
    // Turns the numeric id into its full resource name, for example one ending in
    // id/module_player_et_receive_phone when the phone field is missing, and reports it in a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
