package com.syvonix.lib.applet.interfaces;

import android.content.Intent;

import com.syvonix.lib.applet.model.Event;

import org.json.JSONObject;

/**
 * Reply channel of one mini-program API call: the API answers exactly once through onSuccess,
 * onFail or onCancel, and may start an activity on the applet's page on the way.
 */
public interface ICallback {

    void onSuccess(JSONObject data);

    void onFail(JSONObject data);

    void onFail();

    void onCancel(JSONObject data);

    void onCancel();

    void startActivity(Intent intent);

    void startActivityForResult(Intent intent, int requestCode);

    Event getEvent();
}
