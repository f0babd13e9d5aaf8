/*
 * Robolectric calls this shadow in place of ARouter's ClassUtils lookup. It finds every class path
 * root that holds the package's folder, whether a directory or a jar. From each root it takes only
 * the classes directly in that package, not in its subpackages, and gathers their binary names
 * into one set.
 */
package people;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * The host's part of ARouter's start: on a device it lists the route tables from the APK's dex files;
 * this host has none, so the classes of the package are listed from the class path.
 */
@Implements(ClassUtils.class)
public class ShadowClassUtils {

    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws IOException {
        Set<String> names = new HashSet<>();
        String path = packageName.replace('.', '/');
        // Several roots can hold the same package, for example a classes folder and a library jar;
        // the set merges any duplicate names.
        Enumeration<URL> roots = ShadowClassUtils.class.getClassLoader().getResources(path);
        while (roots.hasMoreElements()) {
            URL root = roots.nextElement();
            if ("file".equals(root.getProtocol())) {
                File[] files;
                try {
                    files = new File(root.toURI()).listFiles();
                } catch (URISyntaxException e) {
                    throw new IOException(e);
                }
                // listFiles gives null when the path is not a readable directory, so that root
                // adds nothing.
                for (File file : files == null ? new File[0] : files) {
                    if (file.getName().endsWith(".class")) {
                        // The last six characters (".class") are dropped, so "Foo.class" in
                        // package "a.b" becomes "a.b.Foo".
                        names.add(packageName + "." + file.getName().substring(0, file.getName().length() - 6));
                    }
                }
            } else if ("jar".equals(root.getProtocol())) {
                // Jar entries carry full slash paths; try-with-resources closes the jar after it
                // is scanned.
                try (JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile()) {
                    for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                        String name = entries.nextElement().getName();
                        // There must be no slash after "path/": for path "a/b", "a/b/C.class" is
                        // kept but "a/b/c/D.class" is not.
                        if (name.startsWith(path + "/") && name.endsWith(".class") && name.indexOf('/', path.length() + 1) < 0) {
                            names.add(name.substring(0, name.length() - 6).replace('/', '.'));
                        }
                    }
                }
            }
        }
        // Roots with any other protocol are skipped; if no root holds the package, the set is
        // empty.
        return names;
    }
}
