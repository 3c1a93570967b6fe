package com.alibaba.gov.android.login;

import com.alibaba.fastjson.JSON;

/**
 * The state of a login page, as its template reads it (SelectTypeState).
 */
public interface ILoginState {

    JSON toJSParserJSON();
}
