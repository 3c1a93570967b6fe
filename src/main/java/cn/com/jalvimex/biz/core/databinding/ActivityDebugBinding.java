/*
 * Binds the views of the activity_debug layout to typed fields, so code can reach them without its
 * own findViewById calls. The static inflate methods create the layout and hand its root to bind.
 * bind looks up each required view id in turn and either builds an immutable holder or throws,
 * naming the first id it could not find. The root must be a ScrollView; the other views are the
 * screen's radio buttons, radio group, text fields, switch, buttons and labels.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.biz.core.R;

/**
 * Immutable holder: every field is set once in the constructor and is non-null, because bind
 * refuses to construct the object while any view is missing.
 */
public final class ActivityDebugBinding implements ViewBinding {
  /**
   * The inflated layout root, kept private and exposed only through getRoot as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RadioButton betaEnv;

  @NonNull
  public final RadioButton betaEnvB;

  @NonNull
  public final RadioButton customEnv;

  @NonNull
  public final EditText customHostView;

  @NonNull
  public final EditText customPassportView;

  @NonNull
  public final Switch debugOpenHttps;

  @NonNull
  public final Button debugRestart;

  @NonNull
  public final RadioGroup debugSwitchEnv;

  @NonNull
  public final RadioButton devEnv;

  @NonNull
  public final Button moduleBizBtnClearCity;

  @NonNull
  public final Button moduleBizBtnCopyClientId;

  @NonNull
  public final Button moduleBizBtnCopyHeader;

  @NonNull
  public final Button moduleBizBtnCopyUniqueId;

  @NonNull
  public final Button moduleBizBtnSetCity;

  @NonNull
  public final Button moduleBizBtnUploadErrorLog;

  @NonNull
  public final EditText moduleBizEtCustomCity;

  @NonNull
  public final TextView moduleBizTvClientId;

  @NonNull
  public final TextView moduleBizTvHeader;

  @NonNull
  public final TextView moduleBizTvUniqueId;

  @NonNull
  public final RadioButton onlineEnv;

  @NonNull
  public final RadioButton testEnv;

  @NonNull
  public final RadioButton testEnvB;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityDebugBinding(@NonNull ScrollView rootView, @NonNull RadioButton betaEnv,
      @NonNull RadioButton betaEnvB, @NonNull RadioButton customEnv,
      @NonNull EditText customHostView, @NonNull EditText customPassportView,
      @NonNull Switch debugOpenHttps, @NonNull Button debugRestart,
      @NonNull RadioGroup debugSwitchEnv, @NonNull RadioButton devEnv,
      @NonNull Button moduleBizBtnClearCity, @NonNull Button moduleBizBtnCopyClientId,
      @NonNull Button moduleBizBtnCopyHeader, @NonNull Button moduleBizBtnCopyUniqueId,
      @NonNull Button moduleBizBtnSetCity, @NonNull Button moduleBizBtnUploadErrorLog,
      @NonNull EditText moduleBizEtCustomCity, @NonNull TextView moduleBizTvClientId,
      @NonNull TextView moduleBizTvHeader, @NonNull TextView moduleBizTvUniqueId,
      @NonNull RadioButton onlineEnv, @NonNull RadioButton testEnv, @NonNull RadioButton testEnvB) {
    this.rootView = rootView;
    this.betaEnv = betaEnv;
    this.betaEnvB = betaEnvB;
    this.customEnv = customEnv;
    this.customHostView = customHostView;
    this.customPassportView = customPassportView;
    this.debugOpenHttps = debugOpenHttps;
    this.debugRestart = debugRestart;
    this.debugSwitchEnv = debugSwitchEnv;
    this.devEnv = devEnv;
    this.moduleBizBtnClearCity = moduleBizBtnClearCity;
    this.moduleBizBtnCopyClientId = moduleBizBtnCopyClientId;
    this.moduleBizBtnCopyHeader = moduleBizBtnCopyHeader;
    this.moduleBizBtnCopyUniqueId = moduleBizBtnCopyUniqueId;
    this.moduleBizBtnSetCity = moduleBizBtnSetCity;
    this.moduleBizBtnUploadErrorLog = moduleBizBtnUploadErrorLog;
    this.moduleBizEtCustomCity = moduleBizEtCustomCity;
    this.moduleBizTvClientId = moduleBizTvClientId;
    this.moduleBizTvHeader = moduleBizTvHeader;
    this.moduleBizTvUniqueId = moduleBizTvUniqueId;
    this.onlineEnv = onlineEnv;
    this.testEnv = testEnv;
    this.testEnvB = testEnvB;
  }

  /**
   * Returns the same root that was passed to bind, typed as ScrollView rather than plain View.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the root gets no layout params from a
   * container; the caller adds it to a view hierarchy itself.
   */
  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is used directly in addView.
   */
  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // is false here and the attach is done below, so bind receives the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required ids one at a time in a fixed order and stops at the first one findViewById
   * cannot find under rootView; the casts assume each id maps to the expected widget type.
   */
  @NonNull
  public static ActivityDebugBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it names the view that was missing.
    int id;
    // Labeled block: break missingId jumps to the error code after the block, skipping the
    // constructor call; the only normal exit is the return at its end.
    missingId: {
      id = R.id.beta_env;
      // findViewById searches rootView and its descendants, so a view with this id anywhere in the
      // tree is accepted.
      RadioButton betaEnv = (RadioButton) rootView.findViewById(id);
      if (betaEnv == null) {
        break missingId;
      }

      id = R.id.beta_env_b;
      RadioButton betaEnvB = (RadioButton) rootView.findViewById(id);
      if (betaEnvB == null) {
        break missingId;
      }

      id = R.id.custom_env;
      RadioButton customEnv = (RadioButton) rootView.findViewById(id);
      if (customEnv == null) {
        break missingId;
      }

      id = R.id.custom_host_view;
      EditText customHostView = (EditText) rootView.findViewById(id);
      if (customHostView == null) {
        break missingId;
      }

      id = R.id.custom_passport_view;
      EditText customPassportView = (EditText) rootView.findViewById(id);
      if (customPassportView == null) {
        break missingId;
      }

      id = R.id.debug_open_https;
      Switch debugOpenHttps = (Switch) rootView.findViewById(id);
      if (debugOpenHttps == null) {
        break missingId;
      }

      id = R.id.debug_restart;
      Button debugRestart = (Button) rootView.findViewById(id);
      if (debugRestart == null) {
        break missingId;
      }

      id = R.id.debug_switch_env;
      RadioGroup debugSwitchEnv = (RadioGroup) rootView.findViewById(id);
      if (debugSwitchEnv == null) {
        break missingId;
      }

      id = R.id.dev_env;
      RadioButton devEnv = (RadioButton) rootView.findViewById(id);
      if (devEnv == null) {
        break missingId;
      }

      id = R.id.module_biz_btn_clear_city;
      Button moduleBizBtnClearCity = (Button) rootView.findViewById(id);
      if (moduleBizBtnClearCity == null) {
        break missingId;
      }

      id = R.id.module_biz_btn_copy_client_id;
      Button moduleBizBtnCopyClientId = (Button) rootView.findViewById(id);
      if (moduleBizBtnCopyClientId == null) {
        break missingId;
      }

      id = R.id.module_biz_btn_copy_header;
      Button moduleBizBtnCopyHeader = (Button) rootView.findViewById(id);
      if (moduleBizBtnCopyHeader == null) {
        break missingId;
      }

      id = R.id.module_biz_btn_copy_unique_id;
      Button moduleBizBtnCopyUniqueId = (Button) rootView.findViewById(id);
      if (moduleBizBtnCopyUniqueId == null) {
        break missingId;
      }

      id = R.id.module_biz_btn_set_city;
      Button moduleBizBtnSetCity = (Button) rootView.findViewById(id);
      if (moduleBizBtnSetCity == null) {
        break missingId;
      }

      id = R.id.module_biz_btn_upload_error_log;
      Button moduleBizBtnUploadErrorLog = (Button) rootView.findViewById(id);
      if (moduleBizBtnUploadErrorLog == null) {
        break missingId;
      }

      id = R.id.module_biz_et_custom_city;
      EditText moduleBizEtCustomCity = (EditText) rootView.findViewById(id);
      if (moduleBizEtCustomCity == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_client_id;
      TextView moduleBizTvClientId = (TextView) rootView.findViewById(id);
      if (moduleBizTvClientId == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_header;
      TextView moduleBizTvHeader = (TextView) rootView.findViewById(id);
      if (moduleBizTvHeader == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_unique_id;
      TextView moduleBizTvUniqueId = (TextView) rootView.findViewById(id);
      if (moduleBizTvUniqueId == null) {
        break missingId;
      }

      id = R.id.online_env;
      RadioButton onlineEnv = (RadioButton) rootView.findViewById(id);
      if (onlineEnv == null) {
        break missingId;
      }

      id = R.id.test_env;
      RadioButton testEnv = (RadioButton) rootView.findViewById(id);
      if (testEnv == null) {
        break missingId;
      }

      id = R.id.test_env_b;
      RadioButton testEnvB = (RadioButton) rootView.findViewById(id);
      if (testEnvB == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeeded; casting rootView to ScrollView throws
      // ClassCastException if bind is given a view of another type.
      return new ActivityDebugBinding((ScrollView) rootView, betaEnv, betaEnvB, customEnv,
          customHostView, customPassportView, debugOpenHttps, debugRestart, debugSwitchEnv, devEnv,
          moduleBizBtnClearCity, moduleBizBtnCopyClientId, moduleBizBtnCopyHeader,
          moduleBizBtnCopyUniqueId, moduleBizBtnSetCity, moduleBizBtnUploadErrorLog,
          moduleBizEtCustomCity, moduleBizTvClientId, moduleBizTvHeader, moduleBizTvUniqueId,
          onlineEnv, testEnv, testEnvB);
    }
    // Turns the numeric id into its resource name, so the exception message names the layout id,
    // such as the one for debug_restart, instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is treated as a programming error and surfaces as NullPointerException, not
    // as a null return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
