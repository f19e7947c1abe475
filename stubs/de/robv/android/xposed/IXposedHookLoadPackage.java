// Stand-in for the Xposed framework's API, which no registry serves: the interface of a module's
// entry class, which the framework creates and hands each app process that it loads.
package de.robv.android.xposed;

import de.robv.android.xposed.callbacks.XC_LoadPackage;

public interface IXposedHookLoadPackage {
    void handleLoadPackage(XC_LoadPackage.LoadPackageParam loadPackageParam) throws Throwable;
}
