/*
 * Process-wide singleton map of TypeListBean entries keyed by String. putType overwrites an
 * existing key, and clearAll empties every entry.
 */
package friends.cache

import com.privedex.friendsmodule.bean.BannerAndTypeBean

object BannerTypeCache {
    private val typeMap: MutableMap<String, BannerAndTypeBean.TypeListBean> = mutableMapOf()
    fun clearAll(){
        typeMap.clear()
    }
    fun getType(key:String): BannerAndTypeBean.TypeListBean? {
        return typeMap[key]
    }
    fun putType(key:String,value: BannerAndTypeBean.TypeListBean) {
        typeMap[key] = value
    }
}
