package net.evrirex.custom.pickerview.adapter;

/**
 * 滚轮适配器
 */
public interface WheelAdapter<T> {

    /**
     * 获取指定位置元素
     *
     * @param index the item index
     * @return the wheel item at the index
     */
    T getItem(int index);

    /**
     * 列表项总数
     *
     * @return the items count
     */
    int getItemsCount();

    /**
     * 从列表中找到指定项的索引
     *
     * @param o the item
     * @return the index of the item
     */
    int indexOf(T o);
}
