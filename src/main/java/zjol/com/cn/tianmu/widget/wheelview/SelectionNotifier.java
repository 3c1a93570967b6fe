/*
 * When run, it reads the wheel's selection at that moment and passes it to the listener, doing
 * nothing when no listener is set.
 */
package zjol.com.cn.tianmu.widget.wheelview;

/**
 * Tells the wheel's listener which row is selected.
 */
final class SelectionNotifier implements Runnable {
    private final LoopView loopView;

    SelectionNotifier(LoopView loopView) {
        this.loopView = loopView;
    }

    @Override
    public void run() {
        if (loopView.listener != null) {
            loopView.listener.onItemSelected(loopView.getSelectedItem());
        }
    }
}
