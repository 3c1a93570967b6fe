/*
 * Gives typed access to the delivery-address form layout: a load placeholder, a toolbar, a save
 * TextView, and three groups, each made of a TextView, an EditText and a second TextView. An
 * instance comes from bind, either called on an existing hierarchy or reached through the two
 * inflate methods, which inflate the layout first and then delegate. bind resolves all twelve
 * children in the order the fields are declared and stops at the first one it cannot find, so any
 * instance it returns has every field set. The object holds no state beyond these final
 * references.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.core.ui.widget.CommonToolbar;

public final class ModuleMeActivityReceiveAddressBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootView;

  @NonNull public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull public final TextView moduleMeConsignee;

  @NonNull public final EditText moduleMeConsigneeInput;

  @NonNull public final TextView moduleMeConsigneeInputTip;

  @NonNull public final TextView moduleMePhoneNum;

  @NonNull public final EditText moduleMePhoneNumInput;

  @NonNull public final TextView moduleMePhoneNumInputTip;

  @NonNull public final TextView moduleMeReceiveAddress;

  @NonNull public final EditText moduleMeReceiveAddressInput;

  @NonNull public final TextView moduleMeReceiveAddressInputTip;

  @NonNull public final TextView moduleMeReceiveAddressSave;

  @NonNull public final CommonToolbar toolBar;

  /**
   * Parameters follow the same order as the lookups in bind; since most arguments are TextView or
   * EditText, reordering one list without the other would silently swap views of the same type.
   */
  private ModuleMeActivityReceiveAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull TextView moduleMeConsignee,
      @NonNull EditText moduleMeConsigneeInput, @NonNull TextView moduleMeConsigneeInputTip,
      @NonNull TextView moduleMePhoneNum, @NonNull EditText moduleMePhoneNumInput,
      @NonNull TextView moduleMePhoneNumInputTip, @NonNull TextView moduleMeReceiveAddress,
      @NonNull EditText moduleMeReceiveAddressInput,
      @NonNull TextView moduleMeReceiveAddressInputTip,
      @NonNull TextView moduleMeReceiveAddressSave, @NonNull CommonToolbar toolBar) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleMeConsignee = moduleMeConsignee;
    this.moduleMeConsigneeInput = moduleMeConsigneeInput;
    this.moduleMeConsigneeInputTip = moduleMeConsigneeInputTip;
    this.moduleMePhoneNum = moduleMePhoneNum;
    this.moduleMePhoneNumInput = moduleMePhoneNumInput;
    this.moduleMePhoneNumInputTip = moduleMePhoneNumInputTip;
    this.moduleMeReceiveAddress = moduleMeReceiveAddress;
    this.moduleMeReceiveAddressInput = moduleMeReceiveAddressInput;
    this.moduleMeReceiveAddressInputTip = moduleMeReceiveAddressInputTip;
    this.moduleMeReceiveAddressSave = moduleMeReceiveAddressSave;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeActivityReceiveAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, so layout parameters declared
    // on the root in XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeActivityReceiveAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the inflated view, not parent, which is
    // what bind must receive; parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.module_me_activity_receive_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeActivityReceiveAddressBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block keeps id at the failing lookup's value, so the code after the block can
    // name exactly which view is absent.
    missingId: {
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_me_consignee;
      TextView moduleMeConsignee = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeConsignee == null) {
        break missingId;
      }

      id = R.id.module_me_consignee_input;
      EditText moduleMeConsigneeInput = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeConsigneeInput == null) {
        break missingId;
      }

      // All three tip TextViews are required; a layout variant without one makes bind throw even
      // if the tip is never shown.
      id = R.id.module_me_consignee_input_tip;
      TextView moduleMeConsigneeInputTip = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeConsigneeInputTip == null) {
        break missingId;
      }

      id = R.id.module_me_phone_num;
      TextView moduleMePhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (moduleMePhoneNum == null) {
        break missingId;
      }

      id = R.id.module_me_phone_num_input;
      EditText moduleMePhoneNumInput = ViewBindings.findChildViewById(rootView, id);
      if (moduleMePhoneNumInput == null) {
        break missingId;
      }

      id = R.id.module_me_phone_num_input_tip;
      TextView moduleMePhoneNumInputTip = ViewBindings.findChildViewById(rootView, id);
      if (moduleMePhoneNumInputTip == null) {
        break missingId;
      }

      id = R.id.module_me_receive_address;
      TextView moduleMeReceiveAddress = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeReceiveAddress == null) {
        break missingId;
      }

      id = R.id.module_me_receive_address_input;
      EditText moduleMeReceiveAddressInput = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeReceiveAddressInput == null) {
        break missingId;
      }

      id = R.id.module_me_receive_address_input_tip;
      TextView moduleMeReceiveAddressInputTip = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeReceiveAddressInputTip == null) {
        break missingId;
      }

      // The save control is bound as a plain TextView, so any click handling has to be attached to
      // this reference by the code that holds the instance.
      id = R.id.module_me_receive_address_save;
      TextView moduleMeReceiveAddressSave = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeReceiveAddressSave == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast requires a ConstraintLayout root
      // and throws ClassCastException for any other type.
      return new ModuleMeActivityReceiveAddressBinding((ConstraintLayout) rootView, loadPlaceholder,
          moduleMeConsignee, moduleMeConsigneeInput, moduleMeConsigneeInputTip, moduleMePhoneNum,
          moduleMePhoneNumInput, moduleMePhoneNumInputTip, moduleMeReceiveAddress,
          moduleMeReceiveAddressInput, moduleMeReceiveAddressInputTip, moduleMeReceiveAddressSave,
          toolBar);
    }
    // Example: if load_placeholder is found but module_me_consignee is not, id holds
    // R.id.module_me_consignee and the message ends with its package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
