/*
 * Collects static helpers of several kinds: Drawable and EdgeEffect calls that choose a framework
 * path by SDK level, a cached ColorStateList lookup, and reflection helpers that load classes,
 * walk superclass chains, gather interfaces and map boxed types to primitives. Class-loading
 * failures are passed to wrapFailure, which builds a y0.d_2. isClassPresent and loadClassOrNull
 * turn that into false or null, and throwIfFailure rethrows it. The two layout-direction helpers
 * share four static fields that record a single reflective lookup each. The class is also abstract
 * and declares instance methods for filters, state and events that subclasses supply.
 */
package compat.util;

import G0.i_2;
import G0.l_2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.widget.EdgeEffect;

import i.s0_2;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;

import p.c;
import p.j_2;
import p.k_2;
import p.m_2;

import r.d_2;
import r.f_2;

import y0.h_2;

public abstract class CompatUtils {
    /**
     * These four fields serve only the below-API-23 layout-direction paths. A Fetched flag is set
     * after the first lookup attempt whether or not the method was found, so the lookup never runs
     * twice.
     */
    public static boolean setLayoutDirectionFetched;
    public static Method getLayoutDirectionMethod;
    public static Method setLayoutDirectionMethod;
    public static boolean getLayoutDirectionFetched;

    public static Drawable wrapDrawable(Drawable drawable) {
        // On API 23 and above, and for a drawable that is already a d_2, the same instance comes
        // back unchanged. Only older releases get a new f_2 around the drawable.
        if (Build.VERSION.SDK_INT >= 23 || (drawable instanceof d_2)) {
            return drawable;
        }
        f_2 wrapper = new f_2();
        wrapper.d = wrapper.c();
        wrapper.h(drawable);
        f_2.a();
        return wrapper;
    }

    public static final y0.d_2 wrapFailure(Throwable exception) {
        i_2.e(exception, "exception");
        return new y0.d_2(exception);
    }

    public static final void searchSuperclasses(Class cls, l_2 found, Class current) {
        // Recurses up the superclass chain and sets found.a once i_2.a(current, cls) holds. The
        // walk stops at Object or at a class with no superclass, leaving found.a untouched.
        if (i_2.a(current, cls)) {
            found.a = true;
        } else if (!i_2.a(current, Object.class) && current.getSuperclass() != null) {
            searchSuperclasses(cls, found, current.getSuperclass());
        }
    }

