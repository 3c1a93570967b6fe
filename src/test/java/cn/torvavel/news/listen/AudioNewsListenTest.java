package cn.torvavel.news.listen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import apiserver.ApiServer;
import cn.com.jalvimex.biz.core.db.SettingManager;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.UiState;
import cn.com.jalvimex.biz.core.model.type.LoadType;
import cn.com.jalvimex.biz.core.network.DailyExceptionTransformImpl;
import cn.com.jalvimex.biz.core.network.DailyUrlTransform;
import cn.torvavel.news.listen.bean.AudioNewsListBean;
import cn.torvavel.news.listen.utils.AudioPlayer;
import cn.torvavel.news.listen.utils.AudioPlayerCompat;
import cn.torvavel.news.listen.viewmodel.AudioViewModel;

import com.core.network.ApiConfig;
import com.core.network.OkHttpClientManager;
import com.core.network.BaseTask;
import com.core.network.callback.ApiCallback;
import com.core.network.option.ParseResponse;
import com.core.network.utils.Generics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrovel.core.utils.UIUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import kotlin.Pair;

/**
 * The listening list: pulled to refresh, the audio view model loads the audio news from the API server
 * (the replacement on this machine), and a tap plays the first audio through the app's audio player.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioNewsListenTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer(Paths.get("stubs/api-data"));
        server.start(0);
    }

    @After
    public void stopServer() {
        AudioPlayer.getInstance().release();
        server.stop();
    }

    @Test
    public void listLoadsFromTheApiAndPlays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UIUtils.init(app);
        SettingManager.getInstance().setApiHost(app, server.host());
        // Robolectric keeps static state between tests: drop the clients that an earlier test's config built.
        for (String name : new String[]{"progressClient", "foreverCacheClient", "normalCacheClient"}) {
            java.lang.reflect.Field field = OkHttpClientManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(OkHttpClientManager.INSTANCE, null);
        }
        OkHttpClientManager.init(app, ApiConfig.newBuilder()
                .setUrlTransform(new DailyUrlTransform(app))
                .setParseResponse(new EnvelopeParseResponse())
                .setExceptionTransform(new DailyExceptionTransformImpl()));

        AudioViewModel viewModel = new AudioViewModel();
        viewModel.getAudioNewsData(LoadType.Refresh.INSTANCE, null);
        long end = System.currentTimeMillis() + 10_000;
        while (!(viewModel.getMAudioNewsStateFlow().getValue() instanceof UiState.Success)
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        UiState<?> state = viewModel.getMAudioNewsStateFlow().getValue();
        assertTrue("no list: " + state, state instanceof UiState.Success);
        AudioNewsListBean bean = (AudioNewsListBean) ((Pair<?, ?>) ((UiState.Success<?>) state).getData()).getFirst();
        List<ArticleBean> audios = bean.getArticle_list();
        assertEquals(5, audios.size());
        ArticleBean first = audios.get(0);
        assertEquals("早间新闻：全省秋粮收购进度过半", first.getTitle());
        assertEquals("http://" + server.host() + "/media/audio/30001.mp3", first.getAudio_url());

        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(first.getAudio_url()),
                new ShadowMediaPlayer.MediaInfo(180_000, 0));
        AudioPlayerCompat.playAudio(audios, 0, AudioPlayerCompat.TYPE_ARTICLE);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(AudioPlayer.getInstance().isPlaying());
        assertEquals("30001", AudioPlayer.getInstance().getCurrentArticle().getId());
        assertEquals(5, AudioPlayer.getInstance().getAudioList().size());
    }

    /**
     * Reads the server's envelope {code, message, data} as the app's DailyParseResponse does; that class
     * waits on the biz core (UserBiz, LoginHelper) and is not in the build yet.
     */
    static final class EnvelopeParseResponse implements ParseResponse {
        @Override
        public void onParseResponse(Map<String, Object> params, Response response, BaseTask call) {
            try {
                JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
                int code = body.get("code").getAsInt();
                if (code != 0) {
                    call.onError(code, body.get("message").getAsString());
                    return;
                }
                Type type = Generics.findGenericTypeInHierarchy(call.getCallback().getClass(), ApiCallback.class);
                call.onSuccess(new Gson().fromJson(body.get("data"), type), false);
            } catch (IOException | RuntimeException e) {
                call.onError(-1, String.valueOf(e));
            }
        }
    }
}
