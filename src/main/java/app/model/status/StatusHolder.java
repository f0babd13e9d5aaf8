/*
 * Wraps one mutable integer code, alongside three integer constants valued 1, 2 and 3.
 */
package app.model.status;

public class StatusHolder {

    public static final int TYPE_TWO = 1;
    public static final int TYPE_ONE = 2;
    public static final int TYPE_THREE = 3;

    public int code;


    public StatusHolder(int code) {
        this.code = code;
    }

}
