/*
 * Opens the login-type selection page and builds its presenter from a jsonParam intent extra.
 * getSelectTypeUrl produces the matching address, URL-encoding the JSON so it survives as a single
 * query value. createPresenter reads that value back from the extras and falls back to an object
 * holding only an empty supportTypes array.
 */
package com.alibaba.gov.android.login.page.selectType;

import android.os.BaseBundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.login.page.base.BaseLoginActivity;
import com.alibaba.gov.android.login.page.base.BaseLoginPresenter;

import java.net.URLEncoder;

public class SelectTypeActivity extends BaseLoginActivity {

    public static String getSelectTypeUrl(JSONObject params) {
        if (params == null) {
            return "epgov://login/type";
        }
        // URLEncoder.encode without a charset argument uses the platform's default encoding.
        return "epgov://login/type?jsonParam=" + URLEncoder.encode(params.toJSONString());
    }

    @Override
    public BaseLoginPresenter<?> createPresenter() {
        BaseBundle bundle = getIntent().getExtras();
        String jsonParamString = null;
        if (bundle != null) {
            jsonParamString = bundle.getString("jsonParam");
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("supportTypes", new JSONArray());
        try {
            // A missing, empty or unparsable jsonParam leaves jsonObject without identity params
            // and with no support types. A parse error is only printed.
            if (!TextUtils.isEmpty(jsonParamString)) {
                // A parsed object replaces the default completely, so supportTypes then exists
                // only if the payload itself carries it.
                jsonObject = JSON.parseObject(jsonParamString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new SelectTypePresenter(this, jsonObject);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
