package zjol.com.cn.tianmu.widget.wheelview;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs the wheel's scroll tasks' requests on the main thread: redraw, settle after a fling (2001, the
 * message LoopView.setState waits for) and report the selection.
 */
final class MessageHandler extends Handler {
    static final int WHAT_INVALIDATE = 1000;
    static final int WHAT_SMOOTH_SCROLL = 2001;
    static final int WHAT_ITEM_SELECTED = 3000;

    private final LoopView loopView;

    MessageHandler(LoopView loopView) {
        super(Looper.getMainLooper());
        this.loopView = loopView;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case WHAT_INVALIDATE:
                loopView.invalidate();
                break;
            case WHAT_SMOOTH_SCROLL:
                loopView.startSettle(LoopView.ACTION.FLING);
                break;
            case WHAT_ITEM_SELECTED:
                loopView.notifySelectionDelayed();
                break;
            default:
                break;
        }
    }
}
