/*
 * Keeps a TextView showing the editor's position and length as mm:ss. setPlaying starts or stops a
 * tick on the view's message queue, which refreshes the text and reposts itself every 100 ms while
 * the playing flag stays set. Stopping refreshes the text once so the final position is shown.
 */
package com.jalvimex.video.cutter.widget.time;

import android.widget.TextView;

import com.ss.android.vesdk.VEEditor;

import java.util.Locale;

/**
 * Shows the editor's play position and length ("00:03/00:12") in the cutter; while playing it follows the
 * position every 100 ms.
 */
public class TimeController {
    private static final long INTERVAL_MS = 100;

    private final TextView timeView;
    private final VEEditor editor;
    private boolean playing;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            update();
            if (playing) {
                timeView.postDelayed(this, INTERVAL_MS);
            }
        }
    };

    public TimeController(TextView timeView, VEEditor editor) {
        this.timeView = timeView;
        this.editor = editor;
        update();
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
        // Removing any pending tick first keeps repeated calls from running two loops at once.
        timeView.removeCallbacks(tick);
        if (playing) {
            timeView.post(tick);
        } else {
            update();
        }
    }

    private void update() {
        timeView.setText(format(editor.getCurPosition()) + "/" + format(editor.getDuration()));
    }

    private static String format(int ms) {
        // Negative times show as 00:00, and minutes are not capped: 73500 ms gives 01:13, and an
        // hour gives 60:00.
        int seconds = Math.max(0, ms) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
