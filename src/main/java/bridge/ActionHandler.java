package bridge;

import android.content.Context;

import java.util.Map;

/**
 * Opens a chat: "id", "name" and optional "messages" to send.
 */
public interface ActionHandler {

    void handle(Context context, Map<String, Object> params);
}
