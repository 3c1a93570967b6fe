package com.jalvimex.video.base;

import android.text.TextUtils;

import com.jalvimex.video.bean.StoreBean;
import com.selrovel.core.utils.JsonUtils;
import com.selrovel.core.utils.UIUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

/**
 * The short-video draft box: each draft ({@link StoreBean}) is kept as one JSON file named by its
 * uuid in the app's files folder, so drafts stay on this device until published or deleted.
 */
public class DraftStore {

    private static final String DIR = "video_drafts";
    private static final String SUFFIX = ".json";

    private static File dir() {
        File dir = new File(UIUtils.getApplication().getFilesDir(), DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private static File fileOf(StoreBean bean) {
        return new File(dir(), bean.uuid + SUFFIX);
    }

    /**
     * Saves (or replaces) a draft; a draft without uuid gets one, and its save time when it has none.
     */
    public static synchronized void save(StoreBean bean) {
        if (bean == null) return;
        if (TextUtils.isEmpty(bean.uuid)) {
            bean.uuid = UUID.randomUUID().toString();
        }
        if (bean.createTime == null || bean.createTime <= 0) {
            bean.createTime = System.currentTimeMillis();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(fileOf(bean));
            out.write(JsonUtils.toJson(bean).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    /**
     * All drafts, newest first. A file that does not read as a draft is skipped.
     */
    public static synchronized List<StoreBean> getDrafts() {
        List<StoreBean> drafts = new ArrayList<>();
        File[] files = dir().listFiles();
        if (files == null) return drafts;
        for (File file : files) {
            if (!file.getName().endsWith(SUFFIX)) continue;
            StoreBean bean = read(file);
            if (bean != null) {
                drafts.add(bean);
            }
        }
        Collections.sort(drafts, new Comparator<StoreBean>() {
            @Override
            public int compare(StoreBean o1, StoreBean o2) {
                long t1 = o1.createTime == null ? 0 : o1.createTime;
                long t2 = o2.createTime == null ? 0 : o2.createTime;
                return Long.compare(t2, t1);
            }
        });
        return drafts;
    }

    /**
     * Removes a draft from the box.
     */
    public static synchronized boolean delete(StoreBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.uuid)) return false;
        return fileOf(bean).delete();
    }

    private static StoreBean read(File file) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] bytes = new byte[(int) file.length()];
            int off = 0;
            while (off < bytes.length) {
                int n = in.read(bytes, off, bytes.length - off);
                if (n < 0) break;
                off += n;
            }
            return JsonUtils.parseObject(new String(bytes, 0, off, StandardCharsets.UTF_8), StoreBean.class);
        } catch (Exception e) {
            return null;
        } finally {
            close(in);
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
