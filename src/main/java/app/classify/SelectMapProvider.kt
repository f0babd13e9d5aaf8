package app.classify

import java.util.ArrayList
import java.util.HashMap

/**
 * 提供分类选中映射
 */
interface SelectMapProvider {

    /**
     * 选中映射
     * Int：分类 ID    ArrayList<Array<Int>>：对应的映射链路
     */
    val selectMap: HashMap<Int, ArrayList<Array<Int>>>
}
