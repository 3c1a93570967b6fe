/*
 * Runs the circle-management screen's network actions and publishes each outcome through its own
 * LiveData, wrapped in SingleMessage. Each request method builds a task with an anonymous
 * APIExpandCallback and starts it with exe; on success the three list loads post the parsed bean,
 * while every other action posts back the values its caller passed in, not anything read from the
 * reply. List-load failures go to loadErrorLiveData tagged with their LoadType, and action
 * failures go to mErrorLiveData. Only loadArticleList and loadManagerList record their call in
 * mApiCall, so cancelApiCall reaches only the most recent of those two.
 */
package zjol.com.cn.topic.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.com.jalvimex.biz.core.model.CircleBoardBean
import cn.com.jalvimex.biz.core.model.CircleData
import cn.com.jalvimex.biz.core.model.ShortVideoBean
import cn.com.jalvimex.biz.core.model.SingleMessage
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.ChangeCircleBoardTask
import cn.com.jalvimex.biz.core.network.task.CircleArticleListTask
import cn.com.jalvimex.biz.core.network.task.CircleBoardListTask
import cn.com.jalvimex.biz.core.network.task.SetCircleArticleSelectedTask
import cn.com.jalvimex.biz.core.network.task.SetCircleArticleTopTask

import com.core.network.api.ApiCall
import com.selrovel.core.model.CustomException

import kotlin.Pair

import zjol.com.cn.topic.bean.CircleManagerBean
import zjol.com.cn.topic.task.CircleManagerTask
import zjol.com.cn.topic.task.CreateCircleBoardTask
import zjol.com.cn.topic.task.DeleteCircleBoardTask
import zjol.com.cn.topic.task.EditCircleBoardTask
import zjol.com.cn.topic.task.SortCircleBoardTask

class ManageCircleViewModel : ViewModel() {

    /**
     * Handle of the latest article or manager list request; the request's own callback clears it
     * when it finishes, and cancelApiCall cancels and clears it.
     */
    var mApiCall: ApiCall? = null
    /**
     * Carries the LoadType with the bean so the observer can tell which kind of load produced the
     * page; the bean may be null.
     */
    val articleListLiveData =
        MutableLiveData<SingleMessage<Pair<LoadType, ShortVideoBean?>>>()
    /**
     * Shared by all three list loads; the pair carries only the LoadType, so it does not say which
     * list failed.
     */
    val loadErrorLiveData =
        MutableLiveData<SingleMessage<Pair<LoadType, CustomException>>>()
    /**
     * Receives the failures of every single-item action: board change, create, delete, edit, sort,
     * selected and top.
     */
    val mErrorLiveData = MutableLiveData<SingleMessage<CustomException>>()
    /**
     * Set only by changeBoardForArticle, with the article id it was given.
     */
    val articleIdLiveData = MutableLiveData<SingleMessage<String>>()
    /**
     * Pairs the article id with the board bean the caller passed to changeBoard.
     */
    val boardChangeLiveData =
        MutableLiveData<SingleMessage<Pair<String, CircleBoardBean>>>()
    /**
     * Holds (article id, requested selected state) after setArticleSelected succeeds.
     */
    val selectedLiveData = MutableLiveData<SingleMessage<Pair<String, Boolean>>>()
    /**
     * Holds (article id, requested top state) after setArticleTop succeeds.
     */
    val topLiveData = MutableLiveData<SingleMessage<Pair<String, Boolean>>>()
    val boardListLiveData = MutableLiveData<SingleMessage<CircleData?>>()
    /**
     * True after sortBoards succeeds, false after it fails.
     */
    val sortLiveData = MutableLiveData<SingleMessage<Boolean>>()
    /**
     * Holds the id of the board that was deleted.
     */
    val deleteLiveData = MutableLiveData<SingleMessage<Long>>()
    /**
     * Holds the circle id the board was created in, not an id for the new board.
     */
    val createLiveData = MutableLiveData<SingleMessage<Long>>()
    /**
     * Holds (board id, new name) after editBoard succeeds.
     */
    val editLiveData = MutableLiveData<SingleMessage<Pair<Long, String>>>()
    val managerListLiveData =
        MutableLiveData<SingleMessage<Pair<LoadType, CircleManagerBean?>>>()

