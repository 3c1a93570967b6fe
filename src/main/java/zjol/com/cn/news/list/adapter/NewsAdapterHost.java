package zjol.com.cn.news.list.adapter;

/**
 * An adapter that can ask NewsSpaceDivider to leave out the divider of some positions.
 */
public interface NewsAdapterHost {

    boolean isNoDividerPosition(int position);
}
