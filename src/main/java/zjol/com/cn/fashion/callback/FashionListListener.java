package zjol.com.cn.fashion.callback;

/**
 * A community list page that its tab can send back to the top: the list scrolls to its first item
 * and loads again.
 */
public interface FashionListListener {

    void reloadFromTop();
}
