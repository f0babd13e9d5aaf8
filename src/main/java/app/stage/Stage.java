package app.stage;

/**
 * Even indices are collapsed and odd ones expanded, except index 10, which has both a collapsed
 * and an expanded form.
 */
public class Stage {
    public final int index;
    public final boolean expanded;

    private Stage(int index, boolean expanded) {
        this.index = index;
        this.expanded = expanded;
    }

    /**
     * A collapsed stage returns the STAGES entry at index + 1, so STAGE_10_OFF advances to
     * STAGE_10_ON. Expanded stages return themselves.
     */
    public Stage next() {
        if (!expanded) {
            return STAGES[index + 1];
        } else {
            return this;
        }
    }

    /**
     * STAGE_10_ON steps back to STAGE_9, which is expanded, so it returns STAGE_0 instead.
     */
    public Stage previous() {
        if (expanded) {
            Stage stage = STAGES[index - 1];
            if (!stage.expanded) {
                return stage;
            } else {
                return Stage.STAGE_0;
            }
        } else {
            return this;
        }
    }

    public boolean isBefore(Stage stage) {
        // Same-index rule: STAGE_10_OFF.isBefore(STAGE_10_ON) is true, but
        // STAGE_10_ON.isBefore(STAGE_10_OFF) is false.
        return (index < stage.index) || ((expanded && this == STAGE_9 || !expanded) && index == stage.index);
    }

    public static final Stage STAGE_0 = new Stage(0, false);
    public static final Stage STAGE_1 = new Stage(1, true);
    public static final Stage STAGE_2 = new Stage(2, false);
    public static final Stage STAGE_3 = new Stage(3, true);
    public static final Stage STAGE_4 = new Stage(4, false);
    public static final Stage STAGE_5 = new Stage(5, true);
    public static final Stage STAGE_6 = new Stage(6, false);
    public static final Stage STAGE_7 = new Stage(7, true);
    public static final Stage STAGE_8 = new Stage(8, false);
    public static final Stage STAGE_9 = new Stage(9, true);
    public static final Stage STAGE_10_OFF = new Stage(10, false);
    public static final Stage STAGE_10_ON = new Stage(10, true);

    /**
     * next() and previous() index this array by stage index, so entries 0 to 10 must stay in index
     * order.
     */
    public static final Stage[] STAGES = {STAGE_0, STAGE_1, STAGE_2, STAGE_3, STAGE_4, STAGE_5, STAGE_6, STAGE_7, STAGE_8, STAGE_9, STAGE_10_OFF, STAGE_10_ON};


}
