/*
 * Runs nearby and keyword place searches through a TencentSearch subclass and turns each result
 * page into PoiItem lists for the callbacks from BasePoiSearcher. Nearby searches go straight to
 * the explore call. Keyword searches first reverse-geocode the location when no city is known yet,
 * then call suggestion with that city. The city field is shared: a nearby result page fills it, so
 * a later keyword search can skip the reverse geocode. Each request's listener is wrapped in a
 * proxy that drops responses once cancelAll has marked the listener cancelled, and paging stops
 * when a later page ends with the same id as the previous one.
 */
package com.syvonix.mop.plugins.maps.location.poi.search

import android.content.Context
import com.syvonix.mop.plugins.maps.location.model.PoiItem
import com.syvonix.mop.plugins.maps.map.model.LatLng
import com.syvonix.mop.plugins.maps.map.model.TencentLatLng
import com.syvonix.mop.plugins.maps.map.navigation.PrivacyUtils
import com.tencent.lbssearch.TencentSearch
import com.tencent.lbssearch.httpresponse.BaseObject
import com.tencent.lbssearch.httpresponse.HttpResponseListener
import com.tencent.lbssearch.`object`.param.ExploreParam
import com.tencent.lbssearch.`object`.param.Geo2AddressParam
import com.tencent.lbssearch.`object`.param.SearchParam
import com.tencent.lbssearch.`object`.param.SuggestionParam
import com.tencent.lbssearch.`object`.result.ExploreResultObject
import com.tencent.lbssearch.`object`.result.Geo2AddressResultObject
import com.tencent.lbssearch.`object`.result.SuggestionResultObject

class PoiSearcher2(private val context: Context) : BasePoiSearcher() {

    /**
     * Created lazily on first use. Besides explore requests it also carries the reverse geocode
     * for keyword searches, so cancel() silences that too.
     */
    private var nearbyClient: SearchClient? = null
    private var suggestClient: SearchClient? = null

    /**
     * Id of the last item of the most recent nearby page, compared with the next page's last id to
     * detect that paging has run out; suggestLastId does the same for keyword pages.
     */
    private var exploreLastId: String? = null
    private var suggestLastId: String? = null
    /**
     * City of the first item of the latest nearby page, or of the reverse-geocoded location; null
     * makes searchKeyword reverse-geocode before suggesting.
     */
    private var city: String? = null

    override fun searchNearby(location: LatLng, page: Int) {
        if (nearbyClient == null) {
            nearbyClient = SearchClient(context, PrivacyUtils.secretKey(context))
        }
        // Circle centred on the location with the largest Int radius and auto-extension on. The
        // page number is passed through unchanged, and the checks below treat 1 as the first page.
        val circle = SearchParam.Nearby(
            TencentLatLng(location.latitude, location.longitude),
            Int.MAX_VALUE
        ).autoExtend(true)
        val param = ExploreParam(circle)
        param.pageSize(20)
        param.pageIndex(page)
        nearbyClient!!.exploreNearby(param, object : CancellableListener() {
            override fun onSuccess(status: Int, obj: BaseObject?) {
                val data = (obj as? ExploreResultObject)?.data
                // An empty or missing first page reports no results and stops there.
                if ((data == null || data.isEmpty()) && page == 1) {
                    nearbyCallback()?.onResult(null, null)
                    return
                }
                // Set before the end-of-results check, so even a page that is then reported as
                // finished updates city; a later page with no data sets it to null.
                city = data?.firstOrNull()?.ad_info?.city
                // Example: page 1 ends with id A, which is stored below, and if page 2 also ends
                // with A the caller gets onResult(null, null). An empty page 2 gives id null,
                // which differs from A, so it passes with an empty or null list, and only an empty
                // page 3 stops.
                val id = data?.lastOrNull()?.id
                // A later page ending with the same item as before means there are no more results
                if (page != 1 && exploreLastId == id) {
                    nearbyCallback()?.onResult(null, null)
                    return
                }
                exploreLastId = id
                nearbyCallback()?.onResult(data?.map {
                    PoiItem(
                        it.title,
                        it.address,
                        it.latLng.latitude,
                        it.latLng.longitude,
                        it.ad_info.city
                    )
                }, city)
            }

            override fun onFailure(status: Int, msg: String?, error: Throwable?) {
                // The error text joins status, message and throwable, so status 110 with no
                // message and no throwable becomes tencent:110 null null.
                nearbyCallback()?.onError("tencent:" + status + " " + msg + " " + error)
            }
        })
    }

