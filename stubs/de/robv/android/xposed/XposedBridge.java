// Stand-in for the Xposed framework's API, which no registry serves: the log, the hook table, and
// the host's side of hooking, which on a device is the runtime's: invokeHooked runs a member
// through its hooks.
package de.robv.android.xposed;

import android.util.Log;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class XposedBridge {
    private static final Map<Member, List<XC_MethodHook>> hooks = new HashMap<>();

    public static void log(String text) {
        Log.i("Xposed", text);
    }

    public static void log(Throwable t) {
        Log.e("Xposed", Log.getStackTraceString(t));
    }

    static void hookMethod(Member member, XC_MethodHook callback) {
        hooks.computeIfAbsent(member, key -> new ArrayList<>()).add(callback);
    }

    // Runs the before callbacks in order, the member unless a result was set, then the after
    // callbacks. A constructor's new instance is thisObject, and is returned.
    public static Object invokeHooked(Member member, Object thisObject, Object... args) throws Throwable {
        List<XC_MethodHook> callbacks = new ArrayList<>(hooks.getOrDefault(member, List.of()));
        XC_MethodHook.MethodHookParam param = new XC_MethodHook.MethodHookParam();
        param.thisObject = thisObject;
        param.args = args;
        for (XC_MethodHook callback : callbacks) {
            callback.beforeHookedMethod(param);
        }
        if (!param.returnEarly) {
            ((AccessibleObject) member).setAccessible(true);
            try {
                if (member instanceof Constructor) {
                    param.thisObject = ((Constructor<?>) member).newInstance(args);
                    param.setResult(param.thisObject);
                } else {
                    param.setResult(((Method) member).invoke(thisObject, args));
                }
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }
        for (XC_MethodHook callback : callbacks) {
            callback.afterHookedMethod(param);
        }
        return param.getResult();
    }

    // For tests: the hook table is static and outlives a test
    public static void unhookAll() {
        hooks.clear();
    }
}
