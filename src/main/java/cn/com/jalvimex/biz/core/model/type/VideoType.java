package cn.com.jalvimex.biz.core.model.type;

public final class VideoType {

 /**
  * 视频类型（PGC, OGC, UGC）
  * Professional （ 专 业 ） Generated
  * （ 生 产 内 容 ） Content 和
  * Occupationally/Organizationally
  * （职业的或组织的） Generated Content
  * （职业生成内容），还有就是业余用户
  * 创作的内容，即 User Generated Content
  * （UGC）
  */
 public static int VIDEO_TYPE_PGC = 1;
 /**
  * OGC is 0, the int default, so an unset field reads as OGC.
  */
 public static int VIDEO_TYPE_OGC = 0;
 public static int VIDEO_TYPE_UGC = 2;

}