    override fun searchKeyword(keyword: String, location: LatLng, page: Int) {
        if (suggestClient == null) {
            suggestClient = SearchClient(context, PrivacyUtils.secretKey(context))
        }
        // Reverse geocoding runs on nearbyClient, not suggestClient. suggest is called only from
        // its success callback, so a failed or cancelled lookup never reaches the suggestion call.
        if (city == null) {
            val param = Geo2AddressParam().location(
                TencentLatLng(location.latitude, location.longitude)
            ).getPoi(true)
            if (nearbyClient == null) {
                nearbyClient = SearchClient(context, PrivacyUtils.secretKey(context))
            }
            nearbyClient!!.reverseGeocode(param, object : CancellableListener() {
                override fun onSuccess(status: Int, obj: BaseObject?) {
                    val result = (obj as? Geo2AddressResultObject)?.result
                    // A missing result leaves city null, and suggest then runs without a city.
                    city = result?.address_component?.city
                    suggest(keyword, location, page)
                }

                // A failed reverse geocode is reported to the suggest callback as an error.
                override fun onFailure(status: Int, msg: String?, error: Throwable?) {
                    suggestCallback()?.onError("tencent:" + status + " " + msg + " " + error)
                }
            })
        } else {
            suggest(keyword, location, page)
        }
    }

    /**
     * Requires suggestClient to be set already, which searchKeyword ensures. Because city is read
     * here, the value from the latest nearby page or reverse geocode is the one used.
     */
    private fun suggest(keyword: String, location: LatLng, page: Int) {
        val param = SuggestionParam(keyword, city).location(
            TencentLatLng(location.latitude, location.longitude)
        )
        param.pageSize(20)
        param.pageIndex(page)
        suggestClient!!.suggestPlaces(param, object : CancellableListener() {
            override fun onSuccess(status: Int, obj: BaseObject?) {
                val data = (obj as? SuggestionResultObject)?.data
                val id = data?.lastOrNull()?.id
                // A later page ending with the same item as before means there are no more results
                if (page != 1 && suggestLastId == id) {
                    suggestCallback()?.onResult(null, null)
                    return
                }
                suggestLastId = id
                // Suggestion results pass null as the second argument, unlike nearby results,
                // which pass city.
                suggestCallback()?.onResult(data?.map {
                    PoiItem(
                        it.title,
                        it.address,
                        it.latLng.latitude,
                        it.latLng.longitude,
                        it.city
                    )
                }, null)
            }

            override fun onFailure(status: Int, msg: String?, error: Throwable?) {
                suggestCallback()?.onError("tencent:" + status + " " + msg + " " + error)
            }
        })
    }

    /**
     * Marks the listeners held by nearbyClient as cancelled, so a pending explore and a pending
     * reverse geocode both drop their responses; cancelSuggest does the same for suggestions only.
     */
    override fun cancel() {
        nearbyClient?.cancelAll()
    }

    override fun cancelSuggest() {
        suggestClient?.cancelAll()
    }

    /**
     * Drops both clients so the next search builds new ones with a freshly read key. Cancellation
     * flags, last ids and city are not touched here.
     */
    override fun reset() {
        super.reset()
        nearbyClient = null
        suggestClient = null
    }

    /**
     * Subclasses supply onSuccess and onFailure. Only the proxies read the flag, so cancel has no
     * effect on a listener that is invoked directly.
     */
    abstract class CancellableListener : HttpResponseListener<BaseObject> {

        private var cancelled: Boolean = false

        fun cancel() {
            cancelled = true
        }

        fun isCancelled(): Boolean {
            return cancelled
        }
    }

    /**
     * Keeps only the latest listener of each request kind, so cancelAll reaches just the most
     * recent request of each kind. An earlier request whose field was overwritten keeps
     * delivering.
     */
    class SearchClient(context: Context, key: String?) : TencentSearch(context, key) {

        private var pendingListener: CancellableListener? = null

        private var reverseListener: CancellableListener? = null
        private var suggestListener: CancellableListener? = null
        private var exploreListener: CancellableListener? = null

