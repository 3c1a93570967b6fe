/*
 * Drives a location-picking screen: a map with a fixed center pin sits above a bottom sheet that
 * lists nearby points of interest, and a search mode swaps that list for keyword results. Camera
 * moves and map taps feed searchPoiAt, which queries places near the map center and fills
 * listAdapter. Typing in the search field is debounced by 300 ms and then feeds searchPoi, which
 * fills searchAdapter. Both paths share one lazily created searcher, chosen by the sdk string, and
 * paging lives in mapState and poiState so the single load-more listener can extend whichever list
 * is shown. Search mode is read from the search layout's visibility, so it must be switched only
 * through enterSearchMode and exitSearchMode.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.controller

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.mop.plugins.maps.R
import com.syvonix.mop.plugins.maps.adapter.FooterAdapter
import com.syvonix.mop.plugins.maps.adapter.ItemAdapter
import com.syvonix.mop.plugins.maps.adapter.LoadMoreListener
import com.syvonix.mop.plugins.maps.adapter.delegate.LocationMarker
import com.syvonix.mop.plugins.maps.util.keyboard.ActivityHelper2
import com.syvonix.mop.plugins.maps.location.chooseopen.ChooserPanel
import com.syvonix.mop.plugins.maps.location.chooseopen.LocationActivity
import com.syvonix.mop.plugins.maps.location.model.LocationInfo
import com.syvonix.mop.plugins.maps.location.model.PoiItem
import com.syvonix.mop.plugins.maps.location.poi.search.AmapPoiSearcher
import com.syvonix.mop.plugins.maps.location.poi.search.BaiduPoiSearcher
import com.syvonix.mop.plugins.maps.location.poi.search.PoiSearchCallback
import com.syvonix.mop.plugins.maps.location.poi.search.PoiSearcher
import com.syvonix.mop.plugins.maps.location.poi.search.PoiSearcher2
import com.syvonix.mop.plugins.maps.map.model.LatLng
import com.syvonix.mop.plugins.maps.widget.SearchEditText
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.util.Timer
import java.util.TimerTask

/**
 * The sdk key picks the searcher in createPoiSearcher: "amap" and "baidu" map to their own
 * searchers, and any other value maps to PoiSearcher2.
 */
class ChooseController(sdk: String) : BaseController(sdk) {

    /**
     * Created on the first search of either kind and then reused for both nearby and keyword
     * queries; it is destroyed in onDestroy.
     */
    private var poiSearcher: PoiSearcher? = null
    /**
     * Last map center reported by the camera listener; keyword searches are centered on it and do
     * nothing while it is still null.
     */
    private var centerLocation: LatLng? = null
    /**
     * Cleared by the first long press, so a long press can move the camera only once, and only
     * when no start coordinates were passed.
     */
    private var autoLocate = true
    /**
     * True when the launching intent has a latitude extra; evaluated once, and false if no
     * activity is available on first access.
     */
    private val hasLocationParam by lazy {
        withActivity { intent.hasExtra("latitude") } ?: false
    }
    /**
     * Endless bounce of the center pin while a nearby search is in flight; dropAnimator is the
     * one-shot settle back to rest, and each helper cancels both before starting its own.
     */
    private var repeatAnimator: ObjectAnimator? = null
    private var dropAnimator: ObjectAnimator? = null
    /**
     * The !! throws if this is first read while no activity is available.
     */
    private val bottomSheetBehavior: BottomSheetBehavior<LinearLayout> by lazy {
        withActivity { BottomSheetBehavior.from(findViewById<LinearLayout>(R.id.bottomSheet)) }!!
    }
    /**
     * Nearby-results adapter used outside search mode; a click selects the row and recenters the
     * map on it without placing a marker.
     */
    private val listAdapter = FooterAdapter().apply {
        setOnItemClickListener(
            LocationMarker::class.java,
            ItemAdapter.OnItemClickListener<LocationMarker> { adapter, _, delegate, _ ->
                adapter.positions().select(delegate)
                val item = delegate.info
                moveCamera(item.latitude, item.longitude, null, true)
                refreshCompleteButton()
            })
    }
    /**
     * Keyword-results adapter; a click selects the row, recenters the map, shows a marker, hides
     * the keyboard and records the item in selectedItems.
     */
    private val searchAdapter = FooterAdapter().apply {
        setOnItemClickListener(
            LocationMarker::class.java,
            ItemAdapter.OnItemClickListener<LocationMarker> { adapter, _, delegate, _ ->
                val item = delegate.info
                adapter.positions().select(delegate)
                refreshCompleteButton()
                moveCamera(item.latitude, item.longitude, null, true)
                withMapFragment { showMarker(item.latitude, item.longitude) }
                // selectedItems is empty only before the first pick for the current keyword, so
                // only that first pick collapses the sheet to reveal the map.
                if (selectedItems.isEmpty()) {
                    collapseSheet()
                }
                withActivity { ActivityHelper2.hideKeyboard(this) }
                // Repeated clicks on the same result keep a single entry.
                if (!selectedItems.contains(item)) {
                    selectedItems.add(item)
                }
            })
    }
    /**
     * Pin drawn over the map center; it is lateinit, so the animation helpers must not run before
     * attachMapFragment creates it.
     */
    private lateinit var centerMarker: ImageView
    /**
     * mapState pages the nearby list; poiState pages the keyword list and also remembers its
     * keyword and center.
     */
    private val mapState = SearchState()
    private val poiState = SearchState()
    // Camera position saved when search mode is entered, restored when it is left.
    private var pendingLocation: LatLng? = null
    /**
     * Keyword of the latest searchPoi call, compared with the next call's keyword to decide
     * whether selectedItems is stale.
     */
    private var keyword = ""
    private val selectedItems = arrayListOf<LocationInfo>()
    /**
     * One-shot action run after the next keyword result arrives, then cleared.
     */
    private var pendingAction: (() -> Unit)? = null

