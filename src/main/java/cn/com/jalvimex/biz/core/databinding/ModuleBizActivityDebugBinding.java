/*
 * Binds the debug layout, rooted in a ScrollView, to typed references for its radio buttons and
 * radio groups, host and passport fields, an HTTPS switch, a restart text, and the city, phone,
 * HTML, id, header and error-log controls. Both inflate overloads create the tree and pass it to
 * bind, which looks up every child by id in alphabetical order and throws a NullPointerException
 * naming the first one missing. Only after all lookups succeed does bind call the private
 * constructor, so each public field of a returned binding is non-null and final.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

public final class ModuleBizActivityDebugBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ScrollView rather
   * than plain View.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The radio buttons are held as fields separate from the two RadioGroup fields; which group, if
   * any, contains each button is set by the layout, not by this class.
   */
  @NonNull
  public final RadioButton customEnv;

  @NonNull
  public final EditText customHostView;

  @NonNull
  public final EditText customPassportView;

  @NonNull
  public final RadioGroup debugAppletRenderStyleSwitch;

  /**
   * Typed as the platform android.widget.Switch, so its checked state is read and set through that
   * class's API.
   */
  @NonNull
  public final Switch debugOpenHttps;

  @NonNull
  public final TextView debugRestart;

  @NonNull
  public final RadioGroup debugSwitchEnv;

  @NonNull
  public final RadioButton devEnv;

  @NonNull
  public final RadioButton holeModel;

  /**
   * The moduleBizBtn fields are plain TextViews, so click handling is attached through the View
   * listener methods.
   */
  @NonNull
  public final TextView moduleBizBtnClearCity;

  @NonNull
  public final TextView moduleBizBtnClearPhone;

  @NonNull
  public final TextView moduleBizBtnCopyClientId;

  @NonNull
  public final TextView moduleBizBtnCopyHeader;

  @NonNull
  public final TextView moduleBizBtnCopyUniqueId;

  @NonNull
  public final TextView moduleBizBtnHtml;

  @NonNull
  public final TextView moduleBizBtnSetCity;

  @NonNull
  public final TextView moduleBizBtnSetPhone;

  @NonNull
  public final TextView moduleBizBtnUploadErrorLog;

  /**
   * These EditText fields return an Editable from getText, so callers convert it with toString
   * before treating it as a String.
   */
  @NonNull
  public final EditText moduleBizEtCustomCity;

  @NonNull
  public final EditText moduleBizEtHtml;

  @NonNull
  public final EditText moduleBizEtPhone;

  @NonNull
  public final TextView moduleBizTvClientId;

  @NonNull
  public final TextView moduleBizTvHeader;

  @NonNull
  public final TextView moduleBizTvUniqueId;

  @NonNull
  public final RadioButton onlineEnv;

  @NonNull
  public final RadioButton preEnv;

  @NonNull
  public final RadioButton testEnv;

  @NonNull
  public final RadioButton unHoleModel;

  /**
   * Reached only from bind after every lookup has returned a non-null view; the argument order
   * matches the field order, so adding a view means keeping the constructor, the assignments and
   * the call in bind in step.
   */
  private ModuleBizActivityDebugBinding(@NonNull ScrollView rootView,
      @NonNull RadioButton customEnv, @NonNull EditText customHostView,
      @NonNull EditText customPassportView, @NonNull RadioGroup debugAppletRenderStyleSwitch,
      @NonNull Switch debugOpenHttps, @NonNull TextView debugRestart,
      @NonNull RadioGroup debugSwitchEnv, @NonNull RadioButton devEnv,
      @NonNull RadioButton holeModel, @NonNull TextView moduleBizBtnClearCity,
      @NonNull TextView moduleBizBtnClearPhone, @NonNull TextView moduleBizBtnCopyClientId,
      @NonNull TextView moduleBizBtnCopyHeader, @NonNull TextView moduleBizBtnCopyUniqueId,
      @NonNull TextView moduleBizBtnHtml, @NonNull TextView moduleBizBtnSetCity,
      @NonNull TextView moduleBizBtnSetPhone, @NonNull TextView moduleBizBtnUploadErrorLog,
      @NonNull EditText moduleBizEtCustomCity, @NonNull EditText moduleBizEtHtml,
      @NonNull EditText moduleBizEtPhone, @NonNull TextView moduleBizTvClientId,
      @NonNull TextView moduleBizTvHeader, @NonNull TextView moduleBizTvUniqueId,
      @NonNull RadioButton onlineEnv, @NonNull RadioButton preEnv, @NonNull RadioButton testEnv,
      @NonNull RadioButton unHoleModel) {
    this.rootView = rootView;
    this.customEnv = customEnv;
    this.customHostView = customHostView;
    this.customPassportView = customPassportView;
    this.debugAppletRenderStyleSwitch = debugAppletRenderStyleSwitch;
    this.debugOpenHttps = debugOpenHttps;
    this.debugRestart = debugRestart;
    this.debugSwitchEnv = debugSwitchEnv;
    this.devEnv = devEnv;
    this.holeModel = holeModel;
    this.moduleBizBtnClearCity = moduleBizBtnClearCity;
    this.moduleBizBtnClearPhone = moduleBizBtnClearPhone;
    this.moduleBizBtnCopyClientId = moduleBizBtnCopyClientId;
    this.moduleBizBtnCopyHeader = moduleBizBtnCopyHeader;
    this.moduleBizBtnCopyUniqueId = moduleBizBtnCopyUniqueId;
    this.moduleBizBtnHtml = moduleBizBtnHtml;
    this.moduleBizBtnSetCity = moduleBizBtnSetCity;
    this.moduleBizBtnSetPhone = moduleBizBtnSetPhone;
    this.moduleBizBtnUploadErrorLog = moduleBizBtnUploadErrorLog;
    this.moduleBizEtCustomCity = moduleBizEtCustomCity;
    this.moduleBizEtHtml = moduleBizEtHtml;
    this.moduleBizEtPhone = moduleBizEtPhone;
    this.moduleBizTvClientId = moduleBizTvClientId;
    this.moduleBizTvHeader = moduleBizTvHeader;
    this.moduleBizTvUniqueId = moduleBizTvUniqueId;
    this.onlineEnv = onlineEnv;
    this.preEnv = preEnv;
    this.testEnv = testEnv;
    this.unHoleModel = unHoleModel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView the binding was built on; a caller that inflated without
    // attaching must add this view to a parent itself.
    return rootView;
  }

  @NonNull
  public static ModuleBizActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root's layout attributes are not turned
    // into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies LayoutParams; false keeps the inflater from attaching, and
    // addView below does it instead when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.module_biz_activity_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on both paths, attached or not, so the id checks always follow inflation.
    return bind(root);
  }

  @NonNull
  public static ModuleBizActivityDebugBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block; the locals found so far go out of scope,
    // and only id, declared above it, carries the failing resource to the error path.
    missingId: {
      // Lookups run in alphabetical id order, so with custom_env and test_env both absent the
      // chain stops at custom_env and reports that name; later views are never searched.
      id = R.id.custom_env;
      RadioButton customEnv = ViewBindings.findChildViewById(rootView, id);
      if (customEnv == null) {
        break missingId;
      }

      id = R.id.custom_host_view;
      EditText customHostView = ViewBindings.findChildViewById(rootView, id);
      if (customHostView == null) {
        break missingId;
      }

      id = R.id.custom_passport_view;
      EditText customPassportView = ViewBindings.findChildViewById(rootView, id);
      if (customPassportView == null) {
        break missingId;
      }

      id = R.id.debug_applet_render_style_switch;
      RadioGroup debugAppletRenderStyleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (debugAppletRenderStyleSwitch == null) {
        break missingId;
      }

      id = R.id.debug_open_https;
      // The generic lookup casts to the declared type, so an id bound to a view of another class
      // throws ClassCastException rather than the missing-view message.
      Switch debugOpenHttps = ViewBindings.findChildViewById(rootView, id);
      if (debugOpenHttps == null) {
        break missingId;
      }

      id = R.id.debug_restart;
      TextView debugRestart = ViewBindings.findChildViewById(rootView, id);
      if (debugRestart == null) {
        break missingId;
      }

      id = R.id.debug_switch_env;
      RadioGroup debugSwitchEnv = ViewBindings.findChildViewById(rootView, id);
      if (debugSwitchEnv == null) {
        break missingId;
      }

      id = R.id.dev_env;
      RadioButton devEnv = ViewBindings.findChildViewById(rootView, id);
      if (devEnv == null) {
        break missingId;
      }

      id = R.id.hole_model;
      RadioButton holeModel = ViewBindings.findChildViewById(rootView, id);
      if (holeModel == null) {
        break missingId;
      }

      id = R.id.module_biz_btn_clear_city;
      TextView moduleBizBtnClearCity = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizBtnClearCity == null) {
        break missingId;
      }

      id = R.id.module_biz_btn_clear_phone;
      TextView moduleBizBtnClearPhone = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizBtnClearPhone == null) {
        break missingId;
      }

      id = R.id.module_biz_btn_copy_client_id;
      TextView moduleBizBtnCopyClientId = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizBtnCopyClientId == null) {
        break missingId;
      }

      id = R.id.module_biz_btn_copy_header;
      TextView moduleBizBtnCopyHeader = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizBtnCopyHeader == null) {
        break missingId;
      }

      id = R.id.module_biz_btn_copy_unique_id;
      TextView moduleBizBtnCopyUniqueId = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizBtnCopyUniqueId == null) {
        break missingId;
      }

      id = R.id.module_biz_btn_html;
      TextView moduleBizBtnHtml = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizBtnHtml == null) {
        break missingId;
      }

      id = R.id.module_biz_btn_set_city;
      TextView moduleBizBtnSetCity = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizBtnSetCity == null) {
        break missingId;
      }

      id = R.id.module_biz_btn_set_phone;
      TextView moduleBizBtnSetPhone = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizBtnSetPhone == null) {
        break missingId;
      }

      // Every lookup starts from the same rootView, so each id must be unique within this layout
      // for its field to get the intended view; with duplicates, whichever the search reaches
      // first is used.
      id = R.id.module_biz_btn_upload_error_log;
      TextView moduleBizBtnUploadErrorLog = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizBtnUploadErrorLog == null) {
        break missingId;
      }

      id = R.id.module_biz_et_custom_city;
      EditText moduleBizEtCustomCity = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizEtCustomCity == null) {
        break missingId;
      }

      id = R.id.module_biz_et_html;
      EditText moduleBizEtHtml = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizEtHtml == null) {
        break missingId;
      }

      id = R.id.module_biz_et_phone;
      EditText moduleBizEtPhone = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizEtPhone == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_client_id;
      TextView moduleBizTvClientId = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvClientId == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_header;
      TextView moduleBizTvHeader = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvHeader == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_unique_id;
      TextView moduleBizTvUniqueId = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvUniqueId == null) {
        break missingId;
      }

      id = R.id.online_env;
      RadioButton onlineEnv = ViewBindings.findChildViewById(rootView, id);
      if (onlineEnv == null) {
        break missingId;
      }

      id = R.id.pre_env;
      RadioButton preEnv = ViewBindings.findChildViewById(rootView, id);
      if (preEnv == null) {
        break missingId;
      }

      id = R.id.test_env;
      RadioButton testEnv = ViewBindings.findChildViewById(rootView, id);
      if (testEnv == null) {
        break missingId;
      }

      id = R.id.un_hole_model;
      RadioButton unHoleModel = ViewBindings.findChildViewById(rootView, id);
      if (unHoleModel == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ScrollView; any other root type fails
      // with ClassCastException here, after all children were found.
      return new ModuleBizActivityDebugBinding((ScrollView) rootView, customEnv, customHostView,
          customPassportView, debugAppletRenderStyleSwitch, debugOpenHttps, debugRestart,
          debugSwitchEnv, devEnv, holeModel, moduleBizBtnClearCity, moduleBizBtnClearPhone,
          moduleBizBtnCopyClientId, moduleBizBtnCopyHeader, moduleBizBtnCopyUniqueId,
          moduleBizBtnHtml, moduleBizBtnSetCity, moduleBizBtnSetPhone, moduleBizBtnUploadErrorLog,
          moduleBizEtCustomCity, moduleBizEtHtml, moduleBizEtPhone, moduleBizTvClientId,
          moduleBizTvHeader, moduleBizTvUniqueId, onlineEnv, preEnv, testEnv, unHoleModel);
    }
    // getResourceName renders id as package:type/entry, for example ending in id/pre_env when that
    // view was the first missing. It throws Resources.NotFoundException for an unknown id, which
    // cannot happen here since id always holds an R.id constant.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is raised instead of returning a partial binding, which keeps the non-null
    // guarantee on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
