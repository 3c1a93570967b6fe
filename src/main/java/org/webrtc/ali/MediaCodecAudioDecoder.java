/*
 * Wraps an Android MediaCodec audio decoder that native code drives. initDecoder creates and
 * starts the codec and passes the direct buffer decodeReadBuffer_ to native code through
 * nativeCacheDirectBufferAddress. Each decodeDataInputOutput call queues one compressed packet, or
 * an end-of-stream marker, and then polls once for output without blocking. Decoded PCM is copied
 * into the shared buffer in chunks of at most DECODE_READ_BUFFER_SIZE bytes, and
 * nativeDataBufferIsReady is called after each chunk. The flags inputStreamEnd_ and
 * outputStreamEnd_ stop further input and output once end of stream is reached, and init and
 * release reset them.
 */
package org.webrtc.ali;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;

import java.nio.ByteBuffer;

import org.webrtc.utils.AlivcLog;
import org.webrtc.utils.CalledByNative;

@CalledByNative
public class MediaCodecAudioDecoder {
    private static String TAG = "MediaCodecAudioDecoder";
    private Context context_ = null;

    private static int DECODE_READ_BUFFER_SIZE = 98304;
    /**
     * Number of empty output polls in a row after which output is treated as ended, but only on
     * Meizu or Vivo devices.
     */
    private static int MAX_DECODER_RETRY_COUNT = 64;

    private boolean inputStreamEnd_ = false;
    private boolean outputStreamEnd_ = false;
    private ByteBuffer[] inputBuffers_;
    private ByteBuffer[] outputBuffers_;
    /**
     * Direct, so native code can read it by the address cached in initDecoder; each decoded chunk
     * overwrites it from offset 0.
     */
    private ByteBuffer decodeReadBuffer_ = ByteBuffer.allocateDirect(DECODE_READ_BUFFER_SIZE);

    @CalledByNative
    private long nativeAudioCodec_ = 0;
    private MediaCodec mediaCodec_ = null;
    private int sampleRate_ = 48000;
    private int channels_ = 2;
    private int retryCount_ = 0;
    private boolean isMeizu_ = false ;
    private boolean isVivo_ = false ;
    private boolean isMeizuMX4_ = false ;

    /**
     * Reused for every output dequeue; its flags are checked for end of stream.
     */
    MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

    @CalledByNative
    public MediaCodecAudioDecoder() {
        context_ = AppContextHolder.getContext();
        isMeizu_ = Build.BRAND.toLowerCase().contains("meizu") || Build.MANUFACTURER.toLowerCase().contains("meizu");
        isVivo_ = Build.BRAND.toLowerCase().contains("vivo") || Build.MANUFACTURER.toLowerCase().contains("vivo");
        isMeizuMX4_ = isMeizu_ && Build.MODEL.equals("MX4") ? true : false;
    }

    /**
     * checkAudioForamtChange   audio音频格式改变监测
     */

    private boolean checkAudioForamtChange() {
        // Stores the codec's current output rate and channel count, returning true if either
        // differed; on an exception the old values stay and false is returned.
        try {
            MediaFormat outputformat = mediaCodec_.getOutputFormat(); /* format of the output*/
            int channels = outputformat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            int sampleRate = outputformat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            boolean bChanged = (sampleRate_ != sampleRate || channels_ != channels) ? true : false;
            sampleRate_ = sampleRate;
            channels_ = channels;
            return bChanged;
        } catch (Exception e) {
            AlivcLog.e(TAG, "Failed to get new audio format!");
        }
        return false;
    }

