package com.nornezo.cbn.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.nornezo.cbn.common.utilcode.util.TimeUtils
import com.nornezo.cbn.network.base.entity.BaseEntity
import com.nornezo.cbn.network.base.entity.IBaseEntity
import com.nornezo.library.adapter.base.entity.MultiItemEntity

@Entity(
    tableName = "tb_play_history"
)
class HistoryEntity : BaseEntity, IBaseEntity, MultiItemEntity,
    Comparable<Any?> {
    /**
     * ++++++++++++++++++++++
     * -----历史记录ID-------
     * ------数据库主键-------
     */
    @PrimaryKey(autoGenerate = true)
    var id = 0

    var newsType /*类别*/ = 0
    var newsId /*新闻编号*/: String? = null
    var title /*标题*/: String? = null
    var imageAddress1 /*图片1*/: String? = null
    var imageAddress2 /*图片2*/: String? = null
    var imageAddress3 /*图片3*/: String? = null
    var playtime /*上次播放时间*/: String? = null
    var pcurl /*链接地址*/: String? = null
    var appUrl /*app链接地址*/: String? = null
    var userIp /*ip地址*/: String? = null
    var deviceId /*设备标识*/: String? = null
    var phoneType /*设备型号*/: String? = null
    var userId /*用户id*/: String? = null
    var episcode /*当前集数*/ = 0
    var status = 0
    var isSelected /*是否选中*/ = false

    //插入时间
    var addTime: String? = null

    constructor() {}


    override var itemType = 0

    /**
     * Returns only -1, 0 or 1. For example, if this addTime is 5000 ms later than the other's,
     * difference is 5000 and the result is 1, so an ascending sort puts older records first.
     */
    override fun compareTo(other: Any?): Int {
        if (other is HistoryEntity){
            val otherEntity: HistoryEntity = other

             val difference:Long  = TimeUtils.string2Millis(this.addTime)- TimeUtils.string2Millis(otherEntity.addTime)
                if (difference>0){
                    return 1
                }else if (difference<0){
                    return -1
                }else {
                    return 0
                }
        }
        // Any object that is not a HistoryEntity compares as equal.
        return 0
    }

}
