package com.garronex.hlddz

import android.os.Looper
import com.garronex.hlddz.HostExample.Companion.GAME
import com.garronex.hlddz.HostExample.Companion.PLUGIN_PATH
import com.garronex.hlddz.HostExample.Companion.attach
import com.garronex.hlddz.HostExample.Companion.call
import com.garronex.hlddz.HostExample.Companion.loadModules
import com.garronex.hlddz.HostExample.Companion.loadPlugin
import com.garronex.hlddz.HostExample.Companion.newPluginObject
import com.qq.e.comm.plugin.base.media.video.GDTVideoView
import com.qq.e.comm.plugin.tangramrewardvideo.d
import de.robv.android.xposed.XposedBridge
import de.robv.android.xposed.XposedHelpers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainHookTest {

    @Before
    fun unhook() = XposedBridge.unhookAll()

    private fun startGame(): ClassLoader {
        loadModules(GAME, GAME)
        attach()
        return loadPlugin(PLUGIN_PATH)
    }

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun messages(ad: d) = ad.M.g().getView().getBridge().messages

    @Test
    fun loadingHooksOnlyTheGamesOwnProcess() {
        assertEquals(20000, call(newPluginObject(startGame(), d::class.java), "v"))

        for ((packageName, processName) in listOf("com.other" to "com.other", GAME to "$GAME:push")) {
            XposedBridge.unhookAll()
            loadModules(packageName, processName)
            attach()
            assertEquals(30000, call(newPluginObject(loadPlugin(PLUGIN_PATH), d::class.java), "v"))
            assertTrue(ShadowLog.getLogsForTag("Xposed").any { it.msg.endsWith("processName:$processName") })
        }
    }

    @Test
    fun onlyTheFirstAttachKeepsTheContextAndHooksTheLoader() {
        val module = loadModules(GAME, GAME).single()
        assertEquals(30000, call(newPluginObject(loadPlugin(PLUGIN_PATH), d::class.java), "v"))

        attach()
        assertSame(RuntimeEnvironment.getApplication().baseContext, XposedHelpers.getObjectField(module, "context"))
        attach()
        val ad = newPluginObject(loadPlugin(PLUGIN_PATH), d::class.java)
        call(ad, "onResume")
        idle(1000)
        assertEquals(1, messages(ad).size)
    }

    @Test
    fun onlyThePluginPathIsHooked() {
        loadModules(GAME, GAME)
        attach()
        val other = loadPlugin("/data/user/0/com.qqgame.hlddz/other.jar")
        assertEquals(30000, call(newPluginObject(other, d::class.java), "v"))
        val video = newPluginObject(other, GDTVideoView::class.java)
        call(video, "i")
        assertTrue(video.bodyRan)
    }

    @Test
    fun rewardVideoClosesOneSecondAfterResumeUnlessDestroyed() {
        val plugin = startGame()
        val ad = newPluginObject(plugin, d::class.java)
        assertEquals(20000, call(ad, "v"))
        call(ad, "onResume")
        idle(999)
        assertEquals(listOf<String>(), messages(ad))
        idle(1)
        assertEquals(1, messages(ad).size)
        assertTrue(messages(ad)[0].contains("\"action\":\"onVideoClose\""))

        val destroyed = newPluginObject(plugin, d::class.java)
        call(destroyed, "onResume")
        idle(500)
        call(destroyed, "onDestroy")
        idle(1000)
        assertEquals(listOf<String>(), messages(destroyed))
    }

    @Test
    fun videoViewISkipsItsBody() {
        val video = newPluginObject(startGame(), GDTVideoView::class.java)
        assertNull(call(video, "i"))
        assertFalse(video.bodyRan)
    }
}
