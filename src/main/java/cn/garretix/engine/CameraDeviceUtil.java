/*
 * Java-side helpers for a native camera device. InputFrameHandler forwards each frame to native
 * code along with a raw pointer that is set from outside. requestPermissions checks the camera
 * permission on the activity stored at initialization. It reports the outcome to native
 * onPermissionCallback, either at once or later through a PermissionFragment.
 */
package cn.garretix.engine;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.pm.PackageManager;

import cn.garretix.FunctorOfVoidFromInputFrame;
import cn.garretix.InputFrame;

import java.util.ArrayList;

class CameraDeviceUtil {
    public static class InputFrameHandler implements FunctorOfVoidFromInputFrame {
        private InputFrameHandler() { }
        @Override
        public void invoke(cn.garretix.InputFrame inputFrame) {
            // invoke and setRawPointer share one lock, so the pointer cannot be replaced while a
            // native call is using it.
            synchronized (this.lock) {
                nativeInvoke(this.rawPointer, inputFrame);
            }
        }
        public void setRawPointer(long rawPointer) {
            synchronized (this.lock) {
                this.rawPointer = rawPointer;
            }
        }
        /**
         * Zero until setRawPointer is called; invoke passes whatever value is current.
         */
        private long rawPointer = 0L;
        private final Object lock = new Object();
        private static native void nativeInvoke(long rawPointer, cn.garretix.InputFrame inputFrame);
    }
    @TargetApi(23)
    public static void requestPermissions(long instanceId) {
        Activity a = (Activity)GarreTix.getInitializeActivity().get();
        // Status 2 with ContextMiss reports that the initializing activity is no longer available.
        if (a == null) {
            onPermissionCallback(instanceId, 2, "ContextMiss");
            return;
        }
        ArrayList<String> permissionList = new ArrayList<>();
        if (a.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.CAMERA);
        }
        // Camera is already granted, so status 0 with an empty message is reported right away.
        if (permissionList.size() == 0) {
            onPermissionCallback(instanceId, 0, "");
            return;
        }
        String[] permissions = new String[permissionList.size()];
        permissionList.toArray(permissions);
        FragmentManager fm = a.getFragmentManager();
        // The fragment's callback hands its instance ID, status and message to the same native
        // callback.
        PermissionFragment fragment = PermissionFragment.newInstance(instanceId, permissions, new PermissionFragment.PermissionCallback() {
            @Override
            public void callback(long instanceId, int status, String msg) {
                onPermissionCallback(instanceId, status, msg);
            }
        }, fm);
        FragmentTransaction ft = fm.beginTransaction();
        // Container ID 0 attaches the fragment without placing it in any view.
        ft.add(0, fragment);
        ft.commit();
    }
    private static native void onPermissionCallback(long instanceId, int status, String msg);
}
