package people;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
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
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Modifier;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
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
     * (values when T is a plain value), a page for a record of paging (a bean with no id holding a list and its total
     * or page fields; its items under "list" if it has one), a value, number or flag for a plain, numeric or true/false
     * value, none for a type with no fields, else one item (the server's guess from the path's words misses some); the
     * JSON the type holds (see typeOf); and the id fields the client reads from a new item.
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
                            server.declare(a.annotationType().getSimpleName(), (String) path, shapeOf(data), typeOf(data, new HashMap<>(), new HashSet<>()), idFields(data));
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
            total |= PAGING.contains(f.getName());
            if (List.class.isAssignableFrom(f.getType()) && (list == null || f.getName().equals("list"))) list = f.getName();
        }
        if (list == null || id || !total) return "item"; // a page is a record of paging: a list with its total or page fields
        return list.equals("list") ? "page" : "page:" + list;
    }

    /** Fields that make a bean holding a list a page. */
    private static final Set<String> PAGING = new HashSet<>(Arrays.asList("total", "totalCount", "totalPage", "totalPages",
            "pages", "pageNum", "pageNo", "pageSize", "current", "currentPage", "hasNextPage", "isLastPage", "lastPage", "nextPage"));

    /**
     * The JSON a type holds, as the app's Gson reads it: "string", "integer", "number", "boolean" or "any" for a plain
     * value (or anything: Object, a map, a JSON tree), [element] for a list or array, {name: type} for a bean's fields.
     */
    private static JsonElement typeOf(Type type, Map<TypeVariable<?>, Type> bound, Set<Class<?>> open) {
        if (type instanceof WildcardType) return typeOf(((WildcardType) type).getUpperBounds()[0], bound, open);
        if (type instanceof TypeVariable) return bound.containsKey(type) ? typeOf(bound.get(type), bound, open) : new JsonPrimitive("any");
        if (type instanceof GenericArrayType) return listOf(typeOf(((GenericArrayType) type).getGenericComponentType(), bound, open));
        Class<?> raw = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
        Type[] args = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments() : new Type[0];
        if (raw.isArray()) return listOf(typeOf(raw.getComponentType(), bound, open));
        if (Collection.class.isAssignableFrom(raw)) return listOf(args.length == 1 ? typeOf(args[0], bound, open) : new JsonPrimitive("any"));
        if (raw == boolean.class || raw == Boolean.class) return new JsonPrimitive("boolean");
        if (raw == int.class || raw == long.class || raw == short.class || raw == byte.class || raw == Integer.class || raw == Long.class
                || raw == Short.class || raw == Byte.class || raw == java.math.BigInteger.class) return new JsonPrimitive("integer");
        if (raw.isPrimitive() || Number.class.isAssignableFrom(raw)) return raw == char.class ? new JsonPrimitive("string") : new JsonPrimitive("number");
        if (raw == String.class || raw == Character.class || raw.isEnum() || raw == java.util.Date.class) return new JsonPrimitive("string");
        if (raw == Object.class || raw.isInterface() || Map.class.isAssignableFrom(raw) || raw.getName().startsWith("java")
                || raw.getName().startsWith("com.google.gson") || raw.getName().startsWith("com.alibaba.fastjson") || raw.getName().startsWith("org.json")
                || !open.add(raw)) {
            return new JsonPrimitive("any");
        }
        Map<TypeVariable<?>, Type> inner = new HashMap<>(bound);
        for (int i = 0; i < args.length; i++) inner.put(raw.getTypeParameters()[i], args[i]);
        JsonObject fields = new JsonObject();
        for (Class<?> c = raw; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic() && !fields.has(f.getName())) {
                    fields.add(f.getName(), typeOf(f.getGenericType(), inner, open));
                }
            }
            Type up = c.getGenericSuperclass(); // a superclass's type parameters, as the subclass binds them
            if (up instanceof ParameterizedType) {
                Type[] upArgs = ((ParameterizedType) up).getActualTypeArguments();
                for (int i = 0; i < upArgs.length; i++) inner.put(c.getSuperclass().getTypeParameters()[i], upArgs[i]);
            }
        }
        open.remove(raw);
        return fields;
    }

    private static JsonArray listOf(JsonElement element) {
        JsonArray list = new JsonArray();
        list.add(element);
        return list;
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
