package zjol.com.cn.player.utils;

import java.util.ArrayList;

/**
 * A list of feed items that carries the position the player starts at, so one object hands both
 * over to the player page.
 */
public class PositionArrayList<E> extends ArrayList<E> {

    private int currentPosition;

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }
}
