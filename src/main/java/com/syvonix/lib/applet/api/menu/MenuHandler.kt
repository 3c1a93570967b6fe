/*
 * Measures the capsule menu button and reports its bounds in density-independent units as JSON
 * with width, height, left, top, right and bottom. Both rect methods read the container's pixel
 * size, climb to the enclosing CapsuleView for the top and to that view's parent for the left, add
 * a status bar height, and divide by density. The orientation argument decides whether left is
 * taken directly or mirrored from the right edge using display and screen widths.
 * getMenuButtonRect builds both variants under horizontal and vertical keys. Before layout, view
 * sizes read as zero.
 */
package com.syvonix.lib.applet.api.menu

import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.view.View
import android.view.ViewGroup
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.ScreenSize
import com.syvonix.lib.applet.modules.ext.getStatusBarHeightInPixel
import com.syvonix.lib.applet.modules.ext.isTablet
import com.syvonix.lib.applet.modules.ext.screenOrientation
import com.syvonix.lib.applet.modules.ext.toNonNullInt
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.view.CapsuleView
import org.json.JSONObject

class MenuHandler(private val host: Host) {

    companion object {
        private const val TAG = "MenuHandler"
    }

    private val activity = host.activity
    private val resourcesLazy = lazy { activity.resources }
    private val resources get() = resourcesLazy.value

    /**
     * Walks up the parent chain recursively. buttonContainer must sit inside a CapsuleView, or the
     * climb ends in a failed cast.
     */
    private fun findCapsuleParent(view: View): View {
        return when (val parent = view.parent) {
            is CapsuleView -> parent
            else -> findCapsuleParent(parent as View)
        }
    }

    /**
     * Both entries use the same current orientation. An exception is only printed, so the object
     * may come back partly filled.
     */
    fun getMenuButtonRect(buttonContainer: View): JSONObject {
        val orientation = activity.screenOrientation()
        val menuButtonRect = JSONObject()
        try {
            menuButtonRect.put("horizontal", getLandscapeRect(buttonContainer, orientation))
            menuButtonRect.put("vertical", getPortraitRect(buttonContainer, orientation))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        FLog.d(TAG, "getMenuButtonBoundingClientRect:$menuButtonRect")
        return menuButtonRect
    }

    fun getPortraitRect(buttonContainer: View, orientation: Int): JSONObject {
        val dm = resources.displayMetrics
        val density = dm.density
        val buttonWidth = buttonContainer.width
        val buttonHeight = buttonContainer.height
        // Division truncates, e.g. 90 px at density 2.75 is 32.7 and becomes 32.
        val buttonWidthDIP = (buttonWidth / density).toInt()
        val buttonHeightDIP = (buttonHeight / density).toInt()
        val capsuleView = findCapsuleParent(buttonContainer)
        val capsuleViewGroup = capsuleView.parent as? ViewGroup
        // Left is the CapsuleView parent's left edge, measured in that parent's own container.
        val buttonLeft = (capsuleViewGroup?.left).toNonNullInt()
        val buttonTop = capsuleView.top
        val rect = JSONObject()
        val buttonLeftDIP: Int
        // In landscape the right-hand gap is kept against the screen width instead. With
        // displayWidth 2000, buttonLeft 1700 and buttonWidth 200, the gap is 100. A screenWidth of
        // 2200 then gives a left of 1900 px, or 950 dp at density 2.
        if (orientation == ORIENTATION_LANDSCAPE) {
            val displayWidth = ScreenSize.displayWidth(host)
            val horizontalRightInScreen = displayWidth - (buttonLeft + buttonWidth)
            val horizontalLeftInScreen = ScreenSize.screenWidth(host) - horizontalRightInScreen - buttonWidth
            buttonLeftDIP = (horizontalLeftInScreen / density).toInt()
        } else {
            buttonLeftDIP = (buttonLeft / density).toInt()
        }
        // Phones always add the status bar. Tablets add it unless screenConfig's orientation is
        // "landscape", and a null screenConfig also counts as not landscape.
        val paddingTop =
                if (activity.isTablet()) {
                    host.screenConfig?.orientation != "landscape"
                } else {
                    true
                }
        val topHeight = if (paddingTop) activity.getStatusBarHeightInPixel() else 0
        // Pixels are summed before dividing, e.g. top 20 plus status bar 60 at density 2 gives 40.
        val buttonTopDIP = ((buttonTop + topHeight) / density).toInt()
        // Right and bottom come from already truncated dp values, so they can differ by one from
        // converting the pixel edges directly.
        val buttonRightDIP = buttonLeftDIP + buttonWidthDIP
        val buttonBottomDIP = buttonTopDIP + buttonHeightDIP
        try {
            rect.put("width", buttonWidthDIP)
                    .put("height", buttonHeightDIP)
                    .put("left", buttonLeftDIP)
                    .put("top", buttonTopDIP)
                    .put("right", buttonRightDIP)
                    .put("bottom", buttonBottomDIP)
            FLog.d(TAG, "getMenuButtonBoundingClientRect(portrait):$rect")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return rect
    }

    fun getLandscapeRect(buttonContainer: View, orientation: Int): JSONObject {
        val dm = resources.displayMetrics
        val density = dm.density
        val buttonWidth = buttonContainer.width
        val buttonHeight = buttonContainer.height
        val buttonWidthDIP = (buttonWidth / density).toInt()
        val buttonHeightDIP = (buttonHeight / density).toInt()
        val capsuleView = findCapsuleParent(buttonContainer)
        val capsuleViewGroup = capsuleView.parent as? ViewGroup
        val buttonLeft = (capsuleViewGroup?.left).toNonNullInt()
        val buttonTop = capsuleView.top
        val rect = JSONObject()
        val buttonLeftDIP: Int
        // The branches are swapped relative to getPortraitRect: landscape takes left directly, and
        // other orientations mirror it from the right edge.
        if (orientation == ORIENTATION_LANDSCAPE) {
            buttonLeftDIP = (buttonLeft / density).toInt()
        } else {
            val displayWidth = ScreenSize.displayWidth(host)
            val horizontalRightInScreen = displayWidth - (buttonLeft + buttonWidth)
            val horizontalLeftInScreen = ScreenSize.screenWidth(host) - horizontalRightInScreen - buttonWidth
            buttonLeftDIP = (horizontalLeftInScreen / density).toInt()
        }
        val uiConfig = host.finAppConfig.uiConfig
        // There is no tablet check here. Only the hide-landscape-status-bar setting removes the
        // status bar offset.
        val topHeight = if (uiConfig.isHideLandscapeStatusBar) 0 else activity.getStatusBarHeightInPixel()
        val buttonTopDIP = ((buttonTop + topHeight) / density).toInt()
        val buttonRightDIP = buttonLeftDIP + buttonWidthDIP
        val buttonBottomDIP = buttonTopDIP + buttonHeightDIP
        try {
            rect.put("width", buttonWidthDIP)
                    .put("height", buttonHeightDIP)
                    .put("left", buttonLeftDIP)
                    .put("top", buttonTopDIP)
                    .put("right", buttonRightDIP)
                    .put("bottom", buttonBottomDIP)
            FLog.d(TAG, "getMenuButtonBoundingClientRect(landscape):$rect")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return rect
    }

}
