package zjol.com.cn.launcher.widget

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View

import com.airbnb.lottie.LottieAnimationView

class CustomLottieAnimationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LottieAnimationView(context, attrs) {

    override fun onSaveInstanceState(): Parcelable? {
        // Still called so the parent's save logic runs, but its result is dropped.
        super.onSaveInstanceState()

        // Discards the saved state so the animation's running status is not restored.
        return View.BaseSavedState.EMPTY_STATE
    }
}