    /**
     * Sends (articleId, circleId, board id) to the task in that order; on success it posts the
     * same bean the caller passed, and nothing from the reply is used.
     */
    fun changeBoard(circleId: Long, circleBoardBean: CircleBoardBean, articleId: String) {
        ChangeCircleBoardTask(object : APIExpandCallback<Any>() {
            override fun onSuccess(data: Any?) {
                boardChangeLiveData.postValue(SingleMessage(Pair(articleId, circleBoardBean)))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                // The base handler runs first, then the code and message are wrapped in a
                // CustomException for mErrorLiveData; the other actions follow the same order.
                super.onError(errCode, errMsg)
                mErrorLiveData.postValue(SingleMessage(CustomException(errCode, errMsg)))
            }
        }).exe(articleId, circleId, circleBoardBean.id)
    }

    fun createBoard(circleId: Long, name: String) {
        CreateCircleBoardTask(object : APIExpandCallback<Any>() {
            override fun onSuccess(data: Any?) {
                createLiveData.postValue(SingleMessage(circleId))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                mErrorLiveData.postValue(SingleMessage(CustomException(errCode, errMsg)))
            }
        }).exe(circleId, name)
    }

    fun deleteBoard(id: Long) {
        DeleteCircleBoardTask(object : APIExpandCallback<Any>() {
            override fun onSuccess(data: Any?) {
                deleteLiveData.postValue(SingleMessage(id))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                mErrorLiveData.postValue(SingleMessage(CustomException(errCode, errMsg)))
            }
        }).exe(id)
    }

    /**
     * Cancels only the call stored in mApiCall; board list loads and single-item actions are not
     * tracked and keep running.
     */
    fun cancelApiCall() {
        mApiCall?.cancel()
        mApiCall = null
    }

    fun editBoard(circleId: Long, id: Long, name: String) {
        EditCircleBoardTask(object : APIExpandCallback<Any>() {
            override fun onSuccess(data: Any?) {
                editLiveData.postValue(SingleMessage(Pair(id, name)))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                mErrorLiveData.postValue(SingleMessage(CustomException(errCode, errMsg)))
            }
        }).exe(circleId, id, name)
    }

    /**
     * Every filter defaults to null and is passed positionally as (circleId, boardId, page, flag,
     * score, pageSize).
     */
    fun loadArticleList(
        loadType: LoadType,
        circleId: Long? = null,
        boardId: Long? = null,
        page: Int? = null,
        flag: Boolean? = null,
        score: Double? = null,
        pageSize: Int? = null
    ) {
        // Declared before the task so the callbacks can capture it and compare it with mApiCall by
        // identity.
        var call: ApiCall? = null
        // Init may fall back to cache when there is no network, and other load types use
        // force_network; LoadMore gets a cache age of 0 and every other type gets 2592000.
        call = CircleArticleListTask(object : APIExpandCallback<ShortVideoBean>() {
            override fun onSuccess(bean: ShortVideoBean?) {
                // Clears the handle only if no newer request has replaced it; if load A is
                // followed by load B, A finishing leaves mApiCall pointing at B.
                if (mApiCall === call) mApiCall = null
                articleListLiveData.postValue(SingleMessage(Pair(loadType, bean)))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                if (mApiCall === call) mApiCall = null
                loadErrorLiveData.postValue(
                    SingleMessage(Pair(loadType, CustomException(errCode, errMsg)))
                )
            }
        }).cacheMode(if (loadType == LoadType.Init) "cache_when_no_network" else "force_network")
            .cacheAge(if (loadType == LoadType.LoadMore) 0 else 2592000)
            .exe(circleId, boardId, page, flag, score, pageSize)
        // Stored after exe returns, replacing any earlier tracked call without cancelling it.
        mApiCall = call
    }

