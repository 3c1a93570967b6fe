package cn.com.jalvimex.music;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.selrovel.core.utils.UIUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.io.IOException;

import cn.com.jalvimex.music.bean.MusicBean;
import cn.com.jalvimex.music.bean.MusicState;

/** Choosing music: a song shares one state across tabs, and the checked song on disk is the one playing. */
@RunWith(RobolectricTestRunner.class)
public class MusicViewModelTest {

    @Test
    public void songSharesStateAcrossTabsAndPlaysOnceCheckedAndOnDisk() throws IOException {
        UIUtils.init(RuntimeEnvironment.getApplication());
        MusicViewModel viewModel = new MusicViewModel();
        MusicBean inHot = song(7, 1);
        MusicBean inNew = song(7, 2);
        MusicState state = viewModel.getOrCreateState(inHot);
        assertSame(state, viewModel.getOrCreateState(inNew));
        assertFalse(state.isDownloaded());

        state.setChecked(true);
        assertFalse("not on disk yet", state.isPlaying());

        state.getFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(state.getFile())) {
            out.write(new byte[]{1, 2, 3});
        }
        assertTrue(state.isDownloaded());
        assertTrue(state.isPlaying());
        state.setChecked(false);
        assertFalse(state.isPlaying());
    }

    private static MusicBean song(int id, int tabId) {
        MusicBean bean = new MusicBean();
        bean.id = id;
        bean.tabId = tabId;
        bean.name = "song";
        bean.url = "/music/song" + id + ".mp3";
        return bean;
    }
}
