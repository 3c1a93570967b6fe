/*
 * A base FragmentActivity that adds swipe-to-finish through SwipeBackActivityHelper, unless
 * setNeverSwipeBack was called before onCreate. It also lets the window draw into the display
 * cutout on Android P and later, and turns off fitsSystemWindows on the decor's content root.
 * Permission requests and results go through PermissionManager, with this activity as the executor
 * and as the callback, whose hooks are empty here.
 */
package zjol.com.cn.launcher;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.selrovel.core.permission.PermissionCallback;
import com.selrovel.core.permission.PermissionManager;
import com.selrovel.core.permission.PermissionOperator;
import com.selrovel.core.swipeback.SwipeBackLayout;
import com.selrovel.core.swipeback.SwipeBackUtils;
import com.selrovel.core.swipeback.app.SwipeBackActivityBase;
import com.selrovel.core.swipeback.app.SwipeBackActivityHelper;

import java.util.List;

public class LauncherActivity extends FragmentActivity implements SwipeBackActivityBase, PermissionOperator, PermissionCallback {

    private SwipeBackActivityHelper swipeBackHelper;

    /**
     * Read in onCreate and onPostCreate. When it is true the helper is never created, so
     * getSwipeBackLayout and its callers must not be used.
     */
    private boolean swipeBackDisabled = false;

    @Override
    public void setSwipeBackEnable(boolean enable) {
        // Ignored once swipe back is disabled.
        if (!swipeBackDisabled) {
            getSwipeBackLayout().setEnableGesture(enable);
        }
    }

    @Override
    public void setSupportScaleAnimation(boolean support) {
        // do nothing
    }

    // <editor-fold defaultstate="collapsed" desc="Swipe Back Logic">
    @Override
    public View findViewById(int id) {
        // Views not found in the normal hierarchy are looked up through the swipe-back helper when
        // it exists.
        View findView = super.findViewById(id);
        if (findView == null && this.swipeBackHelper != null) {
            findView = this.swipeBackHelper.findViewById(id);
        }
        return findView;
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return this.swipeBackHelper.getSwipeBackLayout();
    }

    public void setEdgeTrackingEnabled(int edgeFlag) {
        getSwipeBackLayout().setEdgeTrackingEnabled(edgeFlag);
    }

    @Override
    public void scrollToFinishActivity() {
        // The window is turned translucent before the finishing scroll starts.
        SwipeBackUtils.convertActivityToTranslucent(this);
        getSwipeBackLayout().scrollToFinish();
    }

    public void setNeverSwipeBack() {
        // Takes effect only if called before this class's onCreate runs.
        this.swipeBackDisabled = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(!swipeBackDisabled) {
            // The helper is created only while swipe back is allowed; onPostCreate relies on the
            // same flag.
            swipeBackHelper = new SwipeBackActivityHelper(this);
            swipeBackHelper.onActivityCreate();
        }

        applyCutoutMode();
    }

    private void applyCutoutMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            // SHORT_EDGES lets the window lay out into the cutout area on API 28 and later.
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
    }

    /**
     * fitsSystemWindows is cleared on the decor's first child and on action_bar_root before
     * super.onPostCreate and before the helper's own post-create step.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        ((ViewGroup) getWindow().getDecorView()).getChildAt(0).setFitsSystemWindows(false);

        // Uses the overridden findViewById, so it may fall back to the helper.
        View actionBarRoot = findViewById(R.id.action_bar_root);
        if (actionBarRoot != null) {
            actionBarRoot.setFitsSystemWindows(false);
        }

        super.onPostCreate(savedInstanceState);

        if(!swipeBackDisabled) {
            swipeBackHelper.onPostCreate();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Passes this activity as the callback, so onDenied, onElse and onGranted below receive
        // the outcome.
        PermissionManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    @Override
    public void onDenied(List<String> deniedList) {

    }

    @Override
    public void onElse(List<String> deniedList, List<String> elseList) {
    }


    @Override
    public void onGranted(boolean allGranted) {
    }

    /**
     * Activity.requestPermissions and shouldShowRequestPermissionRationale exist only from API 23,
     * so callers must not reach these methods on older devices.
     */
    @TargetApi(23)
    @Override
    public void exeRequestPermissions(@NonNull String[] permissions, int requestCode) {
        requestPermissions(permissions, requestCode);
    }

    @TargetApi(23)
    @Override
    public boolean exeShouldShowRequestPermissionRationale(@NonNull String permission) {
        return shouldShowRequestPermissionRationale(permission);
    }
}
