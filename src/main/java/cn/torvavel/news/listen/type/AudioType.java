package cn.torvavel.news.listen.type;

/**
 * 音频栏目类型 (the type of an audio column, TopicLabelBean.type).
 */
public class AudioType {
    /** 大家都在听: single audios, not a column. */
    public static final int AUDIO = 1;
    /** 精选栏目 */
    public static final int SELECTED = 2;
    /** 本期: the current issue, opens the audio square. */
    public static final int currentType = 3;
    /** 往期: past issues, opens the column's url. */
    public static final int lastType = 4;
}
