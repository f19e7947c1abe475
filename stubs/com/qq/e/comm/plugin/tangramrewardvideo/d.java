// Stand-in for the reward video of the ad plugin that the game downloads (an ad service, not
// rebuilt): only what MainHook's hooks reach, M.g().getView().getBridge() leading to a bridge that
// keeps the messages it is handed.
package com.qq.e.comm.plugin.tangramrewardvideo;

import java.util.ArrayList;
import java.util.List;

public class d {
    public final Page M = new Page();

    public int v() {
        return 30000;
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public static class Page {
        private final WebUnit webUnit = new WebUnit();

        public WebUnit g() {
            return webUnit;
        }
    }

    public static class WebUnit {
        private final AdWebView view = new AdWebView();

        public AdWebView getView() {
            return view;
        }
    }

    public static class AdWebView {
        private final Bridge bridge = new Bridge();

        public Bridge getBridge() {
            return bridge;
        }
    }

    public static class Bridge {
        public final List<String> messages = new ArrayList<>();

        public void handle(String message) {
            messages.add(message);
        }
    }
}
