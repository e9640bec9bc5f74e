// Stand-in for ARouter's launcher (com.alibaba.android.arouter.launcher.ARouter, arouter-api).
// The served arouter-api finds its route tables by reading the APK's dex files; on the JVM
// (Robolectric) there are none, so it finds no route. This stand-in builds the route table itself
// at init(Application): it scans the classes directory or jar that holds the Application's class
// (and any other class path root holding com/ixneren) for classes annotated with @Route, then
// starts the routed Activity with the postcard's extras, hands out IProvider services, and injects
// @Autowired fields (through the generated <Class>$$ARouter$$Autowired when present).
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.facade.template.ISyringe;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public final class ARouter {
    private static final String TAG = "ARouter::";
    /** Package folder whose classes are scanned for routes. */
    private static final String SCAN_PACKAGE = "com/ixneren";
    private static final String SUFFIX_AUTOWIRED = "$$ARouter$$Autowired";
    /** How a class file names the @Route annotation. */
    private static final byte[] ROUTE_DESCRIPTOR =
            ("L" + Route.class.getName().replace('.', '/') + ";").getBytes(StandardCharsets.UTF_8);

    private static final ARouter sInstance = new ARouter();
    private static volatile boolean hasInit = false;
    private static volatile boolean debuggable = false;
    private static Application mContext;

    private final Map<String, Class<?>> routes = new HashMap<>();
    private final Map<Class<?>, IProvider> providers = new HashMap<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private ARouter() {
    }

    public static ARouter getInstance() {
        if (!hasInit) {
            // The published ARouter throws its own InitException here, not an
            // IllegalStateException.
            throw new IllegalStateException("ARouter::Init::Invoke init(context) first!");
        }
        return sInstance;
    }

    public static synchronized void init(Application application) {
        // a new Application (a new process) routes through its own context; the routes are found once
        mContext = application;
        if (hasInit) {
            return;
        }
        sInstance.loadRoutes(application);
        hasInit = true;
        Log.i(TAG, "ARouter init over, " + sInstance.routes.size() + " routes");
    }

    public static void openLog() {
        // Here the flag only adds one debug line per route found, and the warnings and errors
        // below are logged whether or not openLog was called; in the published ARouter, log output
        // stays off until openLog.
        debuggable = true;
    }

    public Postcard build(String path) {
        if (TextUtils.isEmpty(path) || !path.startsWith("/")) {
            // The published ARouter throws its HandlerException for an empty path or a path
            // without a leading slash, where this stub throws IllegalArgumentException.
            throw new IllegalArgumentException("ARouter::Parameter is invalid: " + path);
        }
        return new Postcard(path, extractGroup(path));
    }

    /** "/genius_main_shh/login" gives "genius_main_shh". */
    private static String extractGroup(String path) {
        int end = path.indexOf('/', 1);
        return end > 0 ? path.substring(1, end) : path.substring(1);
    }

    // ---------------------------------------------------------------------------------- routes

    private void loadRoutes(Application application) {
        ClassLoader loader = application.getClass().getClassLoader();
        Set<String> roots = new LinkedHashSet<>();
        String own = application.getClass().getName().replace('.', '/') + ".class";
        URL ownUrl = loader.getResource(own);
        if (ownUrl != null) {
            roots.add(rootOf(ownUrl, own));
        }
        try {
            Enumeration<URL> urls = loader.getResources(SCAN_PACKAGE);
            while (urls.hasMoreElements()) {
                roots.add(rootOf(urls.nextElement(), SCAN_PACKAGE));
            }
        } catch (Exception e) {
            Log.w(TAG, "class path roots not listed: " + e);
        }
        for (String root : roots) {
            if (root == null) {
                continue;
            }
            try {
                if (root.startsWith("jar:")) {
                    scanJar(root, loader);
                } else {
                    File base = new File(root);
                    scanDir(base, new File(base, SCAN_PACKAGE), loader);
                }
            } catch (Exception e) {
                Log.w(TAG, "scan of " + root + " failed: " + e);
            }
        }
    }

    /** The class path root (a directory, or "jar:" + the jar's path) that holds the resource. */
    private static String rootOf(URL url, String resource) {
        try {
            String protocol = url.getProtocol();
            if ("file".equals(protocol)) {
                String file = URLDecoder.decode(url.getPath(), "UTF-8");
                return file.substring(0, file.length() - resource.length());
            }
            if ("jar".equals(protocol)) {
                JarURLConnection connection = (JarURLConnection) url.openConnection();
                return "jar:" + new File(connection.getJarFileURL().toURI()).getPath();
            }
        } catch (Exception e) {
            Log.w(TAG, "no class path root for " + url + ": " + e);
        }
        return null;
    }

    private void scanDir(File base, File dir, ClassLoader loader) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        String basePath = base.getAbsolutePath();
        for (File file : files) {
            if (file.isDirectory()) {
                scanDir(base, file, loader);
            } else {
                String relative = file.getAbsolutePath().substring(basePath.length() + 1).replace(File.separatorChar, '/');
                if (relative.endsWith(".class") && mentionsRoute(file)) {
                    checkClass(relative, loader);
                }
            }
        }
    }

    private void scanJar(String root, ClassLoader loader) throws Exception {
        try (JarFile jar = new JarFile(root.substring("jar:".length()))) {
            Enumeration<JarEntry> entries = jar.entries();
            while (entries.hasMoreElements()) {
                JarEntry entry = entries.nextElement();
                String name = entry.getName();
                if (name.startsWith(SCAN_PACKAGE + "/") && name.endsWith(".class")) {
                    try (InputStream in = jar.getInputStream(entry)) {
                        if (contains(readAll(in), ROUTE_DESCRIPTOR)) {
                            checkClass(name, loader);
                        }
                    }
                }
            }
        }
    }

    /**
     * Only class files naming the @Route annotation are loaded, so the scan does not load (and,
     * under Robolectric, instrument) every class of the app.
     */
    private static boolean mentionsRoute(File classFile) {
        try (InputStream in = new FileInputStream(classFile)) {
            return contains(readAll(in), ROUTE_DESCRIPTOR);
        } catch (Exception e) {
            return false;
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static boolean contains(byte[] data, byte[] part) {
        outer:
        for (int i = 0; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return true;
        }
        return false;
    }

    /** Registers the class file's class when it carries @Route. Nested classes are skipped. */
    private void checkClass(String classFile, ClassLoader loader) {
        if (!classFile.endsWith(".class") || classFile.indexOf('$') >= 0) {
            return;
        }
        String className = classFile.substring(0, classFile.length() - ".class".length()).replace('/', '.');
        try {
            Class<?> clazz = Class.forName(className, false, loader);
            Route route = clazz.getAnnotation(Route.class);
            if (route != null) {
                routes.put(route.path(), clazz);
                if (debuggable) {
                    Log.d(TAG, "route " + route.path() + " -> " + className);
                }
            }
        } catch (Throwable e) {
            // A class that does not load cannot be a destination.
        }
    }

    // ------------------------------------------------------------------------------ navigation

    /** The provider registered for the service type, built and initialised on first use. */
    @SuppressWarnings("unchecked")
    public <T> T navigation(Class<? extends T> service) {
        synchronized (providers) {
            // The published ARouter finds a service through an index keyed by the service's class
            // name; here the first routed IProvider class assignable to the service is used, so
            // with several matches the pick follows HashMap order.
            for (Class<?> clazz : routes.values()) {
                if (service.isAssignableFrom(clazz) && IProvider.class.isAssignableFrom(clazz)) {
                    return (T) provider(clazz);
                }
            }
        }
        return null;
    }

    private IProvider provider(Class<?> clazz) {
        synchronized (providers) {
            IProvider provider = providers.get(clazz);
            if (provider == null) {
                try {
                    provider = (IProvider) clazz.getConstructor().newInstance();
                    provider.init(mContext);
                    providers.put(clazz, provider);
                } catch (Exception e) {
                    Log.e(TAG, "provider " + clazz.getName() + " not built", e);
                }
            }
            return provider;
        }
    }

    /**
     * Used by Postcard.navigation. A null context means the application context; requestCode 0 or
     * more with an Activity context starts the activity for a result.
     */
    public Object navigation(Context context, final Postcard postcard, final int requestCode, final NavigationCallback callback) {
        Class<?> destination = routes.get(postcard.getPath());
        if (destination == null) {
            Log.w(TAG, "There's no route matched! Path = [" + postcard.getPath() + "], Group = [" + postcard.getGroup() + "]");
            if (callback != null) {
                callback.onLost(postcard);
            }
            return null;
        }
        postcard.setDestination(destination);
        if (callback != null) {
            callback.onFound(postcard);
        }
        if (IProvider.class.isAssignableFrom(destination)) {
            return provider(destination);
        }
        // The published ARouter also routes to fragments, returning a new instance with the
        // postcard's extras as its arguments; here such a destination gives null and onInterrupt.
        if (!Activity.class.isAssignableFrom(destination)) {
            Log.w(TAG, "route " + postcard.getPath() + " is no activity: " + destination.getName());
            if (callback != null) {
                callback.onInterrupt(postcard);
            }
            return null;
        }
        final Context currentContext = context == null ? mContext : context;
        final Intent intent = new Intent(currentContext, destination);
        intent.putExtras(postcard.getExtras());
        if (postcard.getFlags() != 0) {
            intent.setFlags(postcard.getFlags());
        }
        if (!(currentContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Runnable start = new Runnable() {
            @Override
            public void run() {
                try {
                    if (requestCode >= 0 && currentContext instanceof Activity) {
                        ((Activity) currentContext).startActivityForResult(intent, requestCode);
                    } else {
                        currentContext.startActivity(intent);
                    }
                } catch (RuntimeException e) {
                    Log.e(TAG, "navigation to " + postcard.getPath() + " failed", e);
                    if (callback != null) {
                        callback.onInterrupt(postcard);
                    }
                    return;
                }
                if (callback != null) {
                    callback.onArrival(postcard);
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start.run();
        } else {
            mHandler.post(start);
        }
        return null;
    }

    // -------------------------------------------------------------------------------- autowired

    /**
     * Runs the generated <Class>$$ARouter$$Autowired of the object's class when there is one;
     * otherwise fills its @Autowired fields from the Intent extras (Activity) or the arguments
     * (Fragment).
     */
    public void inject(Object thiz) {
        try {
            Class<?> syringe = Class.forName(thiz.getClass().getName() + SUFFIX_AUTOWIRED, true, thiz.getClass().getClassLoader());
            ((ISyringe) syringe.getConstructor().newInstance()).inject(thiz);
            return;
        } catch (ClassNotFoundException e) {
            // no generated injector: read the annotations below
        } catch (Exception e) {
            Log.e(TAG, "autowired injector of " + thiz.getClass().getName() + " failed", e);
            return;
        }
        // The published ARouter injects nothing when the generated injector is missing; this stub
        // then sets @Autowired fields by reflection, and only when the extra's type matches the
        // field's boxed type.
        Bundle extras = extrasOf(thiz);
        if (extras == null) {
            return;
        }
        for (Class<?> c = thiz.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Autowired autowired = field.getAnnotation(Autowired.class);
                if (autowired == null) {
                    continue;
                }
                String key = TextUtils.isEmpty(autowired.name()) ? field.getName() : autowired.name();
                Object value = extras.get(key);
                if (value == null) {
                    if (autowired.required()) {
                        Log.e(TAG, "required extra " + key + " missing for " + c.getName());
                    }
                    continue;
                }
                try {
                    if (boxed(field.getType()).isInstance(value)) {
                        field.setAccessible(true);
                        field.set(thiz, value);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "autowired " + key + " not set", e);
                }
            }
        }
    }

    private static Bundle extrasOf(Object thiz) {
        if (thiz instanceof Activity) {
            Intent intent = ((Activity) thiz).getIntent();
            return intent == null ? null : intent.getExtras();
        }
        try {
            Method getArguments = thiz.getClass().getMethod("getArguments");
            return (Bundle) getArguments.invoke(thiz);
        } catch (Exception e) {
            return null;
        }
    }

    private static Class<?> boxed(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return Character.class;
    }
}
