/*
 * Holds the identity data used to start face recognition and turns the page's display values into
 * the JSON the page renders. Only chooseTypeVisible affects that output, as chooseType 1 or 0. The
 * identity fields stay out of it, and the labels and avatar are fixed.
 */
package com.alibaba.gov.android.login.page.selectType;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.login.ILoginState;

public class SelectTypeState implements ILoginState {
    public String idCard;
    public String userName;
    public String bizKey;
    public String publicKey;
    public boolean chooseTypeVisible;

    public SelectTypeState(String idCard, String userName, String bizKey, String publicKey, boolean chooseTypeVisible) {
        this.idCard = idCard;
        this.userName = userName;
        this.bizKey = bizKey;
        this.publicKey = publicKey;
        this.chooseTypeVisible = chooseTypeVisible;
    }

    @Override
    public JSON toJSParserJSON() {
        JSONObject stateJson = new JSONObject();
        //loginTypeData
        JSONObject loginTypeData = new JSONObject();
        // The nested object is added before it is filled; the map holds a reference to it, so the
        // later puts still appear under loginTypeData.
        stateJson.put("loginTypeData", loginTypeData);

        // text_id is always sent as an empty string, whatever idCard holds.
        loginTypeData.put("text_id", "");
        loginTypeData.put("text1", "刷脸认证");
        loginTypeData.put("text2", "换个方式认证");
        loginTypeData.put("default_avator", "https://gw.alicdn.com/tfs/TB1Xwh2lODsXe8jSZR0XXXK6FXa-200-200.png");
        loginTypeData.put("chooseType", chooseTypeVisible ? 1 : 0);

        return stateJson;
    }
}
