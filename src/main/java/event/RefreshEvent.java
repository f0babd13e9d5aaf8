package event;

/**
 * A refresh request of the certification pages; type says which one (3: the store certification
 * was submitted).
 */
public class RefreshEvent {

    private final int type;
    /** Set when the refresh follows a finished certification. */
    public boolean authenStatus;

    public RefreshEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
