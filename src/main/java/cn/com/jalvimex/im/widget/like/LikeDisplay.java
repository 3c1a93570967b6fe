package cn.com.jalvimex.im.widget.like;

import java.util.List;

/**
 * A view that floats like icons up from its bottom, one of its icons at a time.
 */
public interface LikeDisplay {

    void addImageIds(List<Integer> imageResIds);

    void addImageIdArray(Integer... imageResIds);

    void addImageId(int imageResId);

    void showNextIcon();
}
