/*
 * Opens the cutter the way the app's router does and checks how it lays out one clip. The test
 * writes a small file into the cache directory and wraps it in a `MediaInfo` with 12,000 as its
 * length. It puts that one-item list in the extras and routes from a plain activity through `Nav`.
 * It then takes the intent the router would have started and builds `CutterActivity` from that
 * intent. It waits for the timeline to hold one segment, then checks the frame count and the
 * length display.
 */
package com.jalvimex.video.cutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import apiserver.LocalApiKt;
import cn.com.jalvimex.biz.core.nav.Nav;

import com.jalvimex.video.R;
import com.jalvimex.video.base.MediaInfo;
import com.jalvimex.video.cutter.widget.ControllerPanelView;
import com.selrovel.core.utils.UIUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * The short-video cutter (/video/cutter), opened as the importer opens it with the chosen clip: it lays the clip
 * out on its timeline, one thumbnail a second, and shows its length.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CutterActivityTest {

    @Test
    public void laysTheChosenClipOutOnItsTimeline() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UIUtils.init(app);
        File clip = new File(app.getCacheDir(), "lake.mp4");
        // The file only has to exist at the path; its few bytes are not a playable video.
        Files.write(clip.toPath(), "a clip".getBytes("UTF-8"));
        ArrayList<MediaInfo> chosen = new ArrayList<>();
        // A length of 12,000 at one thumbnail per second gives the 12 frames and the "00:12"
        // checked below.
        chosen.add(new MediaInfo(clip.getPath(), MediaInfo.TYPE_VIDEO, 12_000, "Camera"));
        Bundle extras = new Bundle();
        // This is the extras key under which the list of chosen clips travels; an `ArrayList` is
        // used because it is `Serializable`.
        extras.putSerializable("video_multi_videos", chosen);
        // A bare activity serves as the page the route starts from.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Nav.with(from).setExtras(extras).toPath(from.getString(R.string.router_path_video_cutter));
        // Under Robolectric nothing is launched. The shadow returns the intent `from` would have
        // started, or null if the path matched no page.
        Intent routed = shadowOf(from).getNextStartedActivity();
        assertNotNull("the route resolves to no page", routed);
        assertEquals(CutterActivity.class.getName(), routed.getComponent().getClassName());

        // Building from the routed intent hands the activity exactly the extras the router put in.
        CutterActivity activity = Robolectric.buildActivity(CutterActivity.class, routed).setup().get();
        ControllerPanelView timeline = activity.findViewById(R.id.panel_view);
        // The segment appears asynchronously, so this polls until the container holds one child,
        // the single clip's segment.
        LocalApiKt.waitFor(() -> timeline.containerLayout.getChildCount() == 1);
        assertEquals(12, timeline.focusedSegment.segmentData.frames.size());

        // The time display reads the length from the editor (the VE stand-in, over the chosen clip).
        TextView time = activity.findViewById(R.id.tv_duration);
        // Only the text after the slash is checked. The actual text is the failure message, so a
        // mismatch shows what was displayed.
        assertTrue(time.getText().toString(), time.getText().toString().endsWith("/00:12"));
        assertFalse(activity.isFinishing());
    }
}
