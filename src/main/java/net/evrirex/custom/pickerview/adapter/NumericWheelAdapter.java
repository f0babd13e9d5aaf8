/*
 * Exposes the consecutive integers from minValue to maxValue inclusive as wheel items, with index
 * i mapping to minValue + i.
 */
package net.evrirex.custom.pickerview.adapter;

/**
 * The simple numeric wheel adapter
 * returns Integer items
 */
public class NumericWheelAdapter implements WheelAdapter<Integer> {

    /**
     * 最小值
     */
    private int minValue;
    /**
     * 最大值 The maximum value
     */
    private int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        // Arguments may come in either order: (10, 3) stores min 3 and max 10, giving 8 items.
        this.minValue = (minValue < maxValue) ? minValue : maxValue;
        this.maxValue = (minValue < maxValue) ? maxValue : minValue;
    }

    @Override
    public Integer getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return minValue + index;
        }
        // Indices outside 0 to count-1 return 0.
        return 0;
    }

    @Override
    public int indexOf(Integer o) {
        try {
            // A null argument fails on unboxing and gives -1; otherwise the result is the offset,
            // for example 7 with min 3 gives 4.
            return o - minValue;
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }
}
