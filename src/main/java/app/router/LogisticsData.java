/*
 * Plain holder for three string fields; toString prints all three with their names for logging.
 */
package app.router;

public class LogisticsData {
    private String context;
    private String ftime;
    private String time;

    public String getContext() {
        return context;
    }

    public String getFtime() {
        return ftime;
    }

    public String getTime() {
        return time;
    }

    /**
     * Setters return this so calls chain, for example new
     * LogisticsData().setContext(c).setTime(t).
     */
    public LogisticsData setContext(String context) {
        this.context = context;
        return this;
    }

    public LogisticsData setFtime(String ftime) {
        this.ftime = ftime;
        return this;
    }

    public LogisticsData setTime(String time) {
        this.time = time;
        return this;
    }

    @Override
    public String toString() {
        return "LogisticsData{" +
                "context='" + context + '\'' +
                ", ftime='" + ftime + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
