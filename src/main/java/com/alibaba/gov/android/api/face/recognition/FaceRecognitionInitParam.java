/*
 * Mutable parameter bag for starting face recognition, holding name, ID number, ID type, token and
 * an extra map, with no checks.
 */
package com.alibaba.gov.android.api.face.recognition;

import java.util.Map;

public class FaceRecognitionInitParam {

    /**
     * The only ID type constant defined here; setIdType accepts any string.
     */
    public final static String TYPE_ID_CARD = "1";

    private String mName;
    private String mIdCard;
    private String mIdType;
    private String mToken;

    /**
     * Stored and returned as the same map reference, not a copy.
     */
    private Map<String, Object> mExtraParam;

    public Map<String, Object> getExtraParam() {
        return mExtraParam;
    }

    public String getIdCard() {
        return mIdCard;
    }

    public String getIdType() {
        return mIdType;
    }

    public String getName() {
        return mName;
    }

    public String getToken() {
        return mToken;
    }

    public void setExtraParam(Map<String, Object> extraParam) {
        this.mExtraParam = extraParam;
    }

    public void setIdCard(String idCard) {
        this.mIdCard = idCard;
    }

    public void setIdType(String idType) {
        this.mIdType = idType;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setToken(String token) {
        this.mToken = token;
    }
}
