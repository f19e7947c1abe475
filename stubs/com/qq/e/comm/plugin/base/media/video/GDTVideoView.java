// Stand-in for the video view of the ad plugin that the game downloads (an ad service, not
// rebuilt): i() only leaves a trace that its body ran.
package com.qq.e.comm.plugin.base.media.video;

public class GDTVideoView {
    public boolean bodyRan;

    public void i() {
        bodyRan = true;
    }
}