    /**
     * Uses the same handle tracking and cache-mode rule as loadArticleList but sets no cache age.
     */
    fun loadManagerList(loadType: LoadType, circleId: Long? = null) {
        var call: ApiCall? = null
        call = CircleManagerTask(object : APIExpandCallback<CircleManagerBean>() {
            override fun onSuccess(bean: CircleManagerBean?) {
                if (mApiCall === call) mApiCall = null
                managerListLiveData.postValue(SingleMessage(Pair(loadType, bean)))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                if (mApiCall === call) mApiCall = null
                loadErrorLiveData.postValue(
                    SingleMessage(Pair(loadType, CustomException(errCode, errMsg)))
                )
            }
        }).cacheMode(if (loadType == LoadType.Init) "cache_when_no_network" else "force_network")
            .exe(circleId)
        mApiCall = call
    }

    /**
     * Not stored in mApiCall, so cancelApiCall cannot stop it; its success carries no LoadType,
     * while its failure does.
     */
    fun loadBoardList(loadType: LoadType, circleId: Long) {
        CircleBoardListTask(object : APIExpandCallback<CircleData>() {
            override fun onSuccess(data: CircleData?) {
                boardListLiveData.postValue(SingleMessage(data))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                loadErrorLiveData.postValue(
                    SingleMessage(Pair(loadType, CustomException(errCode, errMsg)))
                )
            }
        }).cacheMode(if (loadType == LoadType.Init) "cache_when_no_network" else "force_network")
            .exe(circleId)
    }

    /**
     * Uses the same task as changeBoard but sends 0 in both the circle and board slots, and on
     * success posts only the article id.
     */
    fun changeBoardForArticle(articleId: String) {
        ChangeCircleBoardTask(object : APIExpandCallback<Any>() {
            override fun onSuccess(data: Any?) {
                articleIdLiveData.postValue(SingleMessage(articleId))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                mErrorLiveData.postValue(SingleMessage(CustomException(errCode, errMsg)))
            }
        }).exe(articleId, 0, 0)
    }

    /**
     * The flag is sent as 1 or 0; selected = true sends 1, and the same true is posted back with
     * the article id on success.
     */
    fun setArticleSelected(articleId: String, circleId: Long, selected: Boolean) {
        SetCircleArticleSelectedTask(object : APIExpandCallback<Any>() {
            override fun onSuccess(data: Any?) {
                selectedLiveData.postValue(
                    SingleMessage(Pair(articleId, selected))
                )
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                mErrorLiveData.postValue(SingleMessage(CustomException(errCode, errMsg)))
            }
        }).exe(articleId, circleId, if (selected) 1 else 0)
    }

    /**
     * Sends (articleId, circleId, boardId, 1 or 0); top = false sends 0 and posts false on
     * success.
     */
    fun setArticleTop(articleId: String, circleId: Long, boardId: Long, top: Boolean) {
        SetCircleArticleTopTask(object : APIExpandCallback<Any>() {
            override fun onSuccess(data: Any?) {
                topLiveData.postValue(
                    SingleMessage(Pair(articleId, top))
                )
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                mErrorLiveData.postValue(SingleMessage(CustomException(errCode, errMsg)))
            }
        }).exe(articleId, circleId, boardId, if (top) 1 else 0)
    }

    /**
     * The position is sent plus one, so a board moved to position 2 sends 3; circleId fills the
     * task's first slot, which SortCircleBoardTask sends as id.
     */
    fun sortBoards(circleId: Long, position: Int) {
        SortCircleBoardTask(object : APIExpandCallback<Any>() {
            override fun onSuccess(data: Any?) {
                sortLiveData.postValue(SingleMessage(true))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                mErrorLiveData.postValue(SingleMessage(CustomException(errCode, errMsg)))
                // A failed sort also posts false, so sortLiveData reports both outcomes as well as
                // the error going to mErrorLiveData.
                sortLiveData.postValue(SingleMessage(false))
            }
        }).exe(circleId, position + 1)
    }

}
