package com.selrovel.zjxw.detail.request.task;

import androidx.annotation.Nullable;

import com.selrovel.zjxw.detail.request.bean.CalendarDataListBean;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;

/**
 * 日历: the days (yyyyMMdd) between two days that have a paper of the calendar's scene
 * (1 fingertip newspaper, 2 morning/evening paper).
 */
public class NewsPaperCalendarTask extends APIGetTask<CalendarDataListBean> {

    private final int scene;

    public NewsPaperCalendarTask(int scene, @Nullable ApiCallback<CalendarDataListBean> callback) {
        super(callback);
        this.scene = scene;
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.READ_PAPER_CALENDAR;
    }

    /**
     * Parameters are positional: start date, end date. A null entry is not sent.
     */
    @Override
    public void onSetupParams(@Nullable Object... params) {
        put("type", scene);
        if (params == null) {
            return;
        }
        String[] names = {"start_date", "end_date"};
        for (int i = 0; i < params.length && i < names.length; i++) {
            if (params[i] != null) {
                put(names[i], params[i]);
            }
        }
    }
}
