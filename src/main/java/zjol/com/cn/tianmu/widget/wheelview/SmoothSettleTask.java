package zjol.com.cn.tianmu.widget.wheelview;

/**
 * One 10 ms tick of the wheel's settle: moves a tenth of the rest of the offset (at least 1 px) and,
 * once there, reports the selection.
 */
final class SmoothSettleTask implements Runnable {
    private final LoopView loopView;
    private int remaining;

    SmoothSettleTask(LoopView loopView, int offset) {
        this.loopView = loopView;
        this.remaining = offset;
    }

    @Override
    public void run() {
        if (remaining == 0) {
            loopView.cancelScheduledTask();
            loopView.handler.sendEmptyMessage(MessageHandler.WHAT_ITEM_SELECTED);
            return;
        }
        int step = (int) (remaining * 0.1F);
        if (step == 0) {
            step = remaining < 0 ? -1 : 1;
        }
        loopView.scrollOffset += step;
        remaining -= step;
        loopView.handler.sendEmptyMessage(MessageHandler.WHAT_INVALIDATE);
    }
}
