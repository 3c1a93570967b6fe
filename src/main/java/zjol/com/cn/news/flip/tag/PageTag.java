package zjol.com.cn.news.flip.tag;

/**
 * The tag of a page view in a vertical flipper: the position it reports when it is shown.
 */
public class PageTag {
    public int position;
}
