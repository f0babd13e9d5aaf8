/*
 * Collects report fields and serializes them into a JSON object with short keys; toString returns
 * that JSON text.
 */
package config2;

import org.json.JSONObject;

public class ReportInfo {

    public String token = "";
    public String channel = "";
    public String version = "";
    public String error;
    public int slot = -1;
    public String process = "";
    public long duration = 0;

    public ReportInfo(String errorMsg) {
        this.error = errorMsg;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // When error is null, org.json's put removes the "err" key instead of storing a value.
            // Any exception leaves only the keys put before it, and that partial object is still
            // returned.
            json.put("tk", token)
                    .put("vd", version)
                    .put("cr", channel)
                    .put("err", error)
                    .put("sl", slot)
                    .put("pr", process);
        } catch (Exception ex) {
        }
        return json;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }
}
