package com.tencent.qcloud.tuiconversation.gatherimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A group avatar made of its members' avatars: one fills the square, two to four share a 2x2
 * grid, five to nine a 3x3 grid. The avatars are fetched and drawn off the main thread; the
 * result is shown only if the view still stands for the same image id.
 */
public class SynthesizedImageView extends ShadeImageView {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private static final int SIZE = 150;

    private static final int GAP = 4;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final List<String> imageUrls = new ArrayList<>();

    private String imageId;

    public SynthesizedImageView(Context context) {
        super(context);
    }

    public SynthesizedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SynthesizedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    /** Forgets the avatars and shows nothing. */
    public void clearImage() {
        imageUrls.clear();
        setImageDrawable(null);
    }

    /** The member avatars to compose (at most nine are used; a null one is drawn as a grey tile). */
    public SynthesizedImageView displayImage(List<String> urls) {
        imageUrls.clear();
        if (urls != null) {
            imageUrls.addAll(urls.subList(0, Math.min(9, urls.size())));
        }
        return this;
    }

    /** Composes the avatars for imageId and shows them when done. */
    public void load(String imageId) {
        this.imageId = imageId;
        final List<String> urls = new ArrayList<>(imageUrls);
        final Context context = getContext().getApplicationContext();
        EXECUTOR.execute(() -> {
            Bitmap bitmap = compose(context, urls);
            mainHandler.post(() -> {
                if (TextUtils.equals(imageId, SynthesizedImageView.this.imageId)) {
                    setImageBitmap(bitmap);
                }
            });
        });
    }

    private static Bitmap compose(Context context, List<String> urls) {
        Bitmap result = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.parseColor("#CFD3D8"));
        int count = urls.size();
        if (count == 0) {
            return result;
        }
        int columns = count == 1 ? 1 : count <= 4 ? 2 : 3;
        int rows = (count + columns - 1) / columns;
        int cell = (SIZE - GAP * (columns + 1)) / columns;
        int top = (SIZE - rows * cell - (rows - 1) * GAP) / 2;
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        Paint empty = new Paint();
        empty.setColor(Color.parseColor("#E8EAED"));
        // A short first row is centred, as the kit draws it.
        int first = count - (rows - 1) * columns;
        for (int i = 0; i < count; i++) {
            int row = i < first ? 0 : 1 + (i - first) / columns;
            int col = i < first ? i : (i - first) % columns;
            int inRow = i < first ? first : columns;
            int left = (SIZE - inRow * cell - (inRow - 1) * GAP) / 2 + col * (cell + GAP);
            int y = top + row * (cell + GAP);
            Rect dst = new Rect(left, y, left + cell, y + cell);
            Bitmap avatar = fetch(context, urls.get(i), cell);
            if (avatar == null) {
                canvas.drawRect(dst, empty);
            } else {
                canvas.drawBitmap(avatar, null, dst, paint);
            }
        }
        return result;
    }

    private static Bitmap fetch(Context context, String url, int size) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            return Glide.with(context).asBitmap().load(url).submit(size, size).get();
        } catch (Exception e) {
            return null;
        }
    }
}
