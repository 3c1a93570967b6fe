/*
 * Static UI helpers built on the application context: a dp-to-pixel conversion, a check for the
 * elder UI style, and a single reused toast.
 */
package com.alibaba.gov.android.sitemid;

import android.util.TypedValue;
import android.widget.Toast;

import com.alibaba.gov.android.api.style.IUiStyleService;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class Tools {
    public static int dp2px(float dpValue) {
        // The cast truncates, so 1 dp at density 1.5 gives 1 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dpValue,
                ApplicationAgent.getApplication().getResources().getDisplayMetrics());
    }

    public static boolean isElderStyle() {
        IUiStyleService service = (IUiStyleService) ServiceManager.getInstance()
                .getService(IUiStyleService.class.getName());
        // With no style service registered, the standard style is assumed.
        if (service != null) {
            return "elder".equalsIgnoreCase(service.getUiStyle());
        }

        return false;
    }

    /**
     * One shared toast, so a new message replaces the text of the last one instead of queueing
     * another toast.
     */
    private static Toast sToast;

    public static void showToast(String msg) {
        if (sToast == null) {
            sToast = Toast.makeText(ApplicationAgent.getApplication(), msg, Toast.LENGTH_SHORT);
            sToast.show();
        } else {
            sToast.setText(msg);
            sToast.setDuration(Toast.LENGTH_SHORT);
            sToast.show();
        }
    }
}
