package people;

import com.jalrelor.people.common.base.AppComplication;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collection;
import java.util.List;
import java.util.stream.Stream;

import stubserver.StubServer;

/**
 * One stand-in backend for the whole test run. Tests that talk to the backend call {@link #start()} in
 * @BeforeClass, which runs before Robolectric creates the application (which reads the setting).
 */
public final class TestServer {
    private static StubServer server;

    private TestServer() {
    }

    public static synchronized StubServer start() {
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty(AppComplication.SERVER_SETTING, server.baseUrl());
            declareShapes(server);
        }
        return server;
    }

    /**
     * Tells the server the shape each of the app's Retrofit paths parses from its data: a list for BaseResp<List<T>>
     * (values when T is a plain value), a page for a bean with no id holding a "list" (or holding another list and a
     * total), a value, number or flag for a plain, numeric or true/false value, none for a type with no fields, else one item
     * (the server's guess from the path's words misses some); and the id fields the client reads from a new item.
     */
    private static void declareShapes(StubServer server) {
        String known = AppComplication.class.getName().replace('.', '/') + ".class";
        Path root = Paths.get(TestServer.class.getClassLoader().getResource(known).getPath().replace(known, ""));
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                if (!new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1).contains("retrofit2/http/")) continue;
                String name = root.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", "");
                for (Method method : Class.forName(name, false, TestServer.class.getClassLoader()).getDeclaredMethods()) {
                    for (Annotation a : method.getAnnotations()) {
                        if (!a.annotationType().getName().startsWith("retrofit2.http.")) continue;
                        Object path;
                        try {
                            path = a.annotationType().getMethod("value").invoke(a);
                        } catch (NoSuchMethodException e) {
                            continue;
                        }
                        Type[] params = method.getGenericParameterTypes(); // a suspend function's data is in its Continuation
                        Type data = dataOf(params.length > 0 && method.getReturnType() == Object.class ? params[params.length - 1] : method.getGenericReturnType());
                        if (path instanceof String && !((String) path).startsWith("http") && data != null) {
                            server.declare(a.annotationType().getSimpleName(), (String) path, shapeOf(data), idFields(data));
                        }
                    }
                }
            }
        } catch (Exception | LinkageError e) {
            throw new IllegalStateException(e);
        }
    }

    private static Type dataOf(Type type) {
        if (!(type instanceof ParameterizedType)) return null;
        ParameterizedType p = (ParameterizedType) type;
        if (((Class<?>) p.getRawType()).getSimpleName().equals("BaseResp")) return p.getActualTypeArguments()[0];
        for (Type arg : p.getActualTypeArguments()) {
            Type inner = dataOf(arg instanceof java.lang.reflect.WildcardType ? ((java.lang.reflect.WildcardType) arg).getLowerBounds().length > 0
                    ? ((java.lang.reflect.WildcardType) arg).getLowerBounds()[0] : ((java.lang.reflect.WildcardType) arg).getUpperBounds()[0] : arg);
            if (inner != null) return inner;
        }
        return null;
    }

    private static String shapeOf(Type data) {
        Type raw = data instanceof ParameterizedType ? ((ParameterizedType) data).getRawType() : data;
        if (!(raw instanceof Class)) return "item";
        if (Collection.class.isAssignableFrom((Class<?>) raw)) {
            Type element = data instanceof ParameterizedType ? ((ParameterizedType) data).getActualTypeArguments()[0] : null;
            if (element instanceof java.lang.reflect.WildcardType) element = ((java.lang.reflect.WildcardType) element).getUpperBounds()[0];
            return element instanceof Class && plain((Class<?>) element) ? "values" : "list";
        }
        if (raw == Boolean.class || raw == boolean.class) return "flag";
        if (Number.class.isAssignableFrom((Class<?>) raw) || raw == int.class || raw == long.class) return "number";
        if (plain((Class<?>) raw)) return "value";
        List<Field> fields = fields((Class<?>) raw);
        if (fields.isEmpty() && raw != Object.class) return "none";
        String list = null;
        boolean id = false, total = false;
        for (Field f : fields) {
            id |= f.getName().equals("id");
            total |= f.getName().equals("total");
            if (List.class.isAssignableFrom(f.getType()) && (list == null || f.getName().equals("list"))) list = f.getName();
        }
        if (list == null || id || !list.equals("list") && !total) return "item";
        return list.equals("list") ? "page" : "page:" + list;
    }

    private static boolean plain(Class<?> c) {
        return c == String.class || Number.class.isAssignableFrom(c) || c == Boolean.class || c.isPrimitive() || c == Character.class;
    }

    /** Instance fields of a class and its superclasses. */
    private static List<Field> fields(Class<?> type) {
        List<Field> out = new java.util.ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!java.lang.reflect.Modifier.isStatic(f.getModifiers()) && !f.isSynthetic()) out.add(f);
            }
        }
        return out;
    }

    /**
     * The id fields a client reads from one item: its plain *Id/*_id fields, a token, and the id fields (id,
     * user*Id/uid/unique) of a nested user: an object holding a user* id field, as user.userUnique or author.user_id.
     */
    private static String[] idFields(Type data) {
        Type raw = data instanceof ParameterizedType ? ((ParameterizedType) data).getRawType() : data;
        if (!(raw instanceof Class) || plain((Class<?>) raw) || Collection.class.isAssignableFrom((Class<?>) raw)
                || ((Class<?>) raw).getName().startsWith("java")) return new String[0];
        List<String> out = new java.util.ArrayList<>();
        for (Field f : fields((Class<?>) raw)) {
            if (idName(f) || f.getName().equals("token") && f.getType() == String.class) out.add(f.getName());
            if (plain(f.getType()) || Collection.class.isAssignableFrom(f.getType()) || f.getType().getName().startsWith("java")) continue;
            List<String> user = new java.util.ArrayList<>();
            for (Field g : fields(f.getType())) {
                if (plain(g.getType()) && g.getName().matches("id|user_?([iI]d|[uU]id|[uU]nique)")) user.add(f.getName() + "." + g.getName());
            }
            if (user.stream().anyMatch(n -> n.contains(".user"))) out.addAll(user);
        }
        return out.toArray(new String[0]);
    }

    private static boolean idName(Field f) {
        String n = f.getName();
        return plain(f.getType()) && f.getType() != boolean.class && f.getType() != Boolean.class
                && (n.endsWith("Id") || n.endsWith("_id"));
    }
}
