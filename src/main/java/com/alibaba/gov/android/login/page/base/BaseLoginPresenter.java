/*
 * Base presenter for a login page that keeps the hosting activity, the page scheme and a default
 * state, and turns a state into rendered page data. setState runs the state's parser JSON through
 * an EPPBKitParser built from the page config's templateUrl. On success it calls renderData and
 * then the viewReady hook. The login service is looked up once, shared by all instances, and used
 * for navigation.
 */
package com.alibaba.gov.android.login.page.base;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.login.ILoginService;
import com.alibaba.gov.android.api.tesseractpage.TransformEvent;
import com.alibaba.gov.android.eppbkit.EPPBKitBasePresenter;
import com.alibaba.gov.android.eppbkit.EPPBKitParser;
import com.alibaba.gov.android.eppbkit.IEPPBKitParseCallback;
import com.alibaba.gov.android.login.ILoginState;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class BaseLoginPresenter<STATE extends ILoginState> extends EPPBKitBasePresenter {

    protected BaseLoginActivity mActivity;
    protected String pageScheme;
    /**
     * Because the field is static, the lookup happens once when the class is initialised and every
     * presenter shares the result.
     */
    protected static ILoginService loginService = (ILoginService) ServiceManager.getInstance()
        .getService(ILoginService.class.getName());
    protected STATE state;

    public BaseLoginPresenter(BaseLoginActivity activity, String pageScheme, STATE state) {
        super(activity);
        this.mActivity = activity;
        this.pageScheme = pageScheme;
        this.state = state;
        this.init(loginService);
    }

    @Override
    public void initEvents() {
    }


    @Override
    public boolean onLoadMore() {
        return false;
    }

    @Override
    public boolean onRefresh() {
        return false;
    }

    @Override
    public String pageScheme() {
        return pageScheme;
    }

    public void setState(STATE state) {
        if (!autoRegister()) {
            return;
        }
        STATE temp = state;
        // A null argument falls back to the constructor's state; a non-null one is only rendered
        // and is not stored in this.state.
        if (temp == null) {
            temp = this.state;
        }
        EPPBKitParser parser = new EPPBKitParser(mContext,
            mPageConfig.getString("templateUrl"));
        parser.parse(temp.toJSParserJSON(), new IEPPBKitParseCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                BaseLoginPresenter.this.renderData(jsonObject);
                BaseLoginPresenter.this.viewReady();
            }

            @Override
            public void onError(String errMsg) {

            }
        });
    }

    public void gotoPage(String pageScheme) {
        loginService.start(pageScheme);
    }

    /**
     * Empty hook, called after each successful render so subclasses can act on the ready view.
     */
    public void viewReady() {

    }

    public void onEvent(TransformEvent event) {

    }
}