    /**
     * Splits large output so no chunk overflows decodeReadBuffer_: for nSize 200000 the chunks are
     * 98304 at limit 98304, 98304 at limit 196608, then 3392 at limit 200000. Output of 98304
     * bytes or less is copied whole from its current position.
     */
    private void copyToReadBuffer(ByteBuffer data, int nSize) {
        try {
            checkAudioForamtChange();
            AlivcLog.e(TAG, "output buffer len="+nSize+", limit="+data.limit());
            int position = 0;
            int nCopy = 0;
            boolean needLimit = false;
            // once the data has been split, every following chunk is limited as well
            while (position < nSize) {
                if (nSize - position > DECODE_READ_BUFFER_SIZE) {
                    needLimit = true;
                    nCopy = DECODE_READ_BUFFER_SIZE;
                } else {
                    nCopy = nSize - position;
                }
                if (needLimit) {
                    data.position(position);
                    data.limit(position + nCopy);
                }
                // Resets the write position so native code always finds the chunk at offset 0.
                decodeReadBuffer_.position(0);
                decodeReadBuffer_.put(data);
                nativeDataBufferIsReady(nCopy, sampleRate_, channels_, nativeAudioCodec_);
                position += nCopy;
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns -1 once output has ended or on an exception, otherwise 0, whether or not a buffer
     * was ready.
     */
    private int decodeDataOutput() {
        try {
            if (outputStreamEnd_) {
                return -1;
            }
            int outIndex = mediaCodec_.dequeueOutputBuffer(info, 0);
            // Only this code counts as a retry; other negative codes, such as a format change,
            // fall through and return 0.
            if (outIndex == MediaCodec.INFO_TRY_AGAIN_LATER)
            {
                ++retryCount_;
                if (retryCount_ >= MAX_DECODER_RETRY_COUNT && (isMeizu_ || isVivo_))
                {
                    AlivcLog.e(TAG, "Failed to dequeueBuffer trycount=" + retryCount_ + " presentationTime="+info.presentationTimeUs);
                    retryCount_ = 0;
                    outputStreamEnd_ = true;
                }
            }
            if(outIndex >= 0) {
                retryCount_ = 0;
                // The end-of-stream buffer is still copied and released below.
                if((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    outputStreamEnd_ = true;
                    AlivcLog.e(TAG, "output buffer end");
                }
                ByteBuffer data = mediaCodec_.getOutputBuffer(outIndex);
                int len = data.limit();
                copyToReadBuffer(data, len);
                // Returns the buffer to the codec only after its bytes were copied out.
                mediaCodec_.releaseOutputBuffer(outIndex, false);
            }
            return 0;
        } catch (Exception e) {
            AlivcLog.e(TAG, "Failed to decode data!");
            e.printStackTrace();
            return -1;
        }
    }

    @CalledByNative
    public int decodeDataInputOutput(byte[]data, long timeoutUs, int flags, boolean isDataValid) {
        // Input is skipped only when the packet is invalid and end of stream was already sent, so
        // later calls just drain output.
        boolean handleInput = (isDataValid || !inputStreamEnd_);
        try {
            if (handleInput) {
                int inIndex = -1;
                // With a zero timeout, if no input buffer is free the packet is not queued and the
                // return value does not report it.
                inIndex = mediaCodec_.dequeueInputBuffer(0);
                if (inIndex >= 0) {
                    ByteBuffer buffer = null;
                    buffer = mediaCodec_.getInputBuffer(inIndex);
                    if (buffer == null)
                    {
                        AlivcLog.e(TAG, "Failed to get input buffer");
                        return -1;
                    }
                    if (!isDataValid)
                    {
                        // An empty buffer flagged end of stream tells the codec to emit its
                        // remaining output.
                        mediaCodec_.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        inputStreamEnd_ = true;
                        AlivcLog.e(TAG, "input buffer end");
                    }
                    else {
                        buffer.clear();
                        buffer.put(data, 0, data.length);
                        // The timeoutUs argument is passed as the presentation time.
                        mediaCodec_.queueInputBuffer(inIndex, 0, data.length, timeoutUs, flags);
                        AlivcLog.e(TAG, "input buffer len="+data.length+", pts="+timeoutUs+", flag="+flags+", limit="+buffer.limit());
                    }
                }
            }
        } catch (Exception e) {
            AlivcLog.e(TAG, "Failed to decode data!");
            e.printStackTrace();
            return -1;
        }
        return decodeDataOutput();
    }

    @CalledByNative
    public void flushCache() {
        AlivcLog.e(TAG, "flush decoder");
        try {
            if (mediaCodec_ != null) {
                mediaCodec_.flush();
            }
        } catch (Exception e) {
            AlivcLog.e(TAG, "failed to flush");
        }
    }
    
    @CalledByNative
    public int initDecoder(String mimeType, int sampleRate, int channels, int csd) {
        try {
            retryCount_ = 0;
            decodeReadBuffer_.clear();
            AlivcLog.d(TAG, "Init Audio MediaCodec Decoder with mimeType:" + mimeType);
            MediaFormat mediaFormat = MediaCodecAudioDemuxer.getMediaFormat(csd);
            if (mediaFormat == null)
                mediaFormat = MediaFormat.createAudioFormat(mimeType, sampleRate, channels);
            mediaCodec_ = MediaCodec.createDecoderByType(mimeType);
            if (mediaCodec_ == null) {
                AlivcLog.d(TAG, "Init Audio MediaCodec failed!!!");
                return -6;
            }
            inputStreamEnd_ = false;
            sampleRate_ = sampleRate;
            channels_ = channels;
            mediaCodec_.configure(mediaFormat, null, null, 0);
            mediaCodec_.start();

            // Must follow start so native code holds the buffer address before any output is
            // copied.
            nativeCacheDirectBufferAddress(decodeReadBuffer_, nativeAudioCodec_);

        }
        catch(Exception e)
        {
            e.printStackTrace();
            return -7;
        }
        return 0;
    }

    @CalledByNative
    public void releaseDecoder() {
        try {
            if (mediaCodec_ != null) {
                mediaCodec_.stop();
                mediaCodec_.release();
                mediaCodec_ = null;
            }
        } catch (Exception e) {
            AlivcLog.e(TAG, "Failed to releaseDecoder file!");
            e.printStackTrace();
        }
        AlivcLog.d(TAG, "releaseDecoder!");
        outputStreamEnd_ = false;
    }

    @CalledByNative
    private native void nativeCacheDirectBufferAddress(ByteBuffer data, long nativeAudioCodec);

    /**
     * Tells native code that len bytes are waiting at the start of the cached buffer, with their
     * format.
     */
    @CalledByNative
    private native void nativeDataBufferIsReady(int len, int sampleRate, int channels, long nativeAudioCodec);
}
