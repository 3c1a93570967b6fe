/*
 * Shows a form for a consignee name, phone number and address, fills it from
 * QueryReceiveAddressTask, and lets the user save or delete the entry through
 * UpdateReceiveAddressTask. onCreate finds the views, attaches listeners, then starts the load, so
 * the views exist before anything touches them. The saved* fields hold the values last loaded or
 * saved. Text watchers check each input against its limit and compare the inputs with those fields
 * to enable the save button and the toolbar's right text. Each network callback checks that the
 * activity is still alive before it touches views.
 */
package cn.com.jalvimex.me.activity.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.ReceiveAddressBean;
import cn.com.jalvimex.biz.core.nav.MakeLogin;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.QueryReceiveAddressTask;
import cn.com.jalvimex.biz.core.utils.EncryptUtil;
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.task.UpdateReceiveAddressTask;

import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.ui.dialog.ZBDialog;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.core.ui.widget.CommonToolbar;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIExtKt;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;

import kotlin.Unit;

public class ReceiveAddressActivity extends LifecycleActivity implements View.OnClickListener, MakeLogin {
    public EditText consigneeInput;
    public EditText phoneInput;
    public EditText addressInput;
    public TextView consigneeTip;
    public TextView phoneTip;
    public TextView addressTip;
    public TextView saveButton;
    public CommonToolbar toolbar;

    public CommonLoadPlaceholder loadPlaceholder;

