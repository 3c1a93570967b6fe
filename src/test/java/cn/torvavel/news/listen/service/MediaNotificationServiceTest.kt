/*
 * Drives the app's audio player through AudioPlayerCompat.playAudio and checks the
 * MediaNotificationService that the player asks to start. Each test starts the local API server
 * and grants the notification permission. It registers a 180-second media entry for the audio URL
 * with ShadowMediaPlayer and waits until the player reports that it is playing. The service is
 * then built from the recorded start intent, so that its notification can be read back from the
 * shadow NotificationManager. The first test checks the title in the notification's custom view.
 * The second sends a close click and checks that the notification is gone.
 */
package cn.torvavel.news.listen.service

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.widget.TextView
import apiserver.ApiServer
import apiserver.startApiServer
import apiserver.waitFor
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.torvavel.news.listen.R
import cn.torvavel.news.listen.utils.AudioPlayer
import cn.torvavel.news.listen.utils.AudioPlayerCompat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * Playing an audio through the app's player starts MediaNotificationService, which posts the media
 * notification with the audio's title.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaNotificationServiceTest {

    private lateinit var server: ApiServer

    @After
    fun tearDown() {
        // AudioPlayer.getInstance() returns the same player in every test, so it is released here
        // after each one.
        AudioPlayer.getInstance().release()
        server.stop()
    }

    @Test
    fun playingAnAudioShowsTheMediaNotification() {
        server = startApiServer(passport = false)
        val app = RuntimeEnvironment.getApplication()
        // POST_NOTIFICATIONS is granted so that the service's notification is not held back by a
        // missing permission.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val audio = ArticleBean().apply {
            id = "30001"
            list_title = "早间新闻：全省秋粮收购进度过半"
            // The URL's host comes from the running server, which is why the server is started
            // first in the test body.
            audio_url = "http://" + server.host() + "/media/audio/30001.mp3"
        }
        // ShadowMediaPlayer only plays data sources it has a MediaInfo for. The two values are the
        // duration, 180000 ms, and the preparation delay, 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.audio_url),
            ShadowMediaPlayer.MediaInfo(180_000, 0))
        AudioPlayerCompat.playAudio(listOf(audio), 0, AudioPlayerCompat.TYPE_ARTICLE)
        waitFor { AudioPlayer.getInstance().isPlaying }

        // The player asks for the service by its class name; run what it asked for.
        val started = shadowOf(app).nextStartedService
        // The !! makes the test fail here if the player started the service without an explicit
        // component.
        assertEquals(AudioPlayer.NOTIFICATION_SERVICE, started.component!!.className)
        // Robolectric only records service starts, so the recorded intent is fed to a service
        // built by hand: create, then onStartCommand with flags 0 and start id 1.
        val service = Robolectric.buildService(MediaNotificationService::class.java, started).create().startCommand(0, 1)

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The notification is looked up under the service's fixed notificationId.
        val notification = shadowOf(manager).getNotification(MediaNotificationService.notificationId)
        // contentView is a RemoteViews. Applying it inflates real views, so the title TextView can
        // be found and read.
        val content = notification.contentView.apply(app, null)
        assertEquals("早间新闻：全省秋粮收购进度过半", content.findViewById<TextView>(R.id.tv_title).text.toString())
        service.destroy() // its receivers live in the shared LocalBroadcastManager
    }

    @Test
    fun closingTheMediaNotificationRemovesIt() {
        server = startApiServer(passport = false)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val audio = ArticleBean().apply {
            id = "30001"
            audio_url = "http://" + server.host() + "/media/audio/30001.mp3"
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.audio_url),
            ShadowMediaPlayer.MediaInfo(180_000, 0))
        AudioPlayerCompat.playAudio(listOf(audio), 0, AudioPlayerCompat.TYPE_ARTICLE)
        waitFor { AudioPlayer.getInstance().isPlaying }
        // Same setup as the first test but without a title, since only the notification's removal
        // is checked here.
        val service = Robolectric.buildService(MediaNotificationService::class.java, shadowOf(app).nextStartedService)
            .create().startCommand(0, 1)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // A second start command, with id 2, carries the click extras: clickFromExtra marks it as
        // a click on the notification and clickIdExtra names the close button.
        service.withIntent(Intent(app, MediaNotificationService::class.java)
            .putExtra(MediaNotificationService.clickFromExtra, true)
            .putExtra(MediaNotificationService.clickIdExtra, R.id.iv_close)).startCommand(0, 2)
        // After the close click, the manager holds no notification under notificationId.
        assertNull(shadowOf(manager).getNotification(MediaNotificationService.notificationId))
        service.destroy()
    }
}