    override fun getLayoutId() = R.layout.fin_mop_plugins_activity_location_choose

    override fun onCreate(activity: LocationActivity, savedInstanceState: Bundle?) {
        super.onCreate(activity, savedInstanceState)
        activity.findViewById<View>(R.id.completeBtn).setOnClickListener {
            complete()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any pending debounced search so its task cannot run against a destroyed screen.
        delayTask.cancel()
        poiSearcher?.destroy()
    }

    override fun onResume() {
        super.onResume()
        // Returning to the screen in search mode reopens the sheet but keeps the keyboard hidden.
        if (isSearchMode()) {
            expandSheet()
            withActivity { ActivityHelper2.hideKeyboard(this) }
        }
    }

    /**
     * Back first leaves search mode and consumes the event; otherwise false lets the caller handle
     * it.
     */
    override fun onBackPressed(): Boolean {
        return if (isSearchMode()) {
            exitSearchMode()
            true
        } else {
            false
        }
    }

    override fun onLocationPicked(location: LatLng) {
        withActivity { findViewById<RecyclerView>(R.id.searchRv).scrollToPosition(0) }
    }

    override fun attachMapFragment(mapFragment: ChooserPanel<*>) {
        super.attachMapFragment(mapFragment)
        bindMapFragment(mapFragment)
        withActivity {
            centerMarker = ImageView(this)
            centerMarker.setImageResource(R.drawable.fin_mop_plugins_map_marker)
            findViewById<FrameLayout>(R.id.mapLayout).addView(
                centerMarker,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
                )
            )
            // Once the pin is measured, it is lifted by half its height so its bottom tip marks
            // the map center; e.g. a 48 px pin gets translationY -24. The listener removes itself
            // after the first layout.
            findViewById<FrameLayout>(R.id.mapLayout).viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    centerMarker.translationY = centerMarker.height / -2f
                    findViewById<FrameLayout>(R.id.mapLayout).viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
            findViewById<LinearLayout>(R.id.bottomSheet).let { view ->
                val lp = view.layoutParams
                val dm = resources.displayMetrics
                // Sheet height is the screen height minus 170 dp; e.g. a 2000 px screen at density
                // 3 gives 2000 - 510 = 1490 px.
                lp.height = (dm.heightPixels - 170 * dm.density).toInt()
                findViewById<LinearLayout>(R.id.bottomSheet).requestLayout()
            }
            findViewById<FrameLayout>(R.id.locationLayout).also {
                val bottomSheet = findViewById<LinearLayout>(R.id.bottomSheet)
                // The location layout is anchored to the sheet's end edge so it follows the sheet.
                attachToAnchor(it, bottomSheet.id)
            }
            findViewById<RecyclerView>(R.id.searchRv).let { view ->
                view.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, child: View, parent: RecyclerView, state: RecyclerView.State) {
                        // Leaves a 1 px gap below every row.
                        outRect.bottom = 1
                    }
                })
                view.layoutManager = LinearLayoutManager(view.context)
                view.setHasFixedSize(true)
                view.adapter = listAdapter
                // Starts on listAdapter; entering and leaving search mode swap adapters on this
                // same RecyclerView, and this one scroll listener serves both lists.
                view.addOnScrollListener(loadMoreListener)
            }

            // With start coordinates, the camera zooms to level 16 there and the nearby list loads
            // at once; a missing longitude reads as 0.0.
            if (hasLocationParam) {
                val latitude = intent.getDoubleExtra("latitude", 0.0)
                val longitude = intent.getDoubleExtra("longitude", 0.0)
                moveCamera(latitude, longitude, 16f, true)
                searchPoiAt(LatLng(latitude, longitude))
            }
            findViewById<ImageView>(R.id.collapseBtn).setOnClickListener {
                collapseSheet()
                // With an empty query, collapsing also leaves search mode; otherwise the query and
                // results stay and only the keyboard is hidden.
                if (findViewById<SearchEditText>(R.id.searchEdt).text.isNullOrEmpty()) {
                    exitSearchMode()
                } else {
                    ActivityHelper2.hideKeyboard(this@withActivity)
                }
            }
            findViewById<LinearLayout>(R.id.searchEntrance).setOnClickListener {
                expandSheet()
                enterSearchMode()
            }
            // The map is lifted by half the peek height so the pin sits at the center of the area
            // left above the collapsed sheet; setBottomPadding below uses the same half.
            findViewById<FrameLayout>(R.id.mapLayout).translationY = bottomSheetBehavior.peekHeight / -2f
        }
        // Outside search mode a tap picks a new center and reloads the nearby list; in search mode
        // a tap only hides the keyboard.
        mapFragment.setOnMapClick { lat, lng ->
            withActivity { ActivityHelper2.hideKeyboard(this) }
            if (!isSearchMode()) {
                moveCamera(lat, lng, null, true)
                searchPoiAt(LatLng(lat, lng))
            }
        }
        mapFragment.setOnMapLongClick { lat, lng ->
            if (autoLocate && !hasLocationParam) {
                mapFragment.moveTo(lat, lng, 16f)
            }
            autoLocate = false
        }
        // Any camera gesture collapses the sheet so the map is visible.
        mapFragment.setOnCameraStart {
            withActivity { ActivityHelper2.hideKeyboard(this) }
            collapseSheet()
        }
        mapFragment.setCameraListener(object : ChooserPanel.CameraListener {
            override fun onCameraMove(location: LatLng) {
                // Stored before the early return so keyword searches use the newest center even
                // after controller-driven moves.
                centerLocation = location
                // A camera move started by the controller itself triggers no new search.
                if (movedByCode) {
                    movedByCode = false
                    return
                }
                // Resetting clears the stored location, so searchPoiAt treats the move as a new
                // place and restarts at page 1; in search mode the nearby list is left untouched.
                if (!isSearchMode()) {
                    mapState.reset()
                    searchPoiAt(location)
                }
            }

            override fun onCameraStop(location: LatLng) {
                centerLocation = location
            }

            override fun onCameraIdle() {
            }
        })
        mapFragment.setBottomPadding(bottomSheetBehavior.peekHeight / 2)
        // Only search-result markers in search mode react; the list scrolls to the row whose
        // coordinates exactly equal the marker's.
        mapFragment.setOnMarkerClick { latLng, hasInfo ->
            if (isSearchMode() && hasInfo) {
                withMapFragment {
                    moveCamera(latLng.latitude, latLng.longitude, null, true)
                    centerOn(latLng.latitude, latLng.longitude)
                }
                val position = searchAdapter.positions().indexOf {
                    it is LocationMarker && it.info.latitude == latLng.latitude && it.info.longitude == latLng.longitude
                }
                withActivity {
                    findViewById<RecyclerView>(R.id.searchRv).scrollToPosition(position)
                }
                refreshCompleteButton()
            }
        }
        // When the sheet returns to collapsed, the map padding is set back to half the peek
        // height.
        bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    mapFragment.setBottomPadding(bottomSheetBehavior.peekHeight / 2)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
    }

    @SuppressLint("CheckResult")
    private fun bindMapFragment(mapFragment: ChooserPanel<*>) {
        // Clears markers and runs a keyword search around the current center; nothing happens
        // while no center is known yet.
        val searchAction = { text: String ->
            mapFragment.clearMarkers()
            centerLocation?.let { location -> searchPoi(text, location) }
        }
        withActivity {
            findViewById<SearchEditText>(R.id.searchEdt).addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Each edit cancels the pending timer and, for non-empty text, schedules a new one
                // 300 ms out, so only the last edit within 300 ms searches. Clearing the field
                // cancels without searching.
                override fun afterTextChanged(s: Editable?) {
                    delayTask.cancel()
                    val text = s?.toString().orEmpty()
                    if (text.isEmpty()) {
                        return
                    }
                    // A cancelled Timer cannot schedule again, so every edit needs a fresh one.
                    delayTask = Timer()
                    delayTask.schedule(object : TimerTask() {
                        override fun run() {
                            // TimerTask runs on the timer's own thread; the search touches views
                            // and adapters, so it is posted back to the UI thread.
                            runOnUiThread { searchAction(text) }
                        }
                    }, 300L)
                }
            })
        }
    }

    /**
     * Cancels any in-flight nearby request, issues a request for the current page, and starts the
     * pin bouncing until a result or error callback settles it.
     */
    private fun searchPoiAt(location: LatLng) {
        poiSearcher?.cancel()
        if (poiSearcher == null) {
            poiSearcher = createPoiSearcher()
        }
        poiSearcher!!.also { searcher ->
            if (searcher.suggestLastId() == null) {
                // The result callback is registered only when suggestLastId() returns null.
                searcher.setOnResult(object : PoiSearchCallback {
                    override fun onError(errorMsg: String?) {
                        settleMarkerAnimation()
                        listAdapter.showError()
                        FLog.d(
                            "ChooseController", "getLocationPoi failed error $errorMsg"
                        )
                    }

                    override fun onResult(
                        poiList: List<PoiItem>?,
                        lastSuggestId: String?
                    ) {
                        settleMarkerAnimation()
                        val data = poiList?.map {
                            LocationInfo(
                                it.title(),
                                it.address(),
                                null,
                                it.id(),
                                it.latLng()
                            )
                        }
                        // Each PoiItem becomes a LocationInfo; a null list shows an empty list.
                        listAdapter.setItems(data ?: emptyList(), ItemAdapter.MarkerFactory<LocationInfo> { LocationMarker(it, "") })
                        listAdapter.refreshHeader()
                        // A first page jumps the list back to the top and moves the adapter's
                        // positions to 0.
                        if (mapState.page == 1) {
                            withActivity { findViewById<RecyclerView>(R.id.searchRv).scrollToPosition(0) }
                            listAdapter.positions().scrollTo(0)
                        }
                        refreshCompleteButton()
                    }
                })
            }
            // A new location restarts paging; the same location, as from load-more, keeps the page
            // onLoadMore incremented. E.g. state at A page 2 with a call for A requests A page 2,
            // and a call for B requests B page 1.
            if (mapState.location == null || location != mapState.location) {
                mapState.location = location
                mapState.page = 1
            }
            // Page 1 resets the list before the request.
            if (mapState.page == 1) {
                listAdapter.refresh()
            }
            // mapState.location is non-null here because it was set just above if it had been
            // missing.
            searcher.searchNearby(mapState.location!!, mapState.page)
            listAdapter.notifyDataChanged()
        }
        startBounce()
    }

    private fun complete() {
        withActivity { finishWithResult() }
    }

    /**
     * Keyword search around location; an optional callback runs once this request's results
     * arrive.
     */
    private fun searchPoi(keyword: String, location: LatLng, callback: (() -> Unit)? = null) {
        poiSearcher?.cancelSuggest()
        if (poiSearcher == null) {
            poiSearcher = createPoiSearcher()
        }
        poiSearcher!!.also { searcher ->
            searcher.setOnSuggestResult(object : PoiSearchCallback {
                override fun onError(errorMsg: String?) {
                    searchAdapter.showError()
                }

                override fun onResult(
                    poiList: List<PoiItem>?,
                    lastSuggestId: String?
                ) {
                    val data = poiList?.map {
                        LocationInfo(
                            it.title(),
                            it.address(),
                            null,
                            it.id(),
                            it.latLng()
                        )
                    }
                    searchAdapter.setItems(data ?: emptyList(), object : ItemAdapter.MarkerFactory<LocationInfo> {
                        // Markers read the field keyword when created, which is after this method
                        // stored the new keyword at its end.
                        override fun create(item: LocationInfo) = LocationMarker(item, this@ChooseController.keyword)
                    })
                    searchAdapter.refreshHeader()
                    if (poiState.page == 1) {
                        withActivity { findViewById<RecyclerView>(R.id.searchRv).scrollToPosition(0) }
                    }
                    callback?.invoke()
                    pendingAction?.invoke()
                    pendingAction = null
                }
            })
            // A new keyword drops earlier picks, so selections never mix two queries.
            if (keyword != this@ChooseController.keyword) {
                selectedItems.clear()
            }
            // A new keyword or center restarts paging and clears the list and map markers; the
            // same query, as from load-more, keeps its page.
            if (poiState.location == null || location != poiState.location || keyword != poiState.keyword) {
                poiState.location = location
                poiState.page = 1
                poiState.keyword = keyword
                searchAdapter.refresh()
                withMapFragment { clearMarkers() }
            }
            searcher.searchKeyword(poiState.keyword, poiState.location!!, poiState.page)
            searchAdapter.notifyDataChanged()
        }
        // Stored only after the comparison above, so that check sees the previous keyword.
        this@ChooseController.keyword = keyword
    }

    /**
     * The view must be a child of a CoordinatorLayout, or the cast throws.
     */
    private fun attachToAnchor(v: ViewGroup, anchor: Int) {
        val lp = v.layoutParams as CoordinatorLayout.LayoutParams
        lp.anchorId = anchor
        lp.anchorGravity = Gravity.END
        v.layoutParams = lp
    }

    /**
     * Does nothing before the pin is measured or when no bounce is running, so a late error or
     * result does not replay the drop. Otherwise it animates from the current offset back to
     * -height/2, the rest position set at layout.
     */
    private fun settleMarkerAnimation() {
        if (centerMarker.height == 0) {
            return
        }
        repeatAnimator ?: return
        repeatAnimator!!.cancel()
        repeatAnimator = null
        dropAnimator?.cancel()
        dropAnimator = null
        val end = centerMarker.height / -2f
        dropAnimator = ObjectAnimator.ofFloat(
            centerMarker, "translationY",
            centerMarker.translationY, end
        ).apply {
            duration = withActivity { resources.getInteger(android.R.integer.config_shortAnimTime).toLong() } ?: 0L
            start()
        }
    }

    /**
     * Bounces between the current offset and -height/4, reversing endlessly until
     * settleMarkerAnimation runs; e.g. a 48 px pin moves between -24 and -12.
     */
    private fun startBounce() {
        if (centerMarker.height == 0) {
            return
        }
        repeatAnimator?.cancel()
        repeatAnimator = null
        dropAnimator?.cancel()
        dropAnimator = null
        val end = centerMarker.height / -4f
        repeatAnimator = ObjectAnimator.ofFloat(
            centerMarker, "translationY",
            centerMarker.translationY, end
        ).apply {
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
            // Uses the platform's short animation time, or 0 ms when no activity is available.
            duration = withActivity { resources.getInteger(android.R.integer.config_shortAnimTime).toLong() } ?: 0L
            start()
        }
    }

    private fun isSearchMode(): Boolean {
        // Search mode is defined by the search layout's visibility; it is false when no activity
        // is available.
        return withActivity { findViewById<LinearLayout>(R.id.searchLayout).visibility == View.VISIBLE } ?: false
    }

    private fun refreshCompleteButton() {
        withActivity { updateCompleteButton() }
    }

    /**
     * Resets nearby paging, hides the pin, opens the keyboard, swaps the list to keyword results
     * and saves the camera center in pendingLocation.
     */
    private fun enterSearchMode() {
        if (isSearchMode()) {
            return
        }
        withActivity {
            mapState.reset()
            centerMarker.visibility = View.GONE
            val editText = findViewById<SearchEditText>(R.id.searchEdt)
            ActivityHelper2.showKeyboard(editText)
            findViewById<LinearLayout>(R.id.searchEntrance).visibility = View.GONE
            findViewById<LinearLayout>(R.id.searchLayout).visibility = View.VISIBLE
            val rv = findViewById<RecyclerView>(R.id.searchRv)
            rv.adapter = searchAdapter
            searchAdapter.clearSelection()
            refreshCompleteButton()
            pendingLocation = centerLocation
        }
    }

    private fun exitSearchMode() {
        if (!isSearchMode()) {
            return
        }
        withActivity {
            ActivityHelper2.hideKeyboard(this)
            collapseSheet()
            // Clearing the text fires afterTextChanged with empty input, which cancels any pending
            // search.
            findViewById<SearchEditText>(R.id.searchEdt).setText(null)
            centerMarker.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.searchEntrance).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.searchLayout).visibility = View.GONE
            val rv = findViewById<RecyclerView>(R.id.searchRv)
            rv.adapter = listAdapter
            searchAdapter.clearSelection()
            refreshCompleteButton()
            withMapFragment { clearMarkers() }
            // When started with coordinates and the nearby list is still empty, it reloads at
            // those coordinates before returning to the saved center.
            if (hasLocationParam && listAdapter.itemCount() == 0) {
                val latitude = intent.getDoubleExtra("latitude", 0.0)
                val longitude = intent.getDoubleExtra("longitude", 0.0)
                moveCamera(latitude, longitude, 16f, true)
                searchPoiAt(LatLng(latitude, longitude))
            }
            pendingLocation?.also { location ->
                moveCamera(location.latitude, location.longitude, null, true)
            }
            // Picks, the keyword and the keyword paging are reset so the next search-mode session
            // starts fresh.
            selectedItems.clear()
            keyword = ""
            poiState.reset()
        }
    }

    /**
     * Acts only from expanded; other sheet states are left alone.
     */
    private fun collapseSheet() {
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * The !! throws if no activity is available.
     */
    private fun createPoiSearcher(): PoiSearcher {
        return withActivity {
            when (sdk) {
                "amap" -> AmapPoiSearcher(this)
                "baidu" -> BaiduPoiSearcher()
                else -> PoiSearcher2(this)
            }
        }!!
    }

    /**
     * Acts only from collapsed; other sheet states are left alone.
     */
    private fun expandSheet() {
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    // Debounce timer for keyword input, replaced on each keystroke in bindMapFragment.
    private var delayTask = Timer()

    // Loads the next page of whichever list is currently shown.
    private val loadMoreListener = object : LoadMoreListener() {
        // Requests another page only when the shown list has a stored center and is not empty. The
        // page is incremented first, and because the query and center are unchanged, searchPoi or
        // searchPoiAt keeps that page.
        override fun onLoadMore() {
            withActivity {
                if (isSearchMode()) {
                    if (poiState.location != null && !searchAdapter.isEmpty()) {
                        poiState.incrementPage()
                        searchPoi(poiState.keyword, poiState.location!!)
                    }
                } else if (mapState.location != null && !listAdapter.isEmpty()) {
                    mapState.incrementPage()
                    searchPoiAt(mapState.location!!)
                }
            }
        }
    }

    /**
     * Paging state for one list; reset sets page 1 and clears the keyword and location, so the
     * next search counts as new.
     */
    data class SearchState(
        var page: Int = 0, var keyword: String = "", var location: LatLng? = null
    ) {
        fun reset() {
            page = 1
            keyword = ""
            location = null
        }

        fun incrementPage() {
            page++
        }
    }

    companion object {
    }
}
