/*
 * Builds sample instances of a bean class by reflection: createFilledBean calls each declared
 * field's public setter with a zero, false or empty-string default picked from the field's generic
 * type text, recursing into types whose name contains .bean., and createFilledList repeats this
 * per element.
 */
package app.util;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 模拟数据
 */

public class BeanMocker {

    /**
     * When instantiate is true and newInstance succeeds, the bare instance is returned with no
     * setters called; only a failure falls through to the filling path, which constructs the
     * object again.
     */
    public static <T> T createFilledBean(Class<T> c, boolean instantiate) {
        if (instantiate) {
            try {
                return c.newInstance();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        Field[] fields = c.getDeclaredFields();

        T instance = null;
        try {
            // Any reflection failure below stops the loop and returns what exists: null if
            // construction failed, otherwise the instance with only the earlier fields set, as
            // when a field lacks a matching public setter.
            instance = c.newInstance();
            for (int i = 0; i < fields.length; i++) {
                Field field = fields[i];
                String genericType = field.getGenericType().toString();
                Method method = instance.getClass().getMethod(
                        "set" + capitalize(field.getName()), field.getType());
                // List fields never get a setter call and keep their constructed value; the
                // element-type test below only prints a message.
                if (genericType.contains(".List")) {
                    Type[] types = method.getGenericParameterTypes();
                    if (types.length > 0 && types[0] instanceof ParameterizedType) {
                        Type[] argTypes = ((ParameterizedType) types[0]).getActualTypeArguments();
                        if (argTypes.length > 0 && argTypes[0].toString().contains(".bean.")) {

                            System.out.println("不做处理");
                        }
                    }
                } else if (genericType.contains(".bean.")) {
                    Type argType = field.getType();
                    method.invoke(instance, createFilledBean((Class<?>) argType, false));
                } else if (genericType.contains(".String")) {
                    method.invoke(instance, "");
                } else if (genericType.contains(".Double") || genericType.contains("double")) {
                    method.invoke(instance, 0D);
                } else if (genericType.contains(".Integer") || genericType.equals("int")) {
                    method.invoke(instance, 0);
                } else if (genericType.contains(".Boolean") || genericType.contains("boolean")) {
                    method.invoke(instance, false);
                } else if (genericType.contains(".Float") || genericType.contains("float")) {
                    method.invoke(instance, 0F);
                } else if (genericType.contains(".Long") || genericType.contains("long")) {
                    method.invoke(instance, 0L);
                } else if (genericType.contains(".Short") || genericType.contains("short")) {
                    method.invoke(instance, (short) 0);
                } else if (genericType.contains(".Byte") || genericType.contains("byte")) {
                    method.invoke(instance, (byte) 0);
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return instance;
    }

    /**
     * A size of zero or less gives an empty list; entries can be null when construction fails.
     */
    public static <T> List<T> createFilledList(Class<T> c, boolean instantiate, int size) {
        List<T> list = new ArrayList<T>();
        for (int i = 0; i < size; i++) {
            list.add(createFilledBean(c, instantiate));
        }
        return list;
    }

    /**
     * Shifts the first byte from lowercase to uppercase ASCII, so name becomes Name; the input
     * must be non-empty and start with a lowercase ASCII letter.
     */
    public static String capitalize(String instance) {
        byte[] bytes = instance.getBytes();
        bytes[0] = (byte) (bytes[0] - 'a' + 'A');
        return new String(bytes);
    }
}
