package callback;

/**
 * A result handed back as a string (usually JSON).
 */
public interface StringCallback {

    void onResult(String result);
}
