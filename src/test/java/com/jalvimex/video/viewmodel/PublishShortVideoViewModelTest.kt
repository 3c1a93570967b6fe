package com.jalvimex.video.viewmodel

import android.app.Application
import apiserver.ApiServer
import apiserver.startApiServer
import apiserver.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The short-video publish page's model: the topics that have their own H5 page come from
 * /api/community/topic/extend (CommunityTopicListTask).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PublishShortVideoViewModelTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer(passport = false)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun loadsTheTopicsWithTheirOwnPage() {
        val model = PublishShortVideoViewModel()
        model.loadCommunityTopics()
        waitFor { model.topicList.value != null }
        val topics = model.topicList.value!!
        assertEquals(1, topics.size)
        assertEquals("研学游", topics[0].topic_name)
        assertEquals("study_tour", topics[0].code)
        assertEquals("https://www.news.test/h5/topic/study_tour.html", topics[0].url)
    }
}
