package cn.com.jalvimex.im.bean;

/**
 * A line of the live room's chat: who sent it and what it says.
 */
public class LiveMessageBean {

    private String name;
    private String message;

    public LiveMessageBean(String name, String message) {
        this.name = name;
        this.message = message;
    }

    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }
}
