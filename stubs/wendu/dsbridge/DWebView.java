// Stand-in for DSBridge-Android's wendu.dsbridge.DWebView (com.github.wendux:DSBridge-Android is
// not served on Maven Central). A system WebView (android.webkit, as the app's DIYDWebView and its
// callers expect) with the DSBridge protocol written from its use here:
// - addJavascriptObject(object, namespace) registers the object's @JavascriptInterface methods;
//   a page calls them through the "_dsbridge" interface as _dsbridge.call("namespace.method",
//   '{"data": <argument>, "_dscbstub": "<callback name>"}'). A method taking (Object) answers at
//   once ('{"code":0,"data":<value>}'); one taking (Object, CompletionHandler) answers later by
//   calling the page's window.<callback>. callJavaMethod does the same call from Java, as a page
//   would, and delivers the value to an OnReturnValue.
// - callHandler / hasJavascriptMethod ask the page's JavaScript through
//   window._handleMessageFromNative; the page answers through _dsbridge.call("_dsb.returnValue",
//   '{"id":n,"data":v,"complete":true}'). Calls made before the page announced itself
//   ("_dsb.dsinit") wait for it.
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DWebView extends WebView {
    private static final String TAG = "dsBridge";
    private static final String BRIDGE_NAME = "_dsbridge";

    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Map<Integer, OnReturnValue> handlerMap = new HashMap<>();
    private final List<String> pendingCalls = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean pageReady = false;
    private int callID = 0;

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        super.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String methodName, String argStr) {
                return dispatch(methodName, argStr, null);
            }
        }, BRIDGE_NAME);
        addJavascriptObject(new InnerJavascriptInterface(), "_dsb");
    }

    /** Registers the object's @JavascriptInterface methods under the namespace ("" for none). */
    public void addJavascriptObject(Object object, String namespace) {
        if (namespace == null) {
            namespace = "";
        }
        if (object != null) {
            javaScriptNamespaceInterfaces.put(namespace, object);
        }
    }

    public void removeJavascriptObject(String namespace) {
        javaScriptNamespaceInterfaces.remove(namespace == null ? "" : namespace);
    }

    /**
     * Calls a registered method as a page would ("namespace.method" or "method" for the empty
     * namespace) with the argument; the method's value, sync or async, goes to onValue.
     */
    public void callJavaMethod(String methodName, Object arg, final OnReturnValue<Object> onValue) {
        try {
            JSONObject args = new JSONObject();
            args.put("data", arg == null ? JSONObject.NULL : JSONObject.wrap(arg));
            if (onValue != null) {
                args.put("_dscbstub", "java");
            }
            String ret = dispatch(methodName, args.toString(), onValue);
            JSONObject result = new JSONObject(ret);
            if (onValue != null && result.has("data") && !"".equals(result.opt("data"))) {
                onValue.onValue(result.opt("data"));
            }
        } catch (Exception e) {
            Log.e(TAG, "call of " + methodName + " failed", e);
        }
    }

    /**
     * Runs the named method with the JSON arguments. A javaSink takes the async results instead of
     * the page's callback.
     */
    private String dispatch(String methodName, String argStr, final OnReturnValue<Object> javaSink) {
        final JSONObject ret = new JSONObject();
        try {
            ret.put("code", -1);
            ret.put("data", "");
            int dot = methodName.lastIndexOf('.');
            String namespace = dot < 0 ? "" : methodName.substring(0, dot);
            String name = dot < 0 ? methodName : methodName.substring(dot + 1);
            Object jsb = javaScriptNamespaceInterfaces.get(namespace);
            if (jsb == null) {
                Log.w(TAG, "Js bridge called, but can't find a corresponded JavascriptObject, please check your code! " + methodName);
                return ret.toString();
            }
            JSONObject args = TextUtils.isEmpty(argStr) ? new JSONObject() : new JSONObject(argStr);
            Object arg = args.opt("data");
            if (arg == JSONObject.NULL) {
                arg = null;
            }
            final String callback = args.optString("_dscbstub", null);
            Method method = findMethod(jsb.getClass(), name, true);
            boolean async = method != null;
            if (!async) {
                method = findMethod(jsb.getClass(), name, false);
            }
            if (method == null) {
                Log.w(TAG, "Not find method \"" + methodName + "\" implementation! please check if the signature or namespace of the method is right.");
                return ret.toString();
            }
            if (method.getAnnotation(JavascriptInterface.class) == null) {
                Log.w(TAG, "Method " + methodName + " is not invoked, since it is not declared with JavascriptInterface annotation!");
                return ret.toString();
            }
            method.setAccessible(true);
            if (async) {
                method.invoke(jsb, arg, new CompletionHandler<Object>() {
                    @Override
                    public void complete(Object retValue) {
                        deliver(retValue, true);
                    }

                    @Override
                    public void complete() {
                        deliver(null, true);
                    }

                    @Override
                    public void setProgressData(Object value) {
                        deliver(value, false);
                    }

                    private void deliver(Object value, boolean complete) {
                        if (javaSink != null) {
                            javaSink.onValue(value);
                            return;
                        }
                        if (callback == null) {
                            return;
                        }
                        try {
                            JSONObject result = new JSONObject();
                            result.put("code", 0);
                            result.put("data", value == null ? JSONObject.NULL : value);
                            String script = String.format("%s(%s.data);", callback, result.toString());
                            if (complete) {
                                script += "delete window." + callback;
                            }
                            evaluateOnPage(script);
                        } catch (Exception e) {
                            Log.e(TAG, "result of " + callback + " not sent", e);
                        }
                    }
                });
                ret.put("code", 0);
            } else {
                Object value = method.invoke(jsb, arg);
                ret.put("code", 0);
                ret.put("data", value == null ? "" : value);
            }
        } catch (Exception e) {
            Log.e(TAG, "Call failed: " + methodName, e);
        }
        return ret.toString();
    }

    private static Method findMethod(Class<?> clazz, String name, boolean async) {
        for (Method method : clazz.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (!method.getName().equals(name)) {
                continue;
            }
            if (async && types.length == 2 && types[1] == CompletionHandler.class) {
                return method;
            }
            if (!async && types.length == 1) {
                return method;
            }
        }
        for (Method method : clazz.getDeclaredMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (method.getName().equals(name)
                    && (async ? types.length == 2 && types[1] == CompletionHandler.class : types.length == 1)) {
                return method;
            }
        }
        return null;
    }

    private void evaluateOnPage(final String script) {
        Runnable run = () -> evaluateJavascript(script, null);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run.run();
        } else {
            mainHandler.post(run);
        }
    }

    /** Calls the page's JavaScript handler with the arguments; its value goes to handler. */
    public <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        try {
            int id = callID++;
            if (handler != null) {
                handlerMap.put(id, handler);
            }
            JSONObject info = new JSONObject();
            info.put("method", method);
            info.put("callbackId", id);
            info.put("data", new JSONArray(args == null ? new Object[0] : args).toString());
            String script = String.format("window._handleMessageFromNative(%s)", info.toString());
            if (pageReady) {
                evaluateOnPage(script);
            } else {
                pendingCalls.add(script);
            }
        } catch (Exception e) {
            Log.e(TAG, "callHandler " + method + " failed", e);
        }
    }

    /** Asks the page whether it registered a JavaScript handler of that name. */
    public void hasJavascriptMethod(String handlerName, OnReturnValue<Boolean> existCallback) {
        callHandler("_hasJavascriptMethod", new Object[]{handlerName}, existCallback);
    }

    @Override
    public void loadUrl(String url) {
        // a new page has to announce itself again
        if (url != null && !url.startsWith("javascript:")) {
            // Only pageReady is reset here; scripts already in pendingCalls for the old page stay
            // queued and run once the next page calls dsinit, whereas DSBridge drops its queued
            // calls when a non-javascript: URL is loaded.
            pageReady = false;
        }
        super.loadUrl(url);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        if (url != null && !url.startsWith("javascript:")) {
            // Same as the one-argument loadUrl: pendingCalls is kept across the new page load,
            // unlike DSBridge, which clears its queued calls here.
            pageReady = false;
        }
        super.loadUrl(url, additionalHttpHeaders);
    }

    /** The "_dsb" namespace the page uses to talk back. */
    private class InnerJavascriptInterface {
        /**
         * Only dsinit and returnValue answer under the "_dsb" namespace in this stub; DSBridge
         * also serves hasNativeMethod, closePage and disableJavascriptDialogBlock there, so a page
         * calling those here gets '{"code":-1,"data":""}' and nothing happens.
         */
        @JavascriptInterface
        public Object dsinit(Object args) {
            pageReady = true;
            List<String> calls = new ArrayList<>(pendingCalls);
            pendingCalls.clear();
            for (String script : calls) {
                evaluateOnPage(script);
            }
            return null;
        }

        @JavascriptInterface
        @SuppressWarnings("unchecked")
        public Object returnValue(Object args) {
            if (!(args instanceof JSONObject)) {
                return null;
            }
            final JSONObject jsonObject = (JSONObject) args;
            final int id = jsonObject.optInt("id");
            final boolean complete = jsonObject.optBoolean("complete", true);
            final OnReturnValue handler = handlerMap.get(id);
            final Object data = jsonObject.has("data") ? jsonObject.opt("data") : null;
            if (complete) {
                handlerMap.remove(id);
            }
            if (handler != null) {
                mainHandler.post(() -> handler.onValue(data == JSONObject.NULL ? null : data));
            }
            return null;
        }
    }
}
