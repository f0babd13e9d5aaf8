// Stand-in for the Flutter embedding (io.flutter, which can't be had here), written from the app's calls. There is no Dart side.
package io.flutter.plugin.common;

import android.os.Handler;
import android.os.Looper;

/**
 * A named message channel. It keeps the handler for messages coming from Dart; messages sent to
 * Dart get a null reply (on the main looper), since no Dart side runs here.
 */
public final class BasicMessageChannel<T> {
    private final BinaryMessenger messenger;
    private final String name;
    private final MessageCodec<T> codec;
    private MessageHandler<T> handler;

    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec<T> codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void send(T message) {
        send(message, null);
    }

    public void send(T message, Reply<T> callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.reply(null));
        }
    }

    public void setMessageHandler(MessageHandler<T> handler) {
        this.handler = handler;
    }

    public interface MessageHandler<T> {
        void onMessage(T message, Reply<T> reply);
    }

    public interface Reply<T> {
        void reply(T reply);
    }
}
