/*
 * Buffers formatted log lines in memory and appends them in batches to the file at
 * ZWLogUtil.logPath. onLogListener formats each message as a tab-separated line of timestamp,
 * level name, tag and text, then adds it to cacheLogs under that list's lock. A single-thread
 * executor runs a task that drains the buffer, writes it out, sleeps five seconds and resubmits
 * itself. All file writes therefore happen on that one thread, about once per interval plus the
 * time of the write. The buffer is the only state shared between the logging threads and the
 * writer.
 */
package com.alibaba.gov.log.listener;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.gov.android.api.log.IZWLogListener;
import com.alibaba.gov.log.ZWLogUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Log2FileListener implements IZWLogListener {

    private static final int DEFAULT_BUFFER_SIZE = 1024;
    /**
     * Milliseconds the writer task sleeps between drains.
     */
    private static final int DEFAULT_WRITE_TO_FILE_INTERVAL = 5000;
    private long lastTimeWrite2File = 0;
    private LinkedList<String> cacheLogs = new LinkedList<>();
    private ExecutorService mExecutorService;

    public Log2FileListener() {
        lastTimeWrite2File = System.currentTimeMillis();
        mExecutorService = Executors.newSingleThreadExecutor();
        // The task reschedules itself after each sleep; if the sleep is interrupted it is not
        // resubmitted and periodic writing stops.
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                writeToFile();
                try {
                    Thread.sleep(DEFAULT_WRITE_TO_FILE_INTERVAL);
                    mExecutorService.submit(this);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private String logPriority2Str(int priority) {
        // Priorities outside the six Android levels map to lowercase "debug", unlike the uppercase
        // "DEBUG" returned for Log.DEBUG.
        String logLevel = "debug";
        switch (priority)
        {
            case Log.VERBOSE:
                logLevel = "VERBOSE";
                break;
            case Log.DEBUG:
                logLevel = "DEBUG";
                break;
            case Log.INFO:
                logLevel = "INFO";
                break;
            case Log.WARN:
                logLevel = "WARN";
                break;
            case Log.ERROR:
                logLevel = "ERROR";
                break;
            case Log.ASSERT:
                logLevel = "ASSERT";
                break;
        }
        return logLevel;
    }

    private void writeToFile() {
        StringBuilder sb = new StringBuilder();
        // The lines are copied and the list cleared under the lock, so logging threads wait only
        // for the copy; the file write happens outside the lock. Lines added after the clear are
        // written in the next round.
        synchronized (cacheLogs) {
            Iterator<String> iterator = cacheLogs.iterator();
            while (iterator.hasNext()) {
                sb.append(iterator.next());
            }
            cacheLogs.clear();
        }
        string2File(sb.toString());
    }

    @Override
    public void onLogListener(int priority, String tag, String msg) {
        // Example: an INFO message "started" with tag "App" becomes
        // "<timestamp>\tINFO\tApp\tstarted\n". A new SimpleDateFormat is made per call, so no
        // formatter is shared across the calling threads.
        String line = String.format("%s\t%s\t%s\t%s\n", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())), logPriority2Str(priority), tag, msg);
        synchronized (cacheLogs) {
            cacheLogs.add(line);
        }
    }

    public boolean string2File(String res) {
        // An empty drain returns true without touching the file.
        if (TextUtils.isEmpty(res)) {
            return true;
        }
        File distFile = new File(ZWLogUtil.logPath);
        if (!distFile.exists()) {
            try {
                // A failure to create the file is only printed; the write below still runs and
                // returns false if it then fails.
                distFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        BufferedReader bufferedReader = null;
        BufferedWriter bufferedWriter = null;
        try {
            bufferedReader = new BufferedReader(new StringReader(res));
            bufferedWriter = new BufferedWriter(new OutputStreamWriter(
                    new FileOutputStream(distFile, true)));
            // Copies the text in chunks of up to 1024 chars.
            char[] buf = new char[DEFAULT_BUFFER_SIZE];
            int len;
            while ((len = bufferedReader.read(buf)) != -1) {
                bufferedWriter.write(buf, 0, len);
            }
            bufferedWriter.flush();
            bufferedReader.close();
            bufferedWriter.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (bufferedWriter != null) {
                    bufferedWriter.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
