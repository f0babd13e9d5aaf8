package event;

/**
 * A refresh request of the certification pages; type says which one (3: the store certification
 * was submitted).
 */
public class RefreshEvent {

    private final int type;

    public RefreshEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
