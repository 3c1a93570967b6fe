/*
 * Shows a list of the applets returned by `FinAppClient.appletApiManager.usedApplets`, with each
 * row giving the applet's icon, its name and a summary of its scopes. `onCreate` inflates the
 * layout and sets up inset padding. It then styles the navigation bar from an optional JSON config
 * extra and attaches `ScopeAdapter` to the list. The adapter builds an `AppletScopeManager` for
 * each row as it binds and loads icons asynchronously. A row tap goes to a custom settings page
 * when a configured handler accepts the applet, otherwise it opens the applet.
 */
package com.syvonix.lib.applet.modules.applet_scope.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.externallib.makeramen.roundedimageview.RoundedImageView
import com.syvonix.lib.applet.main.openApplet
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.config.AppletScopeManagerConfig
import com.syvonix.lib.applet.modules.base.BaseActivity2
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.dip2px
import com.syvonix.lib.applet.modules.ext.processText
import com.syvonix.lib.applet.modules.ext.runWithContext
import com.syvonix.lib.applet.modules.imageloader.BitmapCallback
import com.syvonix.lib.applet.modules.imageloader.ImageLoader
import com.syvonix.lib.applet.page.view.NavigationBar
import com.syvonix.lib.applet.sdk.api.IScopeSettingHandler

class AppletScopeManageActivity : BaseActivity2() {

    companion object {
        /**
         * Intent extra holding a JSON string that `initNavigationBar` parses into
         * `AppletScopeManagerConfig`.
         */
        const val KEY_CONFIG = "config"
    }

    private fun initNavigationBar() {
        findViewById<NavigationBar>(R.id.navigationBar).setTitle(getString(R.string.fin_applet_scope_manage).processText())
        if (intent.hasExtra(KEY_CONFIG)) {
            val config = gSon.fromJson(intent.getStringExtra(KEY_CONFIG), AppletScopeManagerConfig::class.java)
            config.backImageRes?.let {
                findViewById<NavigationBar>(R.id.navigationBar).setLeftButtonIcon(it)
            }
            config.isCenterTitle?.let {
                findViewById<NavigationBar>(R.id.navigationBar).setCenterTitle(getString(R.string.fin_applet_scope_manage).processText(), it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fin_applet_activity_applet_scope_manage)

        // Spreads the insets over three views: the root takes the left and right insets, the
        // navigation bar takes the top one, and the list takes the bottom one. Every other padding
        // side keeps its current value, and the insets are returned unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.navigationBar)) { v, insets ->
            findViewById<LinearLayout>(R.id.root).setPadding(insets.systemWindowInsetLeft, findViewById<LinearLayout>(R.id.root).paddingTop, insets.systemWindowInsetRight, findViewById<LinearLayout>(R.id.root).paddingBottom)
            v.setPadding(v.paddingLeft, insets.systemWindowInsetTop, v.paddingRight, v.paddingBottom)

            findViewById<RecyclerView>(R.id.recyclerView).setPadding(findViewById<RecyclerView>(R.id.recyclerView).paddingLeft, findViewById<RecyclerView>(R.id.recyclerView).paddingTop, findViewById<RecyclerView>(R.id.recyclerView).paddingRight, insets.systemWindowInsetBottom)
            insets
        }

        initNavigationBar()

        val applets = FinAppClient.appletApiManager.usedApplets
        // An empty list only reveals the empty-state text; the adapter is still attached and
        // simply renders no rows.
        if (applets.isEmpty()) {
            findViewById<TextView>(R.id.tvEmpty).apply {
                visibility = View.VISIBLE
                text = getString(R.string.fin_applet_scope_manage_empty).processText()
            }
        }
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            adapter = ScopeAdapter(applets)
        }
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // A 1dp bottom gap under every row, leaving a thin space between items.
                outRect.set(0, 0, 0, dip2px(1))
            }
        })
    }

    /**
     * Holds the applet list it is given and reads it by position; there is no way to update the
     * list after construction.
     */
    class ScopeAdapter(
        val applets: List<FinApplet>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int {
            return applets.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val context = holder.itemView.context
            val applet = applets[position]
            val manager = AppletScopeManager(context, applet.id)
            val scopes = manager.getAppletScopeList(true)
            holder.itemView.apply {
                val riv = findViewById<RoundedImageView>(R.id.riv)
                // The tag records which applet this reused view currently shows. Clearing the
                // drawable stops the previous row's icon from showing while the new one loads.
                riv.tag = applet.id
                riv.setImageDrawable(null)
                ImageLoader.get(context).load(applet.icon, applet.toFinAppInfo(), object : BitmapCallback {
                    override fun onLoadSuccess(r: Bitmap) {
                        context.runWithContext {
                            // If the view was rebound to another applet before the load finished,
                            // the tag no longer matches and the stale bitmap is dropped.
                            if (riv.tag == applet.id) {
                                riv.setImageBitmap(r)
                            }
                        }
                    }

                    // On failure the icon view stays empty.
                    override fun onLoadFailure() {
                    }
                })
                findViewById<TextView>(R.id.tvName).text = applet.name
                // No scopes gives the "unused" text. Otherwise the first four names are joined
                // with "、". With six scopes, for example, the fifth and sixth are left out and
                // `fin_applet_other_count` is formatted with 2; with three or four scopes no
                // suffix is added.
                findViewById<TextView>(R.id.tvScope).text = if (scopes.isEmpty()) {
                    context.getString(R.string.fin_applet_applet_scope_unused)
                } else {
                    "${
                        scopes.take(4).map { scope -> scope.getScopeName(context) }.joinToString("、")
                    }${
                        if (scopes.size > 4) 
                            context.getString(R.string.fin_applet_other_count, scopes.size - 4) 
                        else 
                            ""
                    }"
                }

                setOnClickListener {
                    // A missing config or handler class name becomes an empty string before
                    // lookup. The custom page is used only when an instance is returned and it
                    // accepts this applet; every other case opens the applet by id and name.
                    FinAppClient.finAppConfig?.scopeSettingHandlerClass.orEmpty().let { toBeInstanceClass ->
                        val scopeHandler = IScopeSettingHandler.getInstance(toBeInstanceClass)
                        if (scopeHandler != null && scopeHandler.customizeSettingPageOnAppletInfo(applet)) {
                            scopeHandler.openCustomizeSettingPage(context, applet)
                        } else {
                            openApplet(context, applet.id, applet.name)
                        }
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.fin_applet_item_scope_manage, parent, false)
            // The holder keeps no view references, so `onBindViewHolder` looks up its child views
            // on `itemView` at every bind.
            return object : RecyclerView.ViewHolder(view) {}
        }
    }

}
