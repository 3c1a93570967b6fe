package cn.com.jalvimex.biz.core.model;

import java.io.Serializable;

/**
 * The answer of /api/favorite/collect: the item and whether it is now collected.
 */
public class FavoriteResponse implements Serializable {

    private String id;
    private boolean favorite;

    public String getId() {
        return id;
    }

    public boolean isFavorite() {
        return favorite;
    }
}
