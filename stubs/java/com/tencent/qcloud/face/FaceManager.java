// Stand-in for the Tencent TUIKit face module (com.tencent.qcloud.face of TUIChat, not served by any
// Maven registry): the emoji table. The kit's table is the app's asset module_biz_emoji.json (the
// one the comment input reads): Unicode emoji, each drawn once into a bitmap for the IM input panel.
package com.tencent.qcloud.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.qcloud.tuicore.TUIConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FaceManager {
    static final String EMOJI_ASSET = "module_biz_emoji.json";
    private static final int ICON_SIZE_DP = 32;
    private static List<EmojiBean> emojiList;

    private FaceManager() {
    }

    /** The emoji table with the icons drawn; empty when the app context or the asset is missing. */
    public static synchronized List<EmojiBean> getEmojiList() {
        if (emojiList != null) {
            return emojiList;
        }
        Context context = TUIConfig.getAppContext();
        if (context == null) {
            return Collections.emptyList();
        }
        List<EmojiBean> list;
        try (InputStream in = context.getAssets().open(EMOJI_ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            list = new Gson().fromJson(new String(out.toByteArray(), StandardCharsets.UTF_8),
                    new TypeToken<List<EmojiBean>>() { }.getType());
        } catch (IOException e) {
            return Collections.emptyList();
        }
        if (list == null) {
            return Collections.emptyList();
        }
        int size = Math.round(ICON_SIZE_DP * context.getResources().getDisplayMetrics().density);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(size * 0.8f);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        List<EmojiBean> result = new ArrayList<>();
        for (EmojiBean bean : list) {
            if (bean == null || bean.getUnicode() == null || bean.getUnicode().isEmpty()) {
                continue;
            }
            Bitmap icon = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            new Canvas(icon).drawText(bean.getUnicode(), size / 2f, size / 2f - (metrics.ascent + metrics.descent) / 2f, paint);
            bean.setIcon(icon);
            result.add(bean);
        }
        emojiList = Collections.unmodifiableList(result);
        return emojiList;
    }

    /**
     * The text as it is shown in a notification. The kit swaps its emoji codes for pictures; the
     * emoji of this table are Unicode characters, which the system shows itself, so the text stays
     * as it is.
     */
    public static CharSequence emojiJudge(Context context, String text) {
        return text == null ? "" : text;
    }
}
