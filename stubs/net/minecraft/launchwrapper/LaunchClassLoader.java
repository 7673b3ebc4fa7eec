package net.minecraft.launchwrapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the launcher's class loader: it defines the game's and the mods' classes itself,
 * from the bytes its parent finds, after each registered transformer has had them. Classes under
 * an excluded prefix come from the parent; those under a transformer exclusion are not transformed.
 */
public class LaunchClassLoader extends ClassLoader {
    private final List<IClassTransformer> transformers = new ArrayList<IClassTransformer>();
    private final List<String> classLoaderExceptions = new ArrayList<String>(Arrays.asList("java.", "javax.", "sun.", "jdk.",
        "com.sun.", "org.xml.", "org.w3c.", "org.lwjgl.", "org.apache.", "net.minecraft.launchwrapper.", "org.objectweb.asm.",
        "com.google.", "io.netty.", "org.junit.", "junit.", "org.hamcrest."));
    private final List<String> transformerExceptions = new ArrayList<String>();

    public LaunchClassLoader(ClassLoader parent) {
        super(parent);
        // The launcher sets Launch.classLoader itself when it starts; here the first loader built
        // fills it in.
        if (Launch.classLoader == null) Launch.classLoader = this;
    }

    public void registerTransformer(String transformerClassName) {
        try {
            transformers.add((IClassTransformer) loadClass(transformerClassName).newInstance());
        } catch (ReflectiveOperationException e) {
            // Minecraft's launcher logs a transformer that fails to register and carries on; this
            // stub throws.
            throw new IllegalStateException("Cannot register transformer " + transformerClassName, e);
        }
    }

    public List<IClassTransformer> getTransformers() {
        return Collections.unmodifiableList(transformers);
    }

    public void addClassLoaderExclusion(String prefix) {
        classLoaderExceptions.add(prefix);
    }

    public void addTransformerExclusion(String prefix) {
        transformerExceptions.add(prefix);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (startsWithAny(name, classLoaderExceptions)) return super.loadClass(name, resolve);
        synchronized (getClassLoadingLock(name)) {
            Class<?> type = findLoadedClass(name);
            if (type == null) {
                byte[] bytes = read(name);
                if (bytes == null) return super.loadClass(name, resolve);
                if (!startsWithAny(name, transformerExceptions)) {
                    // The same name goes in both arguments here; the launcher passes the remapped
                    // name second when a rename transformer is set.
                    for (IClassTransformer transformer : transformers) bytes = transformer.transform(name, name, bytes);
                }
                type = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) resolveClass(type);
            return type;
        }
    }

    private byte[] read(String name) throws ClassNotFoundException {
        InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class");
        if (in == null) return null;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int count; (count = in.read(buffer)) > 0;) out.write(buffer, 0, count);
            in.close();
            return out.toByteArray();
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }

    private static boolean startsWithAny(String name, List<String> prefixes) {
        for (String prefix : prefixes) {
            if (name.startsWith(prefix)) return true;
        }
        return false;
    }
}
