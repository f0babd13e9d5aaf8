/*
 * Supplies an OAID through reflection. A static initialiser looks up a class by name, creates one
 * instance and caches its getOAID(Context) method. getIds calls that method on each request, and
 * isSupported reports whether all three lookups succeeded. A failed lookup leaves the later fields
 * null, and both methods treat that as unsupported.
 */
package app.service;

import android.content.Context;

import app.identifier.IdProvider;

import java.lang.reflect.Method;

/**
 * Oaid 获取服务
 */
public final class OaidProvider implements IdProvider {

    public static Object instance = null;
    public static Method getOaidMethod = null;
    public static Class<?> reflectedClass = null;

    static {
        try {
            reflectedClass = Class.forName("com.android.id.impl.IdProviderImpl");
            // newInstance needs an accessible no-argument constructor; if it throws, getOaidMethod
            // also stays null.
            instance = reflectedClass.newInstance();
            getOaidMethod = reflectedClass.getMethod("getOAID", Context.class);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public IdProvider.IdInfo getIds(Context context) {
        try {
            IdProvider.IdInfo ids = new IdProvider.IdInfo();
            String oaid = null;
            if (instance != null && getOaidMethod != null) {
                try {
                    Object object = getOaidMethod.invoke(instance, context);
                    if (object != null) {
                        // A non-null result that is not a String throws ClassCastException, which
                        // the catch below turns into a null OAID.
                        oaid = (String) object;
                    }
                } catch (Exception exception) {
                    oaid = null;
                }
            }
            ids.oaid = oaid;
            return ids;
        } catch (Exception e) {
            e.getMessage();
        }
        return null;
    }

    @Override
    public boolean isSupported(Context context) {
        return reflectedClass != null && instance != null && getOaidMethod != null;
    }
}
