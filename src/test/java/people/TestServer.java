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
     * Tells the server the shape each of the app's Retrofit paths parses from its data: a list for BaseResp<List<T>>,
     * a page for a bean holding a "list", a value or flag for a
     * plain or true/false value, else one item (the server's guess from the path's words misses some).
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
                            server.declare(a.annotationType().getSimpleName(), (String) path, shapeOf(data));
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
        if (Collection.class.isAssignableFrom((Class<?>) raw)) return "list";
        if (raw == Boolean.class || raw == boolean.class) return "flag";
        if (raw == String.class || Number.class.isAssignableFrom((Class<?>) raw)) return "value";
        for (Class<?> c = (Class<?>) raw; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals("list") && List.class.isAssignableFrom(f.getType())) return "page";
            }
        }
        return "item";
    }
}
