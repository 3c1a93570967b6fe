package cn.com.jalvimex.music.bean;

/**
 * One tab (music class) of the chooser, as the music class list returns it.
 */
public class MusicTabBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
