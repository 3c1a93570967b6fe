/*
 * Builds a device identifier from a MAC address, trying the parsed `ip link` output first and then
 * the Java network interface list. Only when neither yields a usable value does it make a random
 * 12-character ID. Both sources pass through normalizeMac, which strips colons, uppercases and
 * rejects addresses that are nearly all 0 or all F. interfaceNames sets the preference order eth0,
 * wlan0, wlan1 for both sources. getPrefixedTvid stores its result in WSetting under "tvid_" plus
 * the prefix, so later calls reuse the stored value instead of recomputing it.
 */
package com.nornezo.util

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import com.nornezo.log.WLog
import com.nornezo.setting.WSetting
import java.net.NetworkInterface
import java.util.Locale
import java.util.Random

object TVIDUtil {

    @JvmField
    val interfaceNames = arrayOf("eth0", "wlan0", "wlan1")

    @JvmStatic
    fun getTvid(context: Context): String {
        var tvid: String

        // 1. 先从 ip link 读
        normalizeMac(readMacAddress())?.let { return it }

        // 2. 再从网络卡列表读
        getMacFromInterfaces()?.let { return it }

        // 3. 仍然失败，生成随机TVID
        WLog.errorWithTag("wasu", "alert: we cannot get mac, so we use random string !!!!!!!!!")

        val timestamp = System.currentTimeMillis() / 1000
        // Current epoch seconds need eight hex digits, so the first eight are the whole value:
        // 1700000000 gives "6553F100".
        tvid = java.lang.Long.toHexString(timestamp).substring(0, 8).uppercase(Locale.getDefault())

        // Letters G to Z never occur in a hex MAC, so a random ID cannot equal a normalized
        // address.
        val str = "GHIJKLMNOPQRSTUVWXYZ"
        val random = Random()
        val sb = StringBuilder()
        for (i in 0 until 4) {
            val number = random.nextInt(str.length)
            sb.append(str[number])
        }
        tvid += sb.toString()

        WLog.debugWithTag("wasu", "get radom tvid: $tvid")
        return tvid
    }

    @JvmStatic
    fun getPrefixedTvid(context: Context, tvidPre: String): String {
        var key = "tvid_$tvidPre"
        var tvid = WSetting.getString(key)
        // An empty or missing stored value triggers generation and storage, so the ID stays the
        // same across calls.
        if (TextUtils.isEmpty(tvid)) {
            tvid = tvidPre + getTvid(context)
            WSetting.put(key, tvid)
        }
        return tvid!!
    }

    @SuppressLint("DefaultLocale")
    fun readMacAddress(): String? {
        try {
            val cmd = "ip link"
            val result: ShellUtils.CommandResult = ShellUtils.execCommand(cmd, false)
            // Parsing starts only if at least one interface shows these flags; a null successMsg
            // throws and is caught below, returning null.
            if (result.successMsg!!.contains("BROADCAST,MULTICAST")) {
                for (interfaceName in interfaceNames) {
                    // [\w\W] matches any character, so this matches when the interface name
                    // appears somewhere before a later "link/ether" and "brd".
                    if (result.successMsg!!.matches(Regex("([\\w\\W]*)$interfaceName([\\w\\W]*)link/ether([\\w\\W]*)brd([\\w\\W]*)"))) {
                        // The address is the text between the first "link/ether" after the name
                        // and the next "brd": "eth0: ... link/ether aa:bb:cc:dd:ee:ff brd ..."
                        // gives "aa:bb:cc:dd:ee:ff".
                        var tmp = result.successMsg!!.substring(result.successMsg!!.indexOf(interfaceName))
                        tmp = tmp.substring(tmp.indexOf("link/ether") + "link/ether".length)
                        val macAddress: String = tmp.substring(0, tmp.indexOf("brd"))
                        if (!TextUtils.isEmpty(macAddress.trim { it <= ' ' })) {
                            return macAddress.trim { it <= ' ' }
                        }
                    }
                }

                //  系统内没有TV板中指定的名字，暂时取第一个
                var tmp = result.successMsg!!.substring(result.successMsg!!.indexOf("link/ether") + "link/ether".length)
                val macAddress: String = tmp.substring(0, tmp.indexOf("brd"))
                return macAddress.trim { it <= ' ' }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun normalizeMac(mac: String?): String? {
        if (TextUtils.isEmpty(mac)) {
            return null
        }
        // 去掉:号，然后都改成大写
        val macAddress = mac!!.replace(":".toRegex(), "")
            .uppercase(Locale.getDefault()).trim { it <= ' ' }

        // 具体mac要验证一下
        val count0 = macAddress.replace("0".toRegex(), "").length
        val countF = macAddress.replace("F".toRegex(), "").length
        if (count0 <= 2 || countF <= 2)
            return null
        return macAddress
    }

    fun getMacFromInterfaces(): String? {
        var finalMac: String? = null
        var bestWeight = -1

        try {
            val interfaces = NetworkInterface.getNetworkInterfaces()
            while (interfaces.hasMoreElements()) {
                val ni = interfaces.nextElement()

                // Listed names get 100 minus their index and all others stay at 0.
                var weight = 0

                // 有序加权
                for (i in interfaceNames.indices) {
                    val name = interfaceNames[i]
                    // The listed name must contain the interface name, so an interface named
                    // "wlan" would also get wlan0's weight.
                    if (name.contains(ni.name ?: "unknown")) {
                        weight = 100 - i  // eth0 -> 100, wlan0 -> 99, wlan1 -> 98
                        break
                    }
                }

                // 已有 MAC 时只让指定名字的接口覆盖
                if (weight == 0 && finalMac != null) continue

                // 读 MAC
                val macBytes = ni.hardwareAddress
                if (macBytes == null || macBytes.isEmpty()) continue

                val sb = StringBuilder()
                for (b in macBytes) {
                    // The formatter adds 256 to a negative Byte, so -1 prints as "FF" and 10 as
                    // "0A".
                    sb.append(String.format("%02X:", b))
                }
                if (sb.isNotEmpty()) {
                    sb.deleteCharAt(sb.length - 1)
                }
                val mac = normalizeMac(sb.toString())

                // Strict comparison keeps the first interface enumerated among those with equal
                // weight.
                if (mac != null && weight > bestWeight) {
                    finalMac = mac
                    bestWeight = weight
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return finalMac
    }

}
