/*
 * Shows an alert with a text field and returns the tapped button index along with the typed text.
 * Optional fields are read through JsonTools with fallbacks, and the input field is inflated from
 * alertext_form and configured by inputType. The field is attached to the built AlertView before
 * it is shown. The result is sent from the click listener after execute has returned.
 */
package com.alibaba.jupiter.plugin.impl.ui;

import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.jupiter.plugin.R;
import com.alibaba.jupiter.plugin.tools.JsonTools;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;

/**
 * 带文本输入框的对话框
 */
public class PromptPlugin extends EGApiPlugin {


    @Override
    public void execute(JSONObject parameter, final IJSCallback callback) {
        try {
            String message = parameter.getString("message");
            String title = parameter.getString("title");
            // The fallbacks passed are an empty placeholder, text input, and 取消 and 确定 as the
            // button labels.
            String placeholder = JsonTools.getStringValue(parameter,"placeholder","");
            String inputType = JsonTools.getStringValue(parameter,"inputType","text");
            String cancelButton = JsonTools.getStringValue(parameter,"cancelButton","取消");
            String confirmButton = JsonTools.getStringValue(parameter,"confirmButton","确定");
            // Inflated without a parent, because the view is attached to the alert later through
            // addExtView.
            ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.alertext_form,null);
            final EditText editText = viewGroup.findViewById(R.id.etName);
            editText.setHint(placeholder);
            // Only text, number and password are accepted; any other value fails before a dialog
            // is built.
            switch (inputType){
                case "text":
                    editText.setInputType(InputType.TYPE_CLASS_TEXT);
                    break;
                case "number":
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    // Limits typed characters to digits and a dot, so a value such as 12.5 can be
                    // entered; the key listener is set after the input type.
                    editText.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
                    break;
                case "password":
                    // Password keeps the default input type and only masks the characters shown.
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    break;
                default:
                    // The return leaves execute without showing anything, and this failure carries
                    // no numeric code.
                    callback.onFailure("inputType 参数格式错误");
                    return;
            }
            AlertView alert = new AlertView.Builder().setContext(mContext)
                    .setTitle(title)
                    .setMessage(message)
                    .setStyle(AlertView.Style.Alert)
                    .setOthers(new String[] { cancelButton, confirmButton })
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            JSONObject data = new JSONObject();
                            data.put("buttonIndex",position);
                            // The text is read at tap time, so it holds whatever the user typed;
                            // editText is final so the listener can reach it.
                            data.put("value",editText.getText().toString());
                            callback.onSuccess(data);
                        }
                    }).build();
            // The input view has to be added after build and before show.
            alert.addExtView(viewGroup);
            alert.show();
        }catch (Exception e){
            e.printStackTrace();
            callback.onFailure(1,e.getMessage());
        }
    }
}