    /**
     * Values last loaded from or saved to the server. Each stays null until a non-empty value
     * arrives and becomes null again in resetForm. isSaveReady compares the inputs with them to
     * detect edits, and hasContent counts them as content.
     */
    public String savedConsignee;
    public String savedPhone;
    public String savedAddress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_me_activity_receive_address);
        initView();
        initListener();
        // Runs after initListener so that the setText calls in the load callback fire the
        // watchers, which then set the tips and both buttons for the loaded text.
        loadAddress();
    }

    private void loadAddress() {
        // The placeholder stays in its loading state until the callback either hides it or
        // switches it to the error state.
        loadPlaceholder.showLoading();
        new QueryReceiveAddressTask(new APIExpandCallBack<ReceiveAddressBean>() {
            @Override
            public void onSuccess(ReceiveAddressBean data) {
                if (!UIExtKt.isAlive(ReceiveAddressActivity.this)) return;
                loadPlaceholder.hide();
                // The save button and the right toolbar text appear only after a successful load,
                // even when the response holds no stored address.
                saveButton.setVisibility(View.VISIBLE);
                toolbar.setRightText("删除");
                // Each field is filled only when its server value is non-empty. Empty values leave
                // both the input and its saved field untouched. Every setText triggers that
                // field's watcher.
                if (data != null && data.getDelivery() != null) {
                    if (!TextUtils.isEmpty(data.getDelivery().getDelivery_user_name())) {
                        consigneeInput.setText(data.getDelivery().getDelivery_user_name());
                        savedConsignee = data.getDelivery().getDelivery_user_name();
                    }
                    if (!TextUtils.isEmpty(data.getDelivery().getDelivery_phone_number())) {
                        savedPhone = data.getDelivery().getDelivery_phone_number();
                        phoneInput.setText(data.getDelivery().getDelivery_phone_number());
                    }
                    if (!TextUtils.isEmpty(data.getDelivery().getDelivery_address())) {
                        savedAddress = data.getDelivery().getDelivery_address();
                        addressInput.setText(data.getDelivery().getDelivery_address());
                    }
                }
            }

            @Override
            public void onError(int errorCode, @Nullable String reason) {
                super.onError(errorCode, reason);
                if (!UIExtKt.isAlive(ReceiveAddressActivity.this)) return;
                // From the error state, the retry click runs onRetryClick, which starts
                // loadAddress again.
                loadPlaceholder.showError();
            }
        }).exe();
    }

    private void initView() {
        loadPlaceholder = findViewById(R.id.load_placeholder);
        consigneeInput = findViewById(R.id.module_me_consignee_input);
        phoneInput = findViewById(R.id.module_me_phone_num_input);
        addressInput = findViewById(R.id.module_me_receive_address_input);
        consigneeTip = findViewById(R.id.module_me_consignee_input_tip);
        phoneTip = findViewById(R.id.module_me_phone_num_input_tip);
        addressTip = findViewById(R.id.module_me_receive_address_input_tip);
        saveButton = findViewById(R.id.module_me_receive_address_save);
        toolbar = findViewById(R.id.tool_bar);
    }

    private void initListener() {
        consigneeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(@Nullable Editable s) {
                // The limit is measured on trimmed text. For example, 26 non-space characters show
                // the tip and mark the input selected, and the visible tip then makes isSaveReady
                // false.
                if (s != null && s.toString().trim().length() > 25) {
                    consigneeTip.setVisibility(View.VISIBLE);
                    consigneeInput.setSelected(true);
                } else {
                    consigneeTip.setVisibility(View.GONE);
                    consigneeInput.setSelected(false);
                }
                // Both buttons are recomputed after every edit, so the edit's effect on the tips
                // is already applied when isSaveReady reads their visibility.
                saveButton.setEnabled(isSaveReady());
                toolbar.setRightTextEnable(hasContent());
            }
        });

        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(@Nullable Editable s) {
                // The phone number must be exactly 11 trimmed characters, and only the length is
                // checked. An empty field has length 0, so clearing the phone input shows the tip
                // and blocks saving.
                if (s != null && s.toString().trim().length() != 11) {
                    phoneTip.setVisibility(View.VISIBLE);
                    phoneInput.setSelected(true);
                } else {
                    phoneTip.setVisibility(View.GONE);
                    phoneInput.setSelected(false);
                }
                saveButton.setEnabled(isSaveReady());
                toolbar.setRightTextEnable(hasContent());
            }
        });

        addressInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(@Nullable Editable s) {
                // The address limit is 100 trimmed characters. At 101 the tip is shown and saving
                // is blocked.
                if (s != null && s.toString().trim().length() > 100) {
                    addressTip.setVisibility(View.VISIBLE);
                    addressInput.setSelected(true);
                } else {
                    addressTip.setVisibility(View.GONE);
                    addressInput.setSelected(false);
                }
                saveButton.setEnabled(isSaveReady());
                toolbar.setRightTextEnable(hasContent());
            }
        });

        saveButton.setOnClickListener(this);
        // The toolbar and placeholder take callbacks that return Unit, so these handlers return
        // Unit.INSTANCE instead of void.
        toolbar.setOnRightTextClickListener(this::onRightTextClick);
        loadPlaceholder.setOnRetryClickListener(this::onRetryClick);
    }

    private Unit onRightTextClick() {
        confirmDelete();
        return Unit.INSTANCE;
    }

    public final Unit onRetryClick() {
        loadAddress();
        return Unit.INSTANCE;
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickTracker reports as fast clicks are ignored before anything is read or
        // sent.
        if (ClickTracker.isFastClick()) return;
        if (saveButton == v) {
            // The values are trimmed once here. The same strings are sent and, on success, stored
            // as the saved values.
            final String consignee = consigneeInput.getText().toString().trim();
            final String phone = phoneInput.getText().toString().trim();
            final String address = addressInput.getText().toString().trim();
            // Phone number and address are sent encrypted
            new UpdateReceiveAddressTask(new APIExpandCallBack<Void>() {
                @Override
                public void onSuccess(Void data) {
                    if (!UIExtKt.isAlive(ReceiveAddressActivity.this)) return;
                    ZBToast.showShort(ReceiveAddressActivity.this, "保存成功");
                    // After success the saved values match the inputs, so save stays disabled
                    // until another edit. The right text is enabled because a stored address now
                    // exists.
                    savedConsignee = consignee;
                    savedPhone = phone;
                    savedAddress = address;
                    toolbar.setRightTextEnable(true);
                    saveButton.setEnabled(false);
                }

                @Override
                public void onError(int errorCode, String reason) {
                    super.onError(errorCode, reason);
                    if (!UIExtKt.isAlive(ReceiveAddressActivity.this)) return;
                    ZBToast.showShort(ReceiveAddressActivity.this, reason);
                }
            }).exe(consignee, EncryptUtil.encrypt("ENCRYPT_KEY_PLACEHOLDER", phone), EncryptUtil.encrypt("ENCRYPT_KEY_PLACEHOLDER", address));
        }
    }

    public final void confirmDelete() {
        // The left button runs onCancelClick, which does nothing. The right button runs the delete
        // flow below.
        new ZBDialog.Builder(this)
                .setMessage("确认删除该地址？")
                .setLeftText("取消")
                .setLeftClickListener(ReceiveAddressActivity::onCancelClick)
                .setRightText("删除")
                .setRightTextColor(getColor(R.color.color_d82121))
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If no consignee was ever loaded or saved, nothing is sent. The form is
                        // only cleared locally. This check looks at savedConsignee alone.
                        if (TextUtils.isEmpty(savedConsignee)) {
                            resetForm();
                            return;
                        }
                        // The loading dialog covers the delete request, and both callbacks dismiss
                        // it after their alive check.
                        LoadingDialogUtils.newInstance().showLoading(ReceiveAddressActivity.this);
                        // For a delete the task is run with no arguments, unlike the
                        // three-argument save call.
                        new UpdateReceiveAddressTask(new APIExpandCallBack<Void>() {
                            @Override
                            public void onSuccess(Void data) {
                                if (!UIExtKt.isAlive(ReceiveAddressActivity.this)) return;
                                LoadingDialogUtils.newInstance().dismissLoadingDialog();
                                ZBToast.showShort(ReceiveAddressActivity.this, "删除成功");
                                resetForm();
                            }

                            @Override
                            public void onError(int errorCode, String reason) {
                                super.onError(errorCode, reason);
                                if (!UIExtKt.isAlive(ReceiveAddressActivity.this)) return;
                                LoadingDialogUtils.newInstance().dismissLoadingDialog();
                                ZBToast.showShort(ReceiveAddressActivity.this, reason);
                            }
                        }).exe();
                    }
                }).create().show();
    }

    private void resetForm() {
        // The saved values are cleared first so that the watchers fired by setText(null) see no
        // saved content. The tips and buttons are then set explicitly afterwards. This overrides
        // what the watchers did, for example the phone tip they show for the now-empty phone
        // field.
        savedConsignee = null;
        savedPhone = null;
        savedAddress = null;
        consigneeInput.setText(null);
        phoneInput.setText(null);
        addressInput.setText(null);
        consigneeInput.setSelected(false);
        phoneInput.setSelected(false);
        addressInput.setSelected(false);
        consigneeTip.setVisibility(View.GONE);
        phoneTip.setVisibility(View.GONE);
        addressTip.setVisibility(View.GONE);
        toolbar.setRightTextEnable(false);
        saveButton.setEnabled(false);
    }

    public static void onCancelClick(View v) {
    }

    /**
     * Returns true when any input holds non-blank text or any saved value is non-empty. It drives
     * the enabled state of the right toolbar text. After resetForm, all six checks are empty, so
     * the result is false.
     */
    public final boolean hasContent() {
        return !consigneeInput.getText().toString().trim().isEmpty() ||
                !phoneInput.getText().toString().trim().isEmpty() ||
                !addressInput.getText().toString().trim().isEmpty() ||
                !TextUtils.isEmpty(savedConsignee) ||
                !TextUtils.isEmpty(savedPhone) ||
                !TextUtils.isEmpty(savedAddress);
    }

    public final boolean isSaveReady() {
        // Saving needs three things: no tip shown, all three inputs non-blank, and at least one
        // input differing from its saved value. For example, with the loaded values untouched the
        // last clause is false and save stays disabled. Changing one character of the address
        // makes it true.
        return consigneeTip.getVisibility() == View.GONE &&
                phoneTip.getVisibility() == View.GONE &&
                addressTip.getVisibility() == View.GONE &&
                !consigneeInput.getText().toString().trim().isEmpty() &&
                !phoneInput.getText().toString().trim().isEmpty() &&
                !addressInput.getText().toString().trim().isEmpty() &&
                (!TextUtils.equals(consigneeInput.getText().toString(), savedConsignee) ||
                        !TextUtils.equals(phoneInput.getText().toString(), savedPhone) ||
                        !TextUtils.equals(addressInput.getText().toString(), savedAddress));
    }

}
