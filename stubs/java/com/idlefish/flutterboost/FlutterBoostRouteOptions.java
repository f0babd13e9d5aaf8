// Stand-in for FlutterBoost (com.idlefish.flutterboost, which can't be had here), written from the app's calls. There is no Dart side.
package com.idlefish.flutterboost;

import java.util.HashMap;
import java.util.Map;

/** A route to open: page name, arguments, request code, unique id. */
public class FlutterBoostRouteOptions {
    private final String pageName;
    private final Map<String, Object> arguments;
    private final int requestCode;
    private final String uniqueId;

    private FlutterBoostRouteOptions(Builder builder) {
        this.pageName = builder.pageName;
        this.arguments = builder.arguments;
        this.requestCode = builder.requestCode;
        this.uniqueId = builder.uniqueId;
    }

    public String pageName() {
        return pageName;
    }

    public Map<String, Object> arguments() {
        return arguments;
    }

    public int requestCode() {
        return requestCode;
    }

    public String uniqueId() {
        return uniqueId;
    }

    public static class Builder {
        private String pageName;
        private Map<String, Object> arguments = new HashMap<>();
        private int requestCode;
        private String uniqueId;

        public Builder pageName(String pageName) {
            this.pageName = pageName;
            return this;
        }

        public Builder arguments(Map<String, Object> arguments) {
            this.arguments = arguments;
            return this;
        }

        public Builder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder uniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public FlutterBoostRouteOptions build() {
            return new FlutterBoostRouteOptions(this);
        }
    }
}
