/*
 * run compresses the bitmap to JPEG at quality 10 and passes the bytes to
 * PoseHandRecognize.recognizeHand. It parses the returned JSON into a HandResponse and hands that
 * to handleResponse. The Handler gets a message with what 2 only when a gun, one-hand-heart, six
 * or victory score is above 0.5.
 */
package cn.torvavel.ar.task;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import cn.torvavel.ar.PoseHandRecognize;
import cn.torvavel.ar.bean.HandResponse;
import cn.torvavel.ar.utils.ArGsonUtils;

import java.io.ByteArrayOutputStream;

public class HandleBitmapTask implements Runnable {
    public Bitmap bitmap;
    public Handler handler;


    public HandleBitmapTask(Bitmap bitmap, Handler handler) {
        this.bitmap = bitmap;
        this.handler = handler;
    }


    // Notifies the handler when one of the supported gestures is recognized with enough confidence.
    public final void handleResponse(HandResponse response) {

        // If any level of the response chain is null, no message is sent.
        if (response != null && response.getResult() != null && response.getResult().getHand() != null && response.getResult().getHand().getClassX() != null) {
            HandResponse.ResultBean.HandBean.ClassBean aClass = response.getResult().getHand().getClassX();
            // Scores must be strictly above 0.5; a victory score of exactly 0.5 alone sends
            // nothing, while 0.51 sends the message.
            if (aClass.getGun() > 0.5 || aClass.getOnehandheart() > 0.5 || aClass.getSix() > 0.5 || aClass.getVictory() > 0.5) {
                Message msg = Message.obtain();
                msg.what = 2;
                handler.sendMessage(msg);
            }
        }


    }


    @Override
    public void run() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 10, baos);
        byte[] bitYuv = baos.toByteArray();
        try {
            new PoseHandRecognize();
            String poseResultJson = PoseHandRecognize.recognizeHand(bitYuv);
            HandResponse response = ArGsonUtils.fromJson(poseResultJson, HandResponse.class);
            handleResponse(response);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