    /**
     * A result comes from one of three sources, tried in order: the m_2 cache, XML inflation, or
     * the framework.
     */
    public static ColorStateList getColorStateList(Context context, int resId) {
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        p.l_2 cacheKey = new p.l_2(resources, theme);
        ColorStateList colorStateList;
        // The cache is read under the m_2.c lock. An entry is used only if its stored
        // configuration equals the current one and its stored theme hash matches (0 stands for a
        // null theme). Otherwise the stale entry is removed, so the next call reinflates.
        synchronized (m_2.c) {
            colorStateList = null;
            SparseArray sparseArray = (SparseArray) m_2.b.get(cacheKey);
            if (sparseArray != null && sparseArray.size() > 0) {
                k_2 entry = (k_2) sparseArray.get(resId);
                if (entry != null) {
                    if (entry.b.equals(resources.getConfiguration()) && ((theme == null && entry.c == 0) || (theme != null && entry.c == theme.hashCode()))) {
                        colorStateList = entry.a;
                    } else {
                        sparseArray.remove(resId);
                    }
                }
            }
        }
        if (colorStateList != null) {
            return colorStateList;
        }
        // Each thread reuses one TypedValue, stored in the ThreadLocal m_2.a, instead of
        // allocating one per lookup.
        ThreadLocal threadLocal = m_2.a;
        TypedValue typedValue = (TypedValue) threadLocal.get();
        if (typedValue == null) {
            typedValue = new TypedValue();
            threadLocal.set(typedValue);
        }
        resources.getValue(resId, typedValue, true);
        int type = typedValue.type;
        ColorStateList inflated = null;
        // Only non-color-int resources are inflated from XML here
        if (type < TypedValue.TYPE_FIRST_COLOR_INT || type > TypedValue.TYPE_LAST_COLOR_INT) {
            XmlResourceParser xml = resources.getXml(resId);
            try {
                inflated = c.a(resources, xml, theme);
            } catch (Exception e) {
                Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e);
            }
        }
        // Only XML-inflated lists are cached. Color-int resources and failed inflations fall
        // through to the framework on every call: j_2.b from API 23, or the themeless
        // Resources.getColorStateList below that.
        if (inflated != null) {
            m_2.a(cacheKey, resId, inflated, theme);
            return inflated;
        } else if (Build.VERSION.SDK_INT >= 23) {
            return j_2.b(resources, resId, theme);
        } else {
            return resources.getColorStateList(resId);
        }
    }

    public static float getDistance(EdgeEffect edgeEffect) {
        // Below API 31 the distance is always reported as 0.
        if (Build.VERSION.SDK_INT >= 31) {
            return C.d_2.b(edgeEffect);
        }
        return 0.0f;
    }

    public static Drawable getDrawable(Context context, int resId) {
        return s0_2.d().f(context, resId);
    }

    public static final boolean hasSuperclass(Class cls) {
        // Returns false both for a class with no superclass and for a direct subclass of Object.
        return !(cls.getSuperclass() == null || i_2.a(cls.getSuperclass(), Object.class));
    }

    public static final Class getIntType() throws Throwable {
        Class<Integer> cls = Integer.TYPE;
        return cls == null ? loadClass("int", null, 3) : cls;
    }

    public static int getLayoutDirection(Drawable drawable) {
        if (Build.VERSION.SDK_INT >= 23) {
            return r.b_2.a(drawable);
        }
        // Only the first call below API 23 looks the method up; setAccessible is needed because
        // the lookup uses getDeclaredMethod.
        if (!getLayoutDirectionFetched) {
            try {
                Method declaredMethod = Drawable.class.getDeclaredMethod("getLayoutDirection");
                getLayoutDirectionMethod = declaredMethod;
                declaredMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                Log.i("DrawableCompat", "Failed to retrieve getLayoutDirection() method", e);
            }
            getLayoutDirectionFetched = true;
        }
        Method method = getLayoutDirectionMethod;
        if (method != null) {
            try {
                return (Integer) method.invoke(drawable);
            } catch (Exception e) {
                Log.i("DrawableCompat", "Failed to invoke getLayoutDirection() via reflection", e);
                // Clearing the method after a failed invoke makes every later call return 0
                // without trying reflection again.
                getLayoutDirectionMethod = null;
            }
        }
        return 0;
    }

    public static final boolean isClassPresent(String str, ClassLoader classLoader) {
        Object obj;
        try {
            FontCompatUtil.findClassByName(str, classLoader);
            obj = Boolean.TRUE;
        } catch (Throwable throwable) {
            obj = wrapFailure(throwable);
        }
        // A y0.d_2 from wrapFailure is never a Boolean, so it becomes null here and the method
        // reports false.
        Boolean bool = (Boolean) (!(obj instanceof y0.d_2) ? obj : null);
        return bool != null ? bool.booleanValue() : false;
    }

    public static final LinkedHashSet getAllInterfaces(Class cls) {
        Class[] interfaces = cls.getInterfaces();
        // Collects only interfaces declared directly on cls and on each superclass, with cls's own
        // interfaces first. Interfaces inherited by other interfaces are not gathered, and the set
        // drops repeats.
        Object[] elements = Arrays.copyOf(interfaces, interfaces.length);
        i_2.e(elements, "elements");
        LinkedHashSet linkedHashSet = new LinkedHashSet(hashCapacity(elements.length));
        for (Object element : elements) {
            linkedHashSet.add(element);
        }
        Class superclass = cls.getSuperclass();
        if (superclass != null) {
            linkedHashSet.addAll(getAllInterfaces(superclass));
        }
        return linkedHashSet;
    }

    // Initial capacity that holds the given number of entries at a 0.75 load factor
    public static int hashCapacity(int size) {
        // Negative sizes are returned unchanged, and sizes of 2^30 or more give Integer.MAX_VALUE.
        // For example, 2 gives 3, and 12 gives 12 / 0.75 + 1 = 17.
        if (size < 0) {
            return size;
        }
        if (size < 3) {
            return size + 1;
        }
        if (size < 1073741824) {
            return (int) (size / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }

    public static final boolean doesNotImplement(Class cls, Class iface) {
        // A null class or interface, or a class with no collected interfaces, counts as not
        // implementing.
        if (cls == null || iface == null) {
            return true;
        }
        LinkedHashSet allInterfaces = getAllInterfaces(cls);
        if (allInterfaces.isEmpty()) {
            return true;
        }
        Iterator iterator = allInterfaces.iterator();
        while (iterator.hasNext()) {
            // Matching is by name, so equal names from different class loaders count as a match.
            if (((Class) iterator.next()).getName().equals(iface.getName())) {
                return false;
            }
        }
        return true;
    }

    public static float onPullDistance(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        if (Build.VERSION.SDK_INT >= 31) {
            return C.d_2.c(edgeEffect, deltaDistance, displacement);
        }
        // Below API 31 the pull is applied through C.c.a and deltaDistance is returned unchanged,
        // as if it were all consumed.
        C.c.a(edgeEffect, deltaDistance, displacement);
        return deltaDistance;
    }

    public static boolean isNotGetOrHead(String str) {
        // The comparison is case-sensitive, so "get" returns true, and a null str throws
        // NullPointerException.
        return !str.equals("GET") && !str.equals("HEAD");
    }

    public static boolean setLayoutDirection(Drawable drawable, int layoutDirection) {
        if (Build.VERSION.SDK_INT >= 23) {
            return r.b_2.b(drawable, layoutDirection);
        }
        // Below API 23 this uses the same one-time lookup as getLayoutDirection. It returns false
        // whenever the method is missing or the call fails.
        if (!setLayoutDirectionFetched) {
            try {
                Method declaredMethod = Drawable.class.getDeclaredMethod("setLayoutDirection", Integer.TYPE);
                setLayoutDirectionMethod = declaredMethod;
                declaredMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                Log.i("DrawableCompat", "Failed to retrieve setLayoutDirection(int) method", e);
            }
            setLayoutDirectionFetched = true;
        }
        Method method = setLayoutDirectionMethod;
        if (method != null) {
            try {
                method.invoke(drawable, layoutDirection);
                return true;
            } catch (Exception e) {
                Log.i("DrawableCompat", "Failed to invoke setLayoutDirection(int) via reflection", e);
                setLayoutDirectionMethod = null;
            }
        }
        return false;
    }

    public static void setCompatTint(Drawable drawable, int tint) {
        r.a_2.g(drawable, tint);
    }

    public static final void throwIfFailure(Object obj) {
        if (obj instanceof y0.d_2) {
            // Rethrows the stored throwable a without wrapping, even if it is checked. Any other
            // value returns silently.
            throw CompatUtils.<RuntimeException>sneakyThrow(((y0.d_2) obj).a);
        }
    }

    public static Class loadClass(String className, ClassLoader classLoader, int flags) throws Throwable {
        // Bit 1 of flags forces the null class loader, so the flag value 3 used below always drops
        // the given loader.
        if ((flags & 1) != 0) {
            classLoader = null;
        }
        return FontCompatUtil.findClassByName(className, classLoader);
    }

    public static Class loadClassOrNull(String className, ClassLoader classLoader, int flags) {
        if ((flags & 1) != 0) {
            classLoader = null;
        }
        Object obj;
        try {
            // Unlike loadClass, any throwable is caught and turned into a null result.
            obj = FontCompatUtil.findClassByName(className, classLoader);
        } catch (Throwable throwable) {
            obj = wrapFailure(throwable);
        }
        return (Class) (!(obj instanceof y0.d_2) ? obj : null);
    }

    // Maps boxed types and their primitives to the primitive class; other classes are returned as is
    public static final Class unwrapPrimitive(Class cls) throws Throwable {
        // Branches are tried in order: void (also matching h_2 and Void), then boolean, int,
        // float, double, long, short, char and byte. For example, Long.class misses the first five
        // checks and returns long.class, while String.class falls through unchanged.
        Class<Void> voidType = Void.TYPE;
        if (i_2.a(cls, h_2.class) || i_2.a(cls, Void.class) || i_2.a(cls, voidType == null ? loadClass("void", null, 3) : voidType)) {
            return voidType == null ? loadClass("void", null, 3) : voidType;
        }
        Class<Boolean> booleanType = Boolean.TYPE;
        if (i_2.a(cls, Boolean.class) || i_2.a(cls, booleanType == null ? loadClass("boolean", null, 3) : booleanType)) {
            return booleanType == null ? loadClass("boolean", null, 3) : booleanType;
        }
        if (i_2.a(cls, Integer.class) || i_2.a(cls, getIntType())) {
            return getIntType();
        }
        Class<Float> floatType = Float.TYPE;
        if (i_2.a(cls, Float.class) || i_2.a(cls, floatType == null ? loadClass("float", null, 3) : floatType)) {
            return floatType == null ? loadClass("float", null, 3) : floatType;
        }
        Class<Double> doubleType = Double.TYPE;
        if (i_2.a(cls, Double.class) || i_2.a(cls, doubleType == null ? loadClass("double", null, 3) : doubleType)) {
            return doubleType == null ? loadClass("double", null, 3) : doubleType;
        }
        Class<Long> longType = Long.TYPE;
        if (i_2.a(cls, Long.class) || i_2.a(cls, longType == null ? loadClass("long", null, 3) : longType)) {
            return longType == null ? loadClass("long", null, 3) : longType;
        }
        Class<Short> shortType = Short.TYPE;
        if (i_2.a(cls, Short.class) || i_2.a(cls, shortType == null ? loadClass("short", null, 3) : shortType)) {
            return shortType == null ? loadClass("short", null, 3) : shortType;
        }
        Class<Character> charType = Character.TYPE;
        if (i_2.a(cls, Character.class) || i_2.a(cls, charType == null ? loadClass("char", null, 3) : charType)) {
            return charType == null ? loadClass("char", null, 3) : charType;
        }
        Class<Byte> byteType = Byte.TYPE;
        if (i_2.a(cls, Byte.class) || i_2.a(cls, byteType == null ? loadClass("byte", null, 3) : byteType)) {
            return byteType == null ? loadClass("byte", null, 3) : byteType;
        }
        return cls;
    }

    /**
     * None of the static helpers above call these abstract members; their behavior comes entirely
     * from subclasses.
     */
    public abstract InputFilter[] applyInputFilters(InputFilter[] filters);

    public abstract boolean isActive();

    public abstract void onError(Throwable throwable);

    public abstract void onEvent(R0.m_2 event);

    public abstract void setEnabled(boolean enabled);

    public abstract void setPressed(boolean pressed);

    public abstract TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod);

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
