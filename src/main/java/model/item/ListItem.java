/*
 * Mutable pair of a name and an integer code, with an empty constructor for filling through
 * setters.
 */
package model.item;

public class ListItem {
    /**
     * Selection state values: -1 none, 0 default, 1 selected; the class itself stores no state
     * field.
     */
    public static final int STATE_NONE = -1;
    public static final int STATE_DEFAULT = 0;
    public static final int STATE_SELECTED = 1;

    private String name;
    private int code;

    public ListItem() {
    }

    public ListItem(String name, int code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }


    public void setName(String name) {
        this.name = name;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
