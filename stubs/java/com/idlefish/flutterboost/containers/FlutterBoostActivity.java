// Stand-in for FlutterBoost (com.idlefish.flutterboost, which can't be had here), written from the app's calls. There is no Dart side.
package com.idlefish.flutterboost.containers;

import android.content.Context;
import android.content.Intent;

import com.idlefish.flutterboost.FlutterBoost;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.android.FlutterActivityLaunchConfigs;

/** A Flutter page container using the shared FlutterBoost engine. */
public class FlutterBoostActivity extends FlutterActivity {
    /**
     * Beyond these keys and the intent builder, this stub adds nothing to FlutterActivity. The
     * library's activity registers itself with FlutterBoost as a page container and attaches to
     * and detaches from the shared engine as the page is shown and hidden.
     */
    public static final String EXTRA_UNIQUE_ID = "unique_id";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_URL_PARAM = "url_param";

    public static class CachedEngineIntentBuilder {
        private final Class<? extends FlutterBoostActivity> activityClass;
        private String cachedEngineId = FlutterBoost.ENGINE_ID;
        private boolean destroyEngineWithActivity;
        private FlutterActivityLaunchConfigs.BackgroundMode backgroundMode =
                FlutterActivityLaunchConfigs.BackgroundMode.opaque;
        private String uniqueId;
        private String url;
        private HashMap<String, Object> params;

        public CachedEngineIntentBuilder(Class<? extends FlutterBoostActivity> activityClass) {
            this.activityClass = activityClass;
        }

        public CachedEngineIntentBuilder destroyEngineWithActivity(boolean destroy) {
            this.destroyEngineWithActivity = destroy;
            return this;
        }

        public CachedEngineIntentBuilder backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode mode) {
            this.backgroundMode = mode;
            return this;
        }

        public CachedEngineIntentBuilder uniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public CachedEngineIntentBuilder url(String url) {
            this.url = url;
            return this;
        }

        public CachedEngineIntentBuilder urlParams(Map<String, Object> params) {
            this.params = params == null ? null : new HashMap<>(params);
            return this;
        }

        public Intent build(Context context) {
            Intent intent = new Intent(context, activityClass);
            intent.putExtra(FlutterActivityLaunchConfigs.EXTRA_CACHED_ENGINE_ID, cachedEngineId);
            intent.putExtra(FlutterActivityLaunchConfigs.EXTRA_DESTROY_ENGINE_WITH_ACTIVITY, destroyEngineWithActivity);
            intent.putExtra(FlutterActivityLaunchConfigs.EXTRA_BACKGROUND_MODE, backgroundMode.name());
            intent.putExtra(EXTRA_UNIQUE_ID, uniqueId);
            intent.putExtra(EXTRA_URL, url);
            intent.putExtra(EXTRA_URL_PARAM, (Serializable) params);
            return intent;
        }
    }
}
