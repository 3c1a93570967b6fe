/*
 * Shows a bottom-aligned, full-width dialog listing three recommended services for a service id,
 * each with an icon, a name and an open button, plus a continue button. onCreate configures the
 * window, binds the views and only then requests the list, because the response handler writes
 * into those views. A usable response is JSON with success true and a data array of exactly three
 * objects; any other shape, a parse failure or a request error goes through backClick, which
 * notifies the optional listener and dismisses. refreshView stores each entry's URL as its open
 * button's tag, and openUrl routes to that tag before notifying the listener and dismissing. If no
 * HTTP service is registered, no request is made and the dialog stays open with its unfilled
 * layout.
 */
package com.ali.zw.jupiter.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.zw.jupiter.R;
import com.ali.zw.jupiter.api.RecommendListApi;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.api.picLoader.IPictureLoaderService;
import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import io.reactivex.functions.Consumer;

public class RecommendListDialog extends Dialog {

    private IPictureLoaderService loaderService;

    private ImageView ivIcon1;
    private TextView tvServiceName1;
    private View openButton1;

    private ImageView ivIcon2;
    private TextView tvServiceName2;
    private View openButton2;

    private ImageView ivIcon3;
    private TextView tvServiceName3;
    private View openButton3;

    private View continueButton;

    private String serviceId;

    public RecommendListDialog(Context context, String serviceId) {
        super(context);
        this.serviceId = serviceId;
        // Looked up once here; refreshView loads all three icons through it.
        loaderService = (IPictureLoaderService) ServiceManager.getInstance().getService(IPictureLoaderService.class.getName());

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        // Clearing the decor padding and matching the parent width lets the custom background run
        // edge to edge at the bottom of the screen.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().getDecorView().setBackgroundResource(R.drawable.recommend_list_dialog_bg);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.recommend_list_dialog, null);
        setContentView(view);

        initView(view);
        // Must follow initView, since a fast response calls refreshView, which writes into the
        // fields initView assigns.
        getRecommendList();
    }


    private void getRecommendList(){
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        if(null != httpService){
            httpService.execute(new RecommendListApi(serviceId)).subscribe(new Consumer<ZWResponse<?>>() {
                @Override
                public void accept(ZWResponse<?> zwResponse) throws Exception {
                    try {

                        // A non-String result throws ClassCastException here and lands in the
                        // catch below, closing the dialog.
                        JSONObject jsonObject = JSON.parseObject((String) zwResponse.getResult());

                        // getBoolean returns a Boolean; a missing success key yields null, and
                        // unboxing it throws NullPointerException, which the catch also turns into
                        // backClick.
                        if (null != jsonObject && jsonObject.getBoolean("success")) {
                            JSONArray dataArray = jsonObject.getJSONArray("data");
                            // Exactly three entries are required because the layout has three
                            // fixed slots; a list of two or four closes the dialog instead of
                            // partially filling it.
                            if (dataArray != null && dataArray.size() == 3) {
                                refreshView(dataArray);
                            } else {
                                //看看要不要处理
                                backClick();
                            }
                        } else {
                            backClick();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        backClick();
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Request failures are logged and treated like an empty result: the listener
                    // gets onBackClick and the dialog closes.
                    GLog.e("recommend",throwable.getMessage(),throwable);
                    backClick();
                }
            });
        }
    }

    private void initView(final View view) {
        ivIcon1 = view.findViewById(R.id.iv_icon1);
        tvServiceName1 = view.findViewById(R.id.tv_service_name1);
        openButton1 = view.findViewById(R.id.tv_open_url1);
        // All three buttons share openUrl; the URL is read from the button's tag, so a tap before
        // refreshView runs finds no tag and only notifies and dismisses.
        openButton1.setOnClickListener(v->openUrl(v));

        ivIcon2 = view.findViewById(R.id.iv_icon2);
        tvServiceName2 = view.findViewById(R.id.tv_service_name2);
        openButton2 = view.findViewById(R.id.tv_open_url2);
        openButton2.setOnClickListener(v->openUrl(v));

        ivIcon3 = view.findViewById(R.id.iv_icon3);
        tvServiceName3 = view.findViewById(R.id.tv_service_name3);
        openButton3 = view.findViewById(R.id.tv_open_url3);
        openButton3.setOnClickListener(v->openUrl(v));

        continueButton= view.findViewById(R.id.tv_continue_finish);
        // The continue button shares backClick with the failure paths, so onBackClick cannot tell
        // a user close from a failed load.
        continueButton.setOnClickListener( v->backClick());

    }

    /**
     * Slot n takes entry n - 1: picUrl feeds the icon, entityName the label, and url becomes the
     * open button's tag read by openUrl.
     */
    private void refreshView(JSONArray dataArray) {
        int index1 = 0,index2 = 1,index3 = 2;
        JSONObject object = dataArray.getJSONObject(index1);
        loaderService.load(getContext(),object.getString("picUrl")).into(ivIcon1);
        tvServiceName1.setText(object.getString("entityName"));
        openButton1.setTag(object.getString("url"));

        JSONObject object2 = dataArray.getJSONObject(index2);
        loaderService.load(getContext(),object2.getString("picUrl")).into(ivIcon2);
        tvServiceName2.setText(object2.getString("entityName"));
        openButton2.setTag(object2.getString("url"));

        JSONObject object3 = dataArray.getJSONObject(index3);
        loaderService.load(getContext(),object3.getString("picUrl")).into(ivIcon3);
        tvServiceName3.setText(object3.getString("entityName"));
        openButton3.setTag(object3.getString("url"));
    }

    /**
     * Optional; until set, both callbacks are skipped but the dialog still dismisses.
     */
    private DialogClickListener dialogClickListener;

    public void setDialogClickListener(DialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }

    private void openUrl(View view) {

        Object tag = view.getTag();

        // Routing happens only when the tag is a String and a router service is registered; the
        // listener call and dismiss run in every case.
        if(tag != null && tag instanceof String){
            String url = (String)tag;
            IRouterService routerService = (IRouterService) ServiceManager.getInstance().getService(IRouterService.class.getName());
            if(null != routerService){
                routerService.goToUri(this.getContext(), url);
            }

        }
        if(null != dialogClickListener){
            dialogClickListener.onOpenClick();
        }
        dismiss();
    }

    private void backClick() {
        if(null != dialogClickListener){
            dialogClickListener.onBackClick();
        }
        dismiss();
    }

    /**
     * onOpenClick fires after the routing attempt and before dismiss; onBackClick fires for the
     * continue button and for every failed or rejected load.
     */
    public interface DialogClickListener {
        void onBackClick();
        void onOpenClick();
    }

}
