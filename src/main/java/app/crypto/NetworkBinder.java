/*
 * Obtains a cellular network with internet capability and hands it to a listener, keeping it in
 * one process-wide instance for reuse. requestNetwork reuses the stored network while it is not
 * flagged lost and still reports available. Otherwise it replaces any earlier callback with a new
 * cellular request, whose onAvailable stores the network and whose onLost sets the flag. The
 * listener gets null if no ConnectivityManager exists or registration throws.
 */
package app.crypto;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;

import java.lang.reflect.Method;

public class NetworkBinder {
    /**
     * Double-checked lazy singleton; volatile lets other threads see the fully constructed
     * instance.
     */
    public volatile static NetworkBinder instance;
    public ConnectivityManager connectivityManager;
    public ConnectivityManager.NetworkCallback networkCallback;
    public Network network;

    // 是否失去网络
    public boolean lost;

    public interface NetworkListener {
        void onNetworkReady(Network network);
    }

    /**
     * If the lookup fails, connectivityManager stays null and requestNetwork then always answers
     * with null.
     */
    public NetworkBinder(Context context) {
        try {
            this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static NetworkBinder getInstance(Context context) {
        if (null == instance) {
            synchronized (NetworkBinder.class) {
                if (null == instance) {
                    // Only the first caller's context is used for the service lookup; contexts
                    // passed later are ignored.
                    instance = new NetworkBinder(context);
                }
            }
        }
        return instance;
    }

    // 通过反射读取隐藏的移动数据开关
    public static boolean isMobileDataEnabled(ConnectivityManager cm) {
        try {
            // Reaches a hidden ConnectivityManager method by reflection; any lookup or invocation
            // failure returns false.
            Method method = ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled");
            method.setAccessible(true);
            return (boolean) method.invoke(cm);
        } catch (Exception e) {
            return false;
        }
    }

    public void requestNetwork(final NetworkListener listener) {
        if (null != connectivityManager) {
            // 已有可用网络时直接复用
            if (null != network && !lost) {
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                if (null != networkInfo && networkInfo.isAvailable()) {
                    listener.onNetworkReady(network);
                    return;
                }
            }

            // Unregistering first keeps only one callback registered; if unregister throws, the
            // reference is simply dropped.
            if (null != networkCallback) {
                try {
                    connectivityManager.unregisterNetworkCallback(networkCallback);
                } catch (Exception e) {
                    networkCallback = null;
                }
            }

            // 构建移动数据网络请求
            NetworkRequest request = new NetworkRequest.
                    Builder().
                    addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).
                    addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR).
                    build();

            networkCallback = new ConnectivityManager.NetworkCallback(
            ) {
                @Override
                public void onAvailable(Network net) {
                    try {
                        network = net;
                        listener.onNetworkReady(net);
                        // The flag is cleared only after the listener returns; if the listener
                        // throws, the network is cleared and the listener is called again with
                        // null.
                        lost = false;
                    } catch (Exception e) {
                        network = null;
                        listener.onNetworkReady(null);
                    }
                }

                @Override
                public void onLost(Network network) {
                    lost = true;
                }
            };
            try {
                connectivityManager.requestNetwork(request, networkCallback);
                return;
            } catch (Exception e) {
                // 请求失败时回调空网络
            }
        }
        listener.onNetworkReady(null);
    }
}
