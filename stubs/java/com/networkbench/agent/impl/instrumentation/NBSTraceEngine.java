// Stand-in for the Tingyun (NetworkBench) APM agent (which can't be had here), written from the app's calls; all calls are no-ops.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceEngine {
    public static void startTracing(String name) {
    }
}
