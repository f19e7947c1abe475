package com.garronex.hlddz

import android.app.Application
import android.content.Context
import android.os.Looper
import com.qq.e.comm.plugin.base.media.video.GDTVideoView
import com.qq.e.comm.plugin.tangramrewardvideo.d
import dalvik.system.DexClassLoader
import de.robv.android.xposed.IXposedHookLoadPackage
import de.robv.android.xposed.XposedBridge
import de.robv.android.xposed.callbacks.XC_LoadPackage
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

// The start: plays the host's part on Robolectric, as Xposed loading the module, as the game
// attaching and loading its ad plugin, and as the plugin showing a reward video.
@RunWith(RobolectricTestRunner::class)
class HostExample {

    @Test
    fun run() {
        XposedBridge.unhookAll()
        ShadowLog.stream = System.out
        loadModules(GAME, GAME)
        attach()
        val plugin = loadPlugin(PLUGIN_PATH)

        val ad = newPluginObject(plugin, d::class.java)
        println("v() answered " + call(ad, "v"))
        call(ad, "onResume")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        println("the bridge got " + ad.M.g().getView().getBridge().messages)
        call(ad, "onDestroy")

        val video = newPluginObject(plugin, GDTVideoView::class.java)
        println("i() answered " + call(video, "i") + ", its body ran: " + video.bodyRan)
    }

    companion object {
        const val GAME = "com.qqgame.hlddz"
        const val PLUGIN_PATH =
            "/data/user/0/com.qqgame.hlddz/app_e_qq_com_plugin_new_3737ab6d887feb2514fb288a3a8244b2/gdt_plugin.jar"

        // As Xposed: creates each class that assets/xposed_init names and hands it the process
        fun loadModules(packageName: String, processName: String): List<IXposedHookLoadPackage> {
            val loader = HostExample::class.java.classLoader!!
            val names = loader.getResourceAsStream("assets/xposed_init")!!.bufferedReader().readLines()
            return names.filter { it.isNotBlank() }.map { name ->
                val module = loader.loadClass(name.trim()).getDeclaredConstructor().newInstance() as IXposedHookLoadPackage
                module.handleLoadPackage(XC_LoadPackage.LoadPackageParam().also {
                    it.packageName = packageName
                    it.processName = processName
                    it.classLoader = loader
                })
                module
            }
        }

        // As the game: Application.attach on a new Application, through the hooks
        fun attach() {
            val attach = Application::class.java.getDeclaredMethod("attach", Context::class.java)
            XposedBridge.invokeHooked(attach, Application(), RuntimeEnvironment.getApplication().baseContext)
        }

        // As the game: a DexClassLoader for the path, through the hooks; the stand-in plugin lies in its parent
        fun loadPlugin(dexPath: String): ClassLoader {
            val constructor = DexClassLoader::class.java.getConstructor(
                String::class.java, String::class.java, String::class.java, ClassLoader::class.java
            )
            return XposedBridge.invokeHooked(constructor, null, dexPath, null, null, HostExample::class.java.classLoader) as ClassLoader
        }

        fun <T> newPluginObject(plugin: ClassLoader, type: Class<T>): T =
            type.cast(plugin.loadClass(type.name).getDeclaredConstructor().newInstance())

        fun call(target: Any, methodName: String): Any? =
            XposedBridge.invokeHooked(target.javaClass.getDeclaredMethod(methodName), target)
    }
}
