package zjol.com.cn.player.activity.live;

/*占位作用*/
public final class EmptyMarker {
}
