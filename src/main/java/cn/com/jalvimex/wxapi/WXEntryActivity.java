/*
 * Receives callbacks from the WeChat SDK through the socialize WXCallbackActivity base. A
 * show-message request from WeChat carries a link in messageExt, and this activity routes it. If
 * AppManager's stack holds a live MainActivityInterface, the link opens directly through Nav and
 * an analytics event is reported. Otherwise the launcher route opens with the link in a "url"
 * extra. onCreate also clears a fixed screen orientation on Android 8.0 when the window theme is
 * translucent.
 */
package cn.com.jalvimex.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.callbacks.MainActivityInterface;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.torvavel.news.analytics.Analytics;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.selrovel.core.utils.AppManager;
import com.selrovel.core.utils.UIExtKt;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.AbstractCollection;

public class WXEntryActivity extends WXCallbackActivity {

    /**
     * Reflectively sets screenOrientation on Activity's private mActivityInfo to unspecified. If
     * the field is missing or inaccessible, it prints the trace and returns false, leaving the
     * orientation unchanged.
     */
    public final boolean resetScreenOrientation()
    {
        try
        {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) field.get(this);
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Loads the internal Window styleable array and resolves this activity's theme values against
     * it. It then invokes ActivityInfo.isTranslucentOrFloating on them. Any reflection failure
     * leaves the result false, and the finally block recycles the TypedArray on both paths.
     */
    public final boolean isWindowTranslucent()
    {
        boolean translucent = false;
        TypedArray typedArray = null;
        try
        {
            Class<?> cls = Class.forName("com.android.internal.R$styleable");
            Field field = cls.getField("Window");
            typedArray = obtainStyledAttributes((int[]) field.get(null));
            Method method = ActivityInfo.class.getMethod("isTranslucentOrFloating",
                    new Class<?>[]{TypedArray.class});
            method.setAccessible(true);
            // The method is static, so it is invoked with a null receiver.
            translucent = (Boolean) method.invoke(null, new Object[]{typedArray});
            method.setAccessible(false);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (typedArray != null)
            {
                typedArray.recycle();
            }
        }
        return translucent;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Matches only API 26 exactly; it runs after super.onCreate, so the activity info is
        // already populated.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isWindowTranslucent()) {
            resetScreenOrientation();
        }
        AppManager.getInstance().setTime(0);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AppManager.getInstance().setTime(0);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Other request types fall through untouched, and the activity is not finished for them.
        if(baseReq.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX && baseReq instanceof ShowMessageFromWX.Req) {

            WXMediaMessage message = ((ShowMessageFromWX.Req)baseReq).message;
            String messageExt = message.messageExt;

            // 主页面存活时直接打开链接，否则经启动页打开
            Boolean mainActivityStart = false;
            // The first live MainActivityInterface found in the stack ends the search; an empty or
            // null stack takes the launcher path below.
            AbstractCollection<Activity> stack = AppManager.getInstance().getActivityStack();
            if (stack != null && !stack.isEmpty()){
                for (Activity act : stack){
                    if (act instanceof MainActivityInterface && UIExtKt.isActivityAlive(act)){
                        mainActivityStart = true;
                        break;
                    }
                }

                if (mainActivityStart){
                    Nav.with(this).to(messageExt) ;
                    // Only the direct-open path reports this event.
                    Analytics.createBuilderWithPageAndTrack("610002")
                            .eventName("客户端唤活")
                            .eventLinkUrl(messageExt)
                            .build()
                            .report();
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url",messageExt);
                    Nav.with(this).setExtras(bundle)
                            .to(getString(R.string.router_path_launcher_main)) ;
                }
            }else {
                // Same launcher hand-off as the branch above, used when there is no activity stack
                // to search.
                Bundle bundle = new Bundle();
                bundle.putString("url",messageExt);
                Nav.with(this).setExtras(bundle)
                        .to(getString(R.string.router_path_launcher_main)) ;
            }
            // Closes this activity once the link has been handed off.
            finish();
        }

    }
}
