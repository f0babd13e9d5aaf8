/*
 * Fills objects with random data by reflection. newRandomInstance returns a random value directly
 * for String, boolean, int, long, double, float and short types. For any other class it calls the
 * no-argument constructor, then fills each non-final, non-static declared field: scalars through
 * setRandomValue, List, ArrayList, LinkedList, Map and HashMap fields with three generated
 * elements, and other types by recursing. randomListOfAny and randomList repeat this for a count
 * of objects.
 */
package app.util;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class RandomBeanFactory {
    private static final String TAG = "RandomBeanFactory";

    /**
     * Returns true only when fieldType is one of the supported scalar types and the write
     * succeeded; the caller then tries collections and nesting.
     */
    private static <T> Boolean setRandomValue(Class fieldType, Field field, T newInstance) {
        boolean success = false;
        try {
            if (fieldType == String.class) {
                field.set(newInstance, randomString());
                success = true;
            } else if (fieldType == boolean.class || fieldType == Boolean.class) {
                field.set(newInstance, randomBoolean());
                success = true;
            } else if (fieldType == int.class || fieldType == Integer.class) {
                field.set(newInstance, randomInteger());
                success = true;
            } else if (fieldType == long.class || fieldType == Long.class) {
                field.set(newInstance, randomLong());
                success = true;
            } else if (fieldType == double.class || fieldType == Double.class) {
                field.set(newInstance, randomDouble());
                success = true;
            } else if (fieldType == float.class || fieldType == Float.class) {
                field.set(newInstance, randomFloat());
                success = true;
            } else if (fieldType == short.class || fieldType == Short.class) {
                field.set(newInstance, randomShort());
                success = true;
            } else {
                // Unsupported types are printed and reported as false, leaving the field
                // untouched.
                System.out.println("other = " + fieldType.getName());
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return success;
    }

    /**
     * Returns null for any type outside the scalar set, which newRandomInstance takes as the
     * signal to construct an object instead.
     */
    private static <T> T randomValueOf(Class<T> fieldType) {
        if (fieldType == String.class) {
            return (T) randomString();
        } else if (fieldType == boolean.class || fieldType == Boolean.class) {
            return (T) randomBoolean();
        } else if (fieldType == int.class || fieldType == Integer.class) {
            return (T) randomInteger();
        } else if (fieldType == long.class || fieldType == Long.class) {
            return (T) randomLong();
        } else if (fieldType == double.class || fieldType == Double.class) {
            return (T) randomDouble();
        } else if (fieldType == float.class || fieldType == Float.class) {
            return (T) randomFloat();
        } else if (fieldType == short.class || fieldType == Short.class) {
            return (T) randomShort();
        } else {
            return null;
        }
    }

    public static <T> T newRandomInstance(Class<T> clazz) {
        T newInstance = null;

        if (clazz == null) return null;

        // A scalar class such as Integer.class returns here without any construction.
        T value = randomValueOf(clazz);

        if (value != null) {
            return value;
        }

        try {
            // Needs an accessible no-argument constructor; an interface, abstract class or class
            // without one ends in a caught exception and a null result.
            newInstance = clazz.newInstance();

            for (Field field : clazz.getDeclaredFields()) {
                // Fields declared by superclasses are not visited, since only getDeclaredFields is
                // read.
                if (!Modifier.isFinal(field.getModifiers()) && !Modifier.isStatic(field.getModifiers())) {
                    // Makes private fields writable so field.set does not throw
                    // IllegalAccessException.
                    field.setAccessible(true);

                    Class fieldType = field.getType();

                    if (!setRandomValue(fieldType, field, newInstance)) {
                        //给集合赋值
                        if (fieldType == List.class || fieldType == ArrayList.class) {
                            System.out.println("list");
                            Type genericType = field.getGenericType();
                            // A raw List field gives a plain Class here, so it is skipped and
                            // keeps its default.
                            if (genericType instanceof ParameterizedType) {
                                ParameterizedType pt = (ParameterizedType) genericType;

                                Type[] actualTypeArguments = pt.getActualTypeArguments();

                                List list = new ArrayList();

                                if (actualTypeArguments != null && actualTypeArguments.length >= 1) {

                                    // The element class is loaded by its type name, which works
                                    // for plain classes. A parameterized argument such as
                                    // List<String> has no loadable name, and the resulting
                                    // ClassNotFoundException stops the whole field loop.
                                    Class listGenericClazz = Class.forName(actualTypeArguments[0].getTypeName());

                                    // Each list gets exactly three elements, any of which may be
                                    // null if its class cannot be built.
                                    for (int i = 0; i < 3; i++) {
                                        list.add(newRandomInstance(listGenericClazz));
                                    }
                                }

                                field.set(newInstance, list);
                            }
                        } else if (fieldType == Map.class || fieldType == HashMap.class) {
                            System.out.println("hashmap");
                            Type genericType = field.getGenericType();
                            if (genericType instanceof ParameterizedType) {
                                ParameterizedType pt = (ParameterizedType) genericType;

                                Type[] actualTypeArguments = pt.getActualTypeArguments();

                                HashMap map = new HashMap();

                                if (actualTypeArguments != null && actualTypeArguments.length >= 2) {
                                    String name0 = actualTypeArguments[0].getTypeName();
                                    String name1 = actualTypeArguments[1].getTypeName();

                                    Class mapKeyType = Class.forName(name0);
                                    Class mapValueType = Class.forName(name1);

                                    for (int i = 0; i < 3; i++) {
                                        // Three puts may yield fewer entries when random keys
                                        // collide; Boolean keys, for example, give at most two.
                                        map.put(newRandomInstance(mapKeyType), newRandomInstance(mapValueType));
                                    }
                                }

                                field.set(newInstance, map);
                            }
                        } else if (fieldType == LinkedList.class) {
                            System.out.println("linkedlist");
                            Type genericType = field.getGenericType();
                            if (genericType instanceof ParameterizedType) {
                                ParameterizedType pt = (ParameterizedType) genericType;

                                Type[] actualTypeArguments = pt.getActualTypeArguments();

                                LinkedList list = new LinkedList();

                                if (actualTypeArguments != null && actualTypeArguments.length >= 1) {

                                    Class listGenericClazz = Class.forName(actualTypeArguments[0].getTypeName());
                                    for (int i = 0; i < 3; i++) {
                                        list.add(newRandomInstance(listGenericClazz));
                                    }
                                }

                                field.set(newInstance, list);
                            }
                        } else {
                            // Any other type recurses; a null result, as for an interface or array
                            // type, leaves the field at its default.
                            Object nested = newRandomInstance(fieldType);
                            if (nested != null) {
                                field.set(newInstance, nested);
                            }
                            System.out.println("other> " + fieldType.getName());
                        }
                    }
                }
            }
        } catch (IllegalAccessException e) {
            // Any of these exceptions ends the field loop; the instance, if constructed, is still
            // returned with the fields set so far.
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return newInstance;
    }

    /**
     * Null classes give null, one class delegates to randomList, and with several classes each
     * element's class is picked uniformly at random. At least one class is required when count is
     * positive.
     */
    public static <T> List<? extends T> randomListOfAny(int count, Class<? extends T>... clazzes) {
        if (clazzes == null) {
            return null;
        }
        if (clazzes.length == 1) {
            return randomList(clazzes[0], count);
        } else {
            ArrayList<T> result = new ArrayList<>();

            int maxIndex = clazzes.length;
            int minIndex = 1;
            for (int i = 0; i < count; i++) {
                // Yields 1..n for n classes: with three classes and Math.random() at 0.5, 0.5 × 3
                // + 1 = 2.5 truncates to 2, selecting clazzes[1].
                int random = (int) (Math.random() * (maxIndex - minIndex + 1) + minIndex);

                result.add(newRandomInstance(clazzes[random - 1]));
            }

            return result;
        }
    }

    private static <T> List<T> randomList(Class<T> clazz, int count) {

        List<T> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(newRandomInstance(clazz));
        }

        return list;
    }

    /**
     * Builds two bytes, the first in 176..214 and the second in 161..253, and decodes them as GBK;
     * if that charset is unavailable the text falls back to "jd".
     */
    private static String randomChineseChars() {
        String chars;

        Random rand = new Random();

        int highPos, lowPos;

        highPos = Math.abs(176 + rand.nextInt(39));
        lowPos = Math.abs(161 + rand.nextInt(93));

        byte[] bytes = new byte[2];

        bytes[0] = Integer.valueOf(highPos).byteValue();
        bytes[1] = Integer.valueOf(lowPos).byteValue();

        try {
            chars = new String(bytes, "GBK");
        } catch (UnsupportedEncodingException e) {
            chars = "jd";
            e.printStackTrace();
        }


        return chars;
    }

    /**
     * Each random helper creates a fresh Random per call.
     */
    private static Boolean randomBoolean() {
        Random random = new Random();
        return random.nextBoolean();
    }

    private static Double randomDouble() {
        Random random = new Random();
        // nextDouble is already in [0, 1), so the result stays in that range.
        return Math.abs(random.nextDouble());
    }

    private static Float randomFloat() {
        Random random = new Random();
        return Math.abs(random.nextFloat());
    }

    private static Integer randomInteger() {
        Random random = new Random();
        return Math.abs(random.nextInt());
    }

    private static Long randomLong() {
        Random random = new Random();
        return Math.abs(random.nextLong());
    }

    private static Short randomShort() {
        return 1;
    }

    /**
     * Concatenates three independent draws from randomChineseChars.
     */
    private static String randomString() {
        return randomChineseChars() + randomChineseChars() + randomChineseChars();
    }

}
