/*
 * Wraps a camera preview view obtained from the multimedia video service and feeds each preview
 * frame to every recognition service registered through startRecognitionService. The constructor
 * creates the SightCameraView and attaches both the frame listener and a layout listener that
 * records the view size. The frame listener builds one async XRequest per registered config, maps
 * coordinates against that recorded size, and reports results through RecognitionCallback.
 * mServices is shared between frame callbacks and start/stop calls and guarded by mServiceLock. If
 * the service is missing or view creation throws, mSightCameraView stays null and the camera
 * methods do nothing.
 */
package com.mpaas.ocr.widget;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.alipay.android.phone.mobilecommon.multimedia.api.interf.APMultimediaVideoServiceProtocol;
import com.alipay.android.phone.mobilecommon.multimedia.video.data.CameraParams;
import com.alipay.android.phone.mobilecommon.multimedia.widget.SightCameraView;
import com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.NoAlipayFrameworkUtils;
import com.alipay.android.phone.multimedia.xmediacorebiz.api.params.XCameraFrame;
import com.alipay.android.phone.multimedia.xmediacorebiz.api.params.XPositionHandler;
import com.alipay.android.phone.multimedia.xmediacorebiz.api.service.XHandler;
import com.alipay.android.phone.multimedia.xmediacorebiz.api.service.XMediaCoreService;
import com.alipay.android.phone.multimedia.xmediacorebiz.api.service.XRequest;
import com.alipay.android.phone.multimedia.xmediacorebiz.api.service.XResponse;
import com.alipay.android.phone.multimedia.xmediacorebiz.api.service.XServiceConfig;
import com.alipay.android.phone.multimedia.xmediacorebiz.utils.XLog;
import com.alipay.android.phone.multimedia.xmediacorebiz.utils.XPositionUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CameraView extends FrameLayout {

    private static final String TAG = "XMediaCoreCameraView";
    /**
     * Null when the media service is unavailable or creation threw; each camera method checks it
     * first.
     */
    private SightCameraView mSightCameraView;
    private final Object mServiceLock = new Object();
    /**
     * Keys are looked up by equals/hashCode, so stopRecognitionService needs a config equal to the
     * one that was started.
     */
    private Map<XServiceConfig, RecognitionCallback> mServices = new ConcurrentHashMap<XServiceConfig, RecognitionCallback>();
    /**
     * Set by the global layout listener; both are 0 until the first layout, so frames that arrive
     * earlier map coordinates against a 0x0 view.
     */
    private int mViewWidth;
    private int mViewHeight;
    /**
     * Sent to every service as the "facing" option; it starts at back and is flipped by
     * switchCamera.
     */
    private int mCameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
    // 帧数据回调
    private SightCameraView.ICameraFrameListener mCameraFrameListener = new SightCameraView.ICameraFrameListener() {
        @Override
        public void onFrameData(Object frameData, int frameWidth, Bundle extras) {

            // Each frame arrives as an Object[] holding width, height, pixel bytes and rotation at
            // indices 0 to 3.
            Object[] uploadData = (Object[]) frameData;
            int frameWidth2 = (Integer) uploadData[0];
            int frameHeight2 = (Integer) uploadData[1];
            byte[] data = (byte[]) uploadData[2];

            // 图片旋转角度
            int displayOrientation = (Integer) uploadData[3];

            Integer rotation = (Integer) uploadData[3];

            // A single XCameraFrame is built per frame and shared by every request sent for it.
            XCameraFrame xCameraFrame = XCameraFrame.obtain(data, frameWidth2, frameHeight2);


            // While this loop holds the lock, stopRecognitionService waits, so no service is
            // stopped and unregistered partway through a frame's dispatch.
            synchronized (mServiceLock) {
                for (final XServiceConfig config : mServices.keySet()) {
                    String type = config.type;

                    // Configs of type commonPredict stay registered but are sent no stream frames.
                    if (type.equals("commonPredict")) {
                        XLog.i(TAG, "Not do predict in video stream. skip");
                        continue;
                    }

                    final RecognitionCallback callback = mServices.get(config);

                    XRequest request = new XRequest();
                    request.setServiceConfig(config);
                    // These conversions read mViewWidth and mViewHeight when they are called, not
                    // when the request is built, so they use the latest recorded layout size.
                    request.setPositionHandler(new XPositionHandler() {
                        @Override
                        public PointF framePointToViewPoint(PointF framePoint, int frameDisplayWidth, int frameDisplayHeight, int displayOrientation, boolean keepRatio) {
                            return XPositionUtils.framePointToViewPoint(framePoint, mViewWidth, mViewHeight, frameDisplayWidth, frameDisplayHeight, displayOrientation, keepRatio);
                        }

                        @Override
                        public RectF frameRectToViewRect(RectF frameRect, int frameDisplayWidth, int frameDisplayHeight, int displayOrientation, boolean keepRatio) {
                            return XPositionUtils.frameRectToViewRect(frameRect, mViewWidth, mViewHeight, frameDisplayWidth, frameDisplayHeight, displayOrientation, keepRatio);
                        }

                        @Override
                        public PointF viewPointToFramePoint(PointF viewPoint, int frameDisplayWidth, int frameDisplayHeight, int displayOrientation, boolean keepRatio) {
                            return XPositionUtils.viewPointToFramePoint(viewPoint, mViewWidth, mViewHeight, frameDisplayWidth, frameDisplayHeight, displayOrientation, keepRatio);
                        }

                        @Override
                        public RectF viewRectToFrameRect(RectF viewRect, int frameDisplayWidth, int frameDisplayHeight, int displayOrientation, boolean keepRatio) {
                            return XPositionUtils.viewRectToFrameRect(viewRect, mViewWidth, mViewHeight, frameDisplayWidth, frameDisplayHeight, displayOrientation, keepRatio);
                        }
                    });
                    request.setData(xCameraFrame);
                    // The config's own options map is created if needed and then changed in place,
                    // so it keeps facing and rotation from the latest frame.
                    if (config.options == null) {
                        config.options = new HashMap<String, Object>();
                    }
                    config.options.put("facing", mCameraFacing);
                    config.options.put("rotation", rotation);
                    request.setExtraData(config.options);

                    // One request is sent per config per frame. The handler passes on the error
                    // code and the result as JSON text, or "" when there is no result.
                    XMediaCoreService.getInstance().requestAsync(request, new XHandler() {
                        @Override
                        public void onResponse(XResponse xResponse) {
                            int errorCode = xResponse.getErrorCode();
                            String extra = xResponse.getXResult() != null ? xResponse.getXResult().toJSONString() : "";
                            // Responses with error code 3 are never passed on to the callback.
                            if (callback != null && errorCode != 3) {
                                callback.onResult(errorCode, extra);
                            }
                        }
                    });
                }
            }
        }
    };


    /**
     * No camera view is created here, so mSightCameraView stays null and the camera methods do
     * nothing.
     */
    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, CameraParams cameraParams) {
        super(context);

        APMultimediaVideoServiceProtocol mediaService = NoAlipayFrameworkUtils.getMediaService(APMultimediaVideoServiceProtocol.class);
        if (mediaService != null) {
            SightCameraView sightCameraView = null;
            try {
                sightCameraView = mediaService.createCameraView(context, context, cameraParams);
                sightCameraView.setCameraFrameListener(mCameraFrameListener);

                // Records this CameraView's own size; the child fills it through MATCH_PARENT.
                sightCameraView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        mViewWidth = getWidth();
                        mViewHeight = getHeight();
                        XLog.i(TAG, "view size:" + mViewWidth + "," + mViewHeight);
                    }
                });
                // A front default sets facing to front, and null params are treated as back.
                if (cameraParams != null) {
                    mCameraFacing = cameraParams.isDefaultCameraFront() ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
                } else {
                    mCameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
                }

                this.addView(sightCameraView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            } catch (Throwable throwable) {
                XLog.e(TAG, "exp:", throwable);
                sightCameraView = null;
            }finally {
                // Runs on both paths, so the field holds either the fully set-up view or null,
                // never a half-configured one.
                mSightCameraView = sightCameraView;
            }

        } else {
            XLog.e(TAG, "get MultimediaVideoService failed");
        }

    }

    /**
     * mCameraFacing is left unchanged here, whatever cameraId is opened.
     */
    public Camera reopen(int cameraId) {
        if (mSightCameraView != null) {
            return mSightCameraView.reopenCamera(cameraId);
        }
        return null;
    }

    /**
     * Always reopens the back camera, whatever the constructor's default facing was, and leaves
     * mCameraFacing as it is.
     */
    public void start() {
        if (mSightCameraView != null) {
            mSightCameraView.reopenCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
        }
    }

    /**
     * Only the camera is released; registered services stay in mServices.
     */
    public void stop() {
        if (mSightCameraView != null) {
            mSightCameraView.releaseCamera();
        }
    }


    public Camera getCamera() {
        if (mSightCameraView != null) {
            return mSightCameraView.getCamera();
        }
        return null;
    }

    public SightCameraView getSightCameraView() {
        return mSightCameraView;
    }

    /**
     * A null config reports onStarted(1) without contacting the service. Otherwise the config
     * joins mServices only when the start callback reports 0, and the callback receives that code
     * either way.
     */
    public void startRecognitionService(final XServiceConfig config, final RecognitionCallback callback) {
        if (config == null) {
            XLog.e(TAG, "startRecognitionService failed. no config set.");
            if (callback != null) {
                callback.onStarted(1);
            }
            return;
        }

        synchronized (mServiceLock) {
            XMediaCoreService.getInstance().startService(config, new XMediaCoreService.Callback() {
                @Override
                public void onServiceStarted(int errCode) {
                    if (errCode == 0) {
                        mServices.put(config, callback);
                    }

                    if (callback != null) {
                        callback.onStarted(errCode);
                    }
                }
            });
        }
    }

    /**
     * The service is stopped and unregistered together under the lock, so a frame loop never sees
     * it half removed.
     */
    public void stopRecognitionService(final XServiceConfig config) {
        if (config == null) {
            XLog.e(TAG, "stopRecognitionService failed. no config set.");
            return;
        }

        synchronized (mServiceLock) {
            XMediaCoreService.getInstance().stopService(config);
            mServices.remove(config);
        }
    }

    /**
     * @return 镜头切换后的 Camera 对象
     */
    public Camera switchCamera() {
        // CAMERA_FACING_BACK is 0 and CAMERA_FACING_FRONT is 1, so 1 - x toggles them: 0 becomes 1
        // and 1 becomes 0. The value flips even when there is no camera view.
        mCameraFacing = (1 - mCameraFacing);

        if (mSightCameraView != null) {
            return mSightCameraView.switchCamera();
        }

        return null;
    }

    /**
     * Passes the listener straight to the wrapped view and does nothing when there is none.
     */
    public void setCameraFrameListener(SightCameraView.ICameraFrameListener listener) {
        if (mSightCameraView != null) {
            mSightCameraView.setCameraFrameListener(listener);
        }
    }

    /**
     * Both methods default to doing nothing, so a subclass overrides only what it needs. onStarted
     * gets the start code (1 for a null config), and onResult gets each response's error code and
     * JSON result.
     */
    public static abstract class RecognitionCallback {
        public void onStarted(int errCode) {
        }

        public void onResult(int errCode, String msg) {
        }
    }
}
