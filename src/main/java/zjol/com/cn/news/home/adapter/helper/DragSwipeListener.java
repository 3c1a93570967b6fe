package zjol.com.cn.news.home.adapter.helper;

/**
 * Receives DefaultItemTouchCallback's moves (true when the item moved) and swipes.
 */
public interface DragSwipeListener {

    boolean onMove(int fromPosition, int toPosition);

    void onItemSwiped(int position);
}
