// Stand-in for the Tingyun (NetworkBench) APM agent (which can't be had here), written from the app's calls; all calls are no-ops.
package com.networkbench.agent.impl.instrumentation;

public class NBSActionInstrumentation {
    public static void onKeyDownAction(int keyCode, String name) {
    }
}
