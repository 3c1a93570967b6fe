/*
 * Runs an unbound Android service that lets start intents begin or end beacon ranging for one
 * region, and rebroadcasts each range result. Commands that arrive before the beacon library
 * reports a connection are queued as closures and run in arrival order once it connects. The queue
 * and the connected flag are shared between onStartCommand and the connect callback, both locked
 * on the service instance. onCreate must run first, because it assigns beaconManager, which every
 * queued command uses.
 */
package com.syvonix.mop.bluetooth

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.syvonix.lib.applet.modules.common.broadcastPermission
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.mop.externallib.altbeacon.beacon.Beacon
import com.syvonix.mop.externallib.altbeacon.beacon.BeaconConsumer
import com.syvonix.mop.externallib.altbeacon.beacon.BeaconManager
import com.syvonix.mop.externallib.altbeacon.beacon.BeaconParser
import com.syvonix.mop.externallib.altbeacon.beacon.RangeNotifier
import com.syvonix.mop.externallib.altbeacon.beacon.Region
import java.util.ArrayDeque

class BeaconService : Service() {

    /**
     * First-in, first-out queue of commands received before connection, touched only while holding
     * the lock on the service instance.
     */
    private val pendingActions = ArrayDeque<() -> Unit>()
    /**
     * Set only by onBeaconServiceConnect and never reset, so after connection every command runs
     * at once.
     */
    private var connected = false
    /**
     * Region from the last successful start; stopBeaconDiscovery clears it, so a second stop does
     * nothing.
     */
    private var region: Region? = null
    private var beacons: List<Beacon> = emptyList()
    private lateinit var beaconManager: BeaconManager
    private val beaconConsumer: BeaconConsumer = object : BeaconConsumer {

        override fun getApplicationContext(): Context {
            return this@BeaconService.applicationContext
        }

        override fun onBeaconServiceConnect() {
            FLog.d("BeaconService", "onBeaconServiceConnect")
            // Both this block and onStartCommand lock the service, so no command can be queued
            // between draining the queue and setting connected, and none is lost.
            synchronized(this@BeaconService) {
                connected = true
                pendingActions.forEach { it() }
                pendingActions.clear()
            }
        }

        override fun bindService(intent: Intent, sc: ServiceConnection, flags: Int): Boolean {
            FLog.d("BeaconService", "bindService")
            return this@BeaconService.bindService(intent, sc, flags)
        }
    }

    private fun startBeaconDiscovery(region: Region?) {
        // A start intent without a "region" extra ends here and keeps any current region.
        if (region == null) {
            return
        }
        this.region = region
        beaconManager.a(region)
        FLog.d("BeaconService", "startBeaconDiscovery:$region")
    }

    private fun stopBeaconDiscovery() {
        region?.let {
            beaconManager.b(it)
            region = null
            FLog.d("BeaconService", "stopBeaconDiscovery")
        }
    }

    /**
     * Returning null means the service can't be bound; only start intents drive it.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()

        beaconManager = BeaconManager.getInstanceForApplication(applicationContext)

        // Register the beacon layout used to parse scan results
        beaconManager.beaconParsers.add(
            BeaconParser()
                .setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24,d:25-25")
        )

        beaconManager.a(object : RangeNotifier {
            override fun didRangeBeaconsInRegion(beacons: Collection<Beacon>, region: Region?) {
                FLog.d("BeaconService", "RangeNotifier:$beacons")
                // Keeps a list copy of the results, so the stored value doesn't depend on the
                // library's collection.
                this@BeaconService.beacons = beacons.toList()
                // sendBroadcast passes the value of broadcastPermission() as the permission a
                // receiver must hold.
                sendBroadcast(
                    Intent("ACTION_BEACON_UPDATE").putParcelableArrayListExtra(
                        "beacons",
                        ArrayList(beacons)
                    ),
                    broadcastPermission()
                )
            }
        })
        BeaconManager.c(true)
        beaconManager.a(beaconConsumer)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        FLog.d("BeaconService", "onStartCommand")
        synchronized(this) {
            // Any action other than the two names, or a null intent, makes this closure do
            // nothing.
            val action: () -> Unit = {
                when (intent?.action) {
                    "startBeaconDiscovery" -> {
                        startBeaconDiscovery(intent.getParcelableExtra<Region>("region"))
                    }

                    "stopBeaconDiscovery" -> {
                        stopBeaconDiscovery()
                    }
                }
            }
            // For example, a start intent that arrives before connection is queued, then runs
            // inside onBeaconServiceConnect.
            if (connected) {
                action()
            } else {
                pendingActions.add(action)
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

}
