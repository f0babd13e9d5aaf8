/*
 * Shows up to three linked wheels. The second wheel is filled from the nested list at the first
 * wheel's index, and the third from the list at the first and second wheels' indexes. setPicker
 * stores the nested lists, hides the wheels that have no data and replays the saved selection
 * through setSelectOptions, which rebuilds the lower wheels from the clamped upper indexes. Scroll
 * listeners on the first and second wheels refill the wheels below them and reset those wheels to
 * 0. On confirm, getCurrentItems collects the indexes and returnData passes them to the options
 * select listener.
 */
package net.evrirex.custom.pickerview.view;

import android.view.View;

import net.evrirex.custom.pickerview.adapter.WheelAdapter;
import net.evrirex.custom.pickerview.configure.PickerOptions;

import java.util.List;

/**
 * One to three linked wheels of options. The second wheel lists the options under the first
 * wheel's item, the third those under the second's. Confirm reports the three indexes.
 */
public class OptionsPickerView<T> extends BasePickerView {
    /**
     * The three wheels are added in this order, which sets their left-to-right order in the
     * layout.
     */
    private final WheelView wheel1;
    private final WheelView wheel2;
    private final WheelView wheel3;
    /**
     * Second-level items for first-level item i are at options2Items.get(i), and third-level items
     * are at options3Items.get(i).get(j); a null list leaves its wheel hidden.
     */
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel3 = addWheel();
        // WheelView calls this only after a user scroll settles on a different index, so
        // programmatic selection never comes through here.
        wheel1.setOnItemSelectedListener(index -> {
            if (options2Items != null) {
                wheel2.setAdapter(new ListWheelAdapter<>(itemsAt(options2Items, index)));
                wheel2.setCurrentItem(0);
            }
            if (options3Items != null) {
                // Index 0 is used for the second level because wheel2 was just reset to 0, and
                // setCurrentItem does not fire wheel2's listener.
                wheel3.setAdapter(new ListWheelAdapter<>(itemsAt(itemsAt(options3Items, index), 0)));
                wheel3.setCurrentItem(0);
            }
        });
        wheel2.setOnItemSelectedListener(index -> {
            if (options3Items != null) {
                // wheel3 depends on both upper wheels, so the first wheel's current index is read
                // here as well.
                wheel3.setAdapter(new ListWheelAdapter<>(itemsAt(itemsAt(options3Items, wheel1.getCurrentItem()), index)));
                wheel3.setCurrentItem(0);
            }
        });
    }

    /**
     * Returns null for a null outer list or an out-of-range index; for example, a list of size 2
     * with index 2 gives null, which ListWheelAdapter shows as an empty wheel.
     */
    private static <E> List<E> itemsAt(List<List<E>> lists, int index) {
        if (lists == null || index < 0 || index >= lists.size()) return null;
        return lists.get(index);
    }

    /**
     * Passing null for the deeper levels hides the second and third wheels.
     */
    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        // setAdapter also resets wheel1 to item 0 before the saved selection is replayed.
        wheel1.setAdapter(new ListWheelAdapter<>(options1Items));
        wheel2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        wheel3.setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        // Replays the indexes last stored in the picker options, so the dependent wheels are
        // filled for that selection.
        setSelectOptions(mPickerOptions.option1, mPickerOptions.option2, mPickerOptions.option3);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    /**
     * The indexes are written back to the picker options so that a later setPicker call restores
     * them.
     */
    public void setSelectOptions(int option1, int option2, int option3) {
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        mPickerOptions.option3 = option3;
        wheel1.setCurrentItem(option1);
        if (options2Items != null) {
            // Uses the clamped index from wheel1, not option1; for example, option1 = 9 with 3
            // first-level items puts wheel1 at 2, and wheel2 is filled from options2Items.get(2).
            wheel2.setAdapter(new ListWheelAdapter<>(itemsAt(options2Items, wheel1.getCurrentItem())));
            // setAdapter has already reset wheel2 to 0; setCurrentItem then clamps option2 to the
            // new list's range.
            wheel2.setCurrentItem(option2);
        }
        if (options3Items != null) {
            // Reads wheel2's clamped index, so an out-of-range option2 cannot pick a missing
            // third-level list.
            wheel3.setAdapter(new ListWheelAdapter<>(itemsAt(itemsAt(options3Items, wheel1.getCurrentItem()), wheel2.getCurrentItem())));
            wheel3.setCurrentItem(option3);
        }
    }

    /** The current indexes of the three wheels (0 for a wheel not shown). */
    public int[] getCurrentItems() {
        return new int[]{wheel1.getCurrentItem(),
                options2Items == null ? 0 : wheel2.getCurrentItem(),
                options3Items == null ? 0 : wheel3.getCurrentItem()};
    }

    /** Hands the current selection to the select listener. */
    public void returnData() {
        // Does nothing when no select listener is set; the submit button is passed along as the
        // view.
        if (mPickerOptions.optionsSelectListener != null) {
            int[] items = getCurrentItems();
            mPickerOptions.optionsSelectListener.onOptionsSelect(items[0], items[1], items[2], btnSubmit);
        }
    }

    @Override
    protected void onSubmit(View clickView) {
        // The confirm click reaches the listener through returnData.
        returnData();
    }

    /**
     * Adapts a plain list to a wheel; a null list acts as empty, with count 0, null items and
     * indexOf -1.
     */
    static final class ListWheelAdapter<E> implements WheelAdapter<E> {
        private final List<E> items;

        ListWheelAdapter(List<E> items) {
            this.items = items;
        }

        @Override
        public E getItem(int index) {
            // Out-of-range or null-list reads give null, which WheelView.textOf draws as an empty
            // string.
            return items != null && index >= 0 && index < items.size() ? items.get(index) : null;
        }

        @Override
        public int getItemsCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public int indexOf(E o) {
            return items == null ? -1 : items.indexOf(o);
        }
    }
}
