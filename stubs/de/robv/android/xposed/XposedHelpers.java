// Stand-in for the Xposed framework's API, which no registry serves: finds members exactly among
// the declared ones, failing with an error where one is missing, and hooks them.
package de.robv.android.xposed;

import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.util.Arrays;

public final class XposedHelpers {
    public static Class<?> findClass(String className, ClassLoader classLoader) {
        try {
            return Class.forName(className, false, classLoader);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(className);
        }
    }

    public static void findAndHookMethod(Class<?> clazz, String methodName, Object... parameterTypesAndCallback) {
        hook(clazz, methodName, parameterTypesAndCallback);
    }

    public static void findAndHookMethod(String className, ClassLoader classLoader, String methodName,
                                         Object... parameterTypesAndCallback) {
        hook(findClass(className, classLoader), methodName, parameterTypesAndCallback);
    }

    public static void findAndHookConstructor(Class<?> clazz, Object... parameterTypesAndCallback) {
        hook(clazz, null, parameterTypesAndCallback);
    }

    public static Object getObjectField(Object obj, String fieldName) {
        try {
            Field field = obj.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(obj);
        } catch (ReflectiveOperationException e) {
            throw new NoSuchFieldError(obj.getClass().getName() + "#" + fieldName);
        }
    }

    // Runs through the member's hooks, as a call to a hooked member does on a device
    public static Object callMethod(Object obj, String methodName, Object... args) throws Throwable {
        Class<?>[] parameterTypes = new Class<?>[args.length];
        for (int i = 0; i < args.length; i++) {
            parameterTypes[i] = args[i].getClass();
        }
        return XposedBridge.invokeHooked(findMember(obj.getClass(), methodName, parameterTypes), obj, args);
    }

    // The last element is the callback, the others the parameter types; no method name means the constructor
    private static void hook(Class<?> clazz, String methodName, Object[] parameterTypesAndCallback) {
        int last = parameterTypesAndCallback.length - 1;
        Class<?>[] parameterTypes = Arrays.copyOf(parameterTypesAndCallback, last, Class[].class);
        XposedBridge.hookMethod(findMember(clazz, methodName, parameterTypes),
                (XC_MethodHook) parameterTypesAndCallback[last]);
    }

    private static Member findMember(Class<?> clazz, String methodName, Class<?>... parameterTypes) {
        try {
            return methodName == null ? clazz.getDeclaredConstructor(parameterTypes)
                    : clazz.getDeclaredMethod(methodName, parameterTypes);
        } catch (NoSuchMethodException e) {
            throw new NoSuchMethodError(clazz.getName() + "#" + methodName + Arrays.toString(parameterTypes));
        }
    }
}
