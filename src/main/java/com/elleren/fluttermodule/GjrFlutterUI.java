/*
 * An activity reachable through the ARouter path "/flutter/GjrFlutterUI" that closes itself during
 * onCreate, so it never shows a screen. Each lifecycle override reports to the imported
 * instrumentation agent around the superclass call, keyed by the class name. Because finish() runs
 * inside onCreate, Android goes straight to onDestroy on that path, and the start, resume and
 * restart hooks are not reached for that launch.
 */
package com.elleren.fluttermodule;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

/**
 * Description : Flutter 的界面
 */
@Route(path = "/flutter/GjrFlutterUI")
@NBSInstrumented
public class GjrFlutterUI extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the measured span includes the framework's own
        // creation work; activityCreateEndIns closes it after finish().
        NBSTraceEngine.startTracing(GjrFlutterUI.class.getName());
        super.onCreate(savedInstanceState);
        finish();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key press is recorded before default handling, and the superclass result is returned
        // unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, GjrFlutterUI.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // The begin and end markers bracket the super call so the agent can time the restart step
        // alone.
        NBSAppInstrumentation.activityRestartBeginIns(GjrFlutterUI.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(GjrFlutterUI.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // The state monitor is told of the start before super.onStart, and the end marker follows
        // it.
        NBSApplicationStateMonitor.getInstance().activityStarted(GjrFlutterUI.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // Stopping only notifies the state monitor; there is no matching end marker here.
        NBSApplicationStateMonitor.getInstance().activityStopped(GjrFlutterUI.class.getName());
        super.onStop();
    }

    public NBSTraceUnit traceUnit;
}
