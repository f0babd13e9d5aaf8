/*
 * Lazily created singleton that keeps at most ten ChildDataBean entries per String id. Callers
 * cache, read and remove lists by that id.
 */
package friends.cache

import com.privedex.friendsmodule.bean.FriendCirclesBean

class ChildDataCache private constructor() {

    companion object {
        @Volatile
        private var INSTANCE: ChildDataCache? = null

        fun getInstance(): ChildDataCache {
            // Double-checked locking: the volatile read skips the lock once the instance is set,
            // and the second check inside synchronized stops two threads from each creating one.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: ChildDataCache().also { INSTANCE = it }
            }
        }
    }

    private val childrenMap: MutableMap<String, List<FriendCirclesBean.ChildDataBean>> = mutableMapOf()

    /**
     * 缓存子数据（限制最多 10 条）
     */
    fun cacheChildren(id: String, items: List<FriendCirclesBean.ChildDataBean>) {
        // A 25-item list stores only its first 10; shorter lists are stored whole.
        val limitedList = items.take(10)
        childrenMap[id] = limitedList
    }

    /**
     * 删除子数据缓存
     */
    fun removeChildren(id: String) {
        childrenMap.remove(id)
    }

    /**
     * 获取子数据缓存
     */
    fun getChildren(id: String): List<FriendCirclesBean.ChildDataBean>? = childrenMap[id]
}
