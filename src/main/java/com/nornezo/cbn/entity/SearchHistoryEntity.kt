package com.nornezo.cbn.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "tb_search_history"
)
class SearchHistoryEntity {
    /**
     * ++++++++++++++++++++++
     * -----搜索历史记录ID-------
     * ------数据库主键-------
     */
    @PrimaryKey(autoGenerate = true)
    var id = 0

    var keyWord: String = ""

    /**创建时间 */
    @ColumnInfo(name = "create_time")
    var createTime: Long = 0

    /**更新时间 */
    @ColumnInfo(name = "update_time")
    var updateTime: Long = 0
}
