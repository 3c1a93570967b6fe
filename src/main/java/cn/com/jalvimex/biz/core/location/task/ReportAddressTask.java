/*
 * Form task that sends up to three leading arguments as country, province and city fields to the
 * address-save endpoint, with a Void result type.
 */
package cn.com.jalvimex.biz.core.location.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;

import com.core.network.callback.ApiCallback;

public class ReportAddressTask extends APIFormTask<Void> {

    public ReportAddressTask(ApiCallback<Void> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/area/address_save";
    }


    @Override
    public void onSetupParams(@Nullable Object... args) {
        // Arguments are positional. A null entry is skipped but later ones are still sent, so
        // (null, "P", "C") sends only province and city, and anything past the third argument is
        // ignored.
        if (args == null || args.length == 0)
            return;
        if (args[0] != null)
            put("country", args[0]);
        if (args.length == 1)
            return;
        if (args[1] != null)
            put("province", args[1]);
        if (args.length == 2)
            return;
        if (args[2] != null)
            put("city", args[2]);
    }
}
