/*
 * Fetches region data from the network and turns each reply into a JSON value for the UI. Both
 * query methods wrap a district code in an API object and pass it to request. request runs that
 * object through the IZWHttpService looked up at construction and unwraps the reply's success and
 * data envelope. Problems found while reading a reply are logged or shown as a toast, and an empty
 * JSONObject is emitted in place of the data.
 */
package com.alibaba.gov.android.sitemid.helper;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.android.sitemid.api.EPSiteMidQueryChildDistrictByidAPI;
import com.alibaba.gov.android.sitemid.api.EPSiteMidQueryDistrictPathByIdAPI;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class DistrictInfoController {

    private final IZWHttpService zwHttpService;


    public DistrictInfoController() {
        // Looked up once by interface name through ServiceManager. Every request made by this
        // instance reuses it.
        zwHttpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
    }

    public Observable<JSON> queryChildDistrictById(String districtCode) {
        return request(new EPSiteMidQueryChildDistrictByidAPI(districtCode));
    }

    public Observable<JSON> queryDistrictPathById(String districtCode) {
        return request(new EPSiteMidQueryDistrictPathByIdAPI(districtCode));
    }


    @SuppressLint("CheckResult")
    public Observable<JSON> request(ZWBaseApi baseApi) {

        return zwHttpService.execute(baseApi).j2(new Function<ZWResponse<String>, ObservableSource<JSON>>() {
            @Override
            public ObservableSource<JSON> apply(ZWResponse<String> responseZWResponse) {
                JSON data = null;
                try {
                    // A reply is used only when its success field is true. The data field must
                    // then be present; otherwise the exception thrown here is caught below and
                    // logged.
                    if (responseZWResponse != null && responseZWResponse.getResult() != null) {
                        JSONObject response = JSON.parseObject(responseZWResponse.getResult());
                        if (response != null && response.getBoolean("success")) {
                            Object dataObject = response.get("data");
                            if (dataObject == null) {
                                throw new Exception("获取数据失败！");
                            }
                            // A data value that is neither a JSON object nor a JSON array, such as
                            // a bare string, is dropped, and the empty object is emitted instead.
                            if (dataObject instanceof JSON) {
                                data = (JSON) dataObject;
                            }
                        } else {
                            // When success is false, the server's errorMsg is shown as a toast and
                            // the stream still emits an empty object.
                            ToastUtil.showToast(response.getString("errorMsg"));
                        }
                    }
                } catch (Exception e) {
                    GLog.e(e.getMessage());
                    e.printStackTrace();
                }
                // This path emits one non-null value per reply, so subscribers check for an empty
                // JSONObject rather than for null.
                return Observable.k3((null == data) ? new JSONObject() : data);
            }
        }).H5(Schedulers.e())
                .Z3(AndroidSchedulers.c());

    }

}
