/*
 * Defines the contract a plugin implements to join a Flutter engine: it receives a
 * FlutterPluginBinding in onAttachedToEngine and again in onDetachedFromEngine. The binding is a
 * fixed bundle of handles that plugins read through getters: the application context, messenger,
 * texture and platform view registries, asset lookups, the engine and an optional engine group.
 * FlutterAssets maps asset names to lookup keys and paths.
 */
package flutterplugin;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineGroup;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformViewRegistry;
import io.flutter.view.TextureRegistry;

public interface FlutterPlugin {

    /**
     * The package-taking variants resolve an asset name as belonging to the named package rather
     * than the app itself.
     */
    public static interface FlutterAssets {
        public String getAssetKey(@NonNull String assetName);

        public String getAssetPath(@NonNull String assetName);

        public String getAssetKeyInPackage(
                @NonNull String assetName, @NonNull String packageName);

        public String getAssetPathInPackage(
                @NonNull String assetName, @NonNull String packageName);
    }

    void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding);

    void onDetachedFromEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding);

    /**
     * Every field is final and set once in the constructor, so a binding never changes after
     * creation, and the getters return the stored references as they are.
     */
    public static class FlutterPluginBinding {
        private final Context context;
        private final FlutterEngine flutterEngine;
        private final BinaryMessenger binaryMessenger;
        private final TextureRegistry textureRegistry;
        private final PlatformViewRegistry platformViewRegistry;
        private final FlutterAssets flutterAssets;
        private final FlutterEngineGroup engineGroup;

        public FlutterPluginBinding(
                @NonNull Context applicationContext,
                @NonNull FlutterEngine flutterEngine,
                @NonNull BinaryMessenger binaryMessenger,
                @NonNull TextureRegistry textureRegistry,
                @NonNull PlatformViewRegistry platformViewRegistry,
                @NonNull FlutterAssets flutterAssets,
                @Nullable FlutterEngineGroup engineGroup) {
            this.context = applicationContext;
            this.flutterEngine = flutterEngine;
            this.binaryMessenger = binaryMessenger;
            this.textureRegistry = textureRegistry;
            this.platformViewRegistry = platformViewRegistry;
            this.flutterAssets = flutterAssets;
            this.engineGroup = engineGroup;
        }

        @NonNull
        public Context getApplicationContext() {
            return context;
        }

        @NonNull
        public BinaryMessenger getBinaryMessenger() {
            return binaryMessenger;
        }

        /**
         * Returns null when the binding was built without an engine group, so callers must check
         * before use.
         */
        @Nullable
        public FlutterEngineGroup getEngineGroup() {
            return engineGroup;
        }

        @NonNull
        public FlutterAssets getFlutterAssets() {
            return flutterAssets;
        }

        /**
         * Exposes the whole engine and is marked deprecated, so prefer the specific getters where
         * they cover the need.
         */
        @Deprecated
        @NonNull
        public FlutterEngine getFlutterEngine() {
            return flutterEngine;
        }

        @NonNull
        public PlatformViewRegistry getPlatformViewRegistry() {
            return platformViewRegistry;
        }

        @NonNull
        public TextureRegistry getTextureRegistry() {
            return textureRegistry;
        }
    }
}