        // The SDK methods are looked up by reflection because the listener type differs between SDK versions
        fun reverseGeocode(param: Geo2AddressParam, callback: CancellableListener) {
            reverseListener = callback
            // getDeclaredMethod on the superclass finds only methods declared by TencentSearch
            // itself. If neither signature exists, the second NoSuchMethodException propagates to
            // the caller, and errors thrown inside the method arrive wrapped in
            // InvocationTargetException.
            val poiSearchMethod = try {
                SearchClient::class.java.superclass!!.getDeclaredMethod(
                    "geo2address",
                    Geo2AddressParam::class.java,
                    HttpResponseListener::class.java
                )
            } catch (e: NoSuchMethodException) {
                SearchClient::class.java.superclass!!.getDeclaredMethod(
                    "geo2address",
                    Geo2AddressParam::class.java,
                    com.tencent.map.tools.net.http.HttpResponseListener::class.java
                )
            }
            // The proxy, not the callback, is handed to the SDK, which is what lets cancelAll
            // suppress the response.
            poiSearchMethod.invoke(
                this,
                param,
                ReverseGeocodeListenerProxy(callback)
            )
        }

        fun suggestPlaces(param: SuggestionParam, callback: CancellableListener) {
            suggestListener = callback
            val poiSearchMethod = try {
                SearchClient::class.java.superclass!!.getDeclaredMethod(
                    "suggestion",
                    SuggestionParam::class.java,
                    HttpResponseListener::class.java
                )
            } catch (e: NoSuchMethodException) {
                SearchClient::class.java.superclass!!.getDeclaredMethod(
                    "suggestion",
                    SuggestionParam::class.java,
                    com.tencent.map.tools.net.http.HttpResponseListener::class.java
                )
            }
            poiSearchMethod.invoke(
                this,
                param,
                SuggestListenerProxy(callback)
            )
        }

        fun exploreNearby(param: ExploreParam, callback: CancellableListener) {
            exploreListener = callback
            val poiSearchMethod = try {
                SearchClient::class.java.superclass!!.getDeclaredMethod(
                    "explore",
                    ExploreParam::class.java,
                    HttpResponseListener::class.java
                )
            } catch (e: NoSuchMethodException) {
                SearchClient::class.java.superclass!!.getDeclaredMethod(
                    "explore",
                    ExploreParam::class.java,
                    com.tencent.map.tools.net.http.HttpResponseListener::class.java
                )
            }
            poiSearchMethod.invoke(
                this,
                param,
                ExploreListenerProxy(callback)
            )
        }


        /**
         * Cancellation is one-way for each listener. A search started afterwards gets a new
         * listener and is unaffected.
         */
        fun cancelAll() {
            pendingListener?.cancel()

            reverseListener?.cancel()
            suggestListener?.cancel()
            exploreListener?.cancel()
        }

        /**
         * All three proxies behave alike: each forwards every callback unless the wrapped listener
         * has been cancelled, in which case the response is silently dropped.
         */
        class ReverseGeocodeListenerProxy(val listener: CancellableListener) :
            HttpResponseListener<BaseObject> {
            override fun onSuccess(status: Int, obj: BaseObject?) {
                if (listener.isCancelled()) {
                    return
                }
                listener.onSuccess(status, obj)
            }

            override fun onFailure(status: Int, msg: String?, error: Throwable?) {
                if (listener.isCancelled()) {
                    return
                }
                listener.onFailure(status, msg, error)
            }
        }

        class SuggestListenerProxy(val listener: CancellableListener) :
            HttpResponseListener<BaseObject> {
            override fun onSuccess(status: Int, obj: BaseObject?) {
                if (listener.isCancelled()) {
                    return
                }
                listener.onSuccess(status, obj)
            }

            override fun onFailure(status: Int, msg: String?, error: Throwable?) {
                if (listener.isCancelled()) {
                    return
                }
                listener.onFailure(status, msg, error)
            }
        }

        class ExploreListenerProxy(val listener: CancellableListener) :
            HttpResponseListener<BaseObject> {
            override fun onSuccess(status: Int, obj: BaseObject?) {
                if (listener.isCancelled()) {
                    return
                }
                listener.onSuccess(status, obj)
            }

            override fun onFailure(status: Int, msg: String?, error: Throwable?) {
                if (listener.isCancelled()) {
                    return
                }
                listener.onFailure(status, msg, error)
            }
        }
    }

    companion object
}
