package cn.com.jalvimex.biz.core.callbacks

//activity与fragment的相互回调函数
interface SearchActivityInterface {
    //搜索类型改变
    fun onSearchTypeChange(searchType: Int)

    //关联关键词搜索
    fun onKeywordClick(keyword: String?, eventName: String?)
}
