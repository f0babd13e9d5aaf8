/*
 * Trampoline for incoming links. onCreate takes the intent's data Uri, drops every isGreen
 * parameter and appends isLoginSuccessSkipNextPage=true. It then routes the Uri through
 * NavigationHelper, or, when the home activity exists but roots no running task, starts that home
 * activity with the Uri as extra app_uri. The activity finishes itself on every path.
 */
package com.evrirex.arouter;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.List;

public class SchemeFilerActivity extends Activity {

    //首页Activity类名
    private final String homeActivityName = "com.jalrelor.people.homepage.home.activity.HomeActivity";

    /**
     * Rebuilds the query without name and keeps every value of the other keys. Keys come back in
     * first-seen order, so ?a=1&isGreen=1&b=2&a=3 becomes ?a=1&a=3&b=2.
     */
    private static Uri removeQueryParameter(Uri uri, String name) {
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String key : uri.getQueryParameterNames()) {
            if (name.equals(key)) {
                continue;
            }
            for (String value : uri.getQueryParameters(key)) {
                builder.appendQueryParameter(key, value);
            }
        }
        return builder.build();
    }

    private ComponentName resolveComponent(String className) {
        Intent intent = new Intent();
        intent.setClassName(this, className);
        return intent.resolveActivity(getPackageManager());
    }

    /**
     * 与首页在同一任务栈
     *
     * @return 0: 首页是某个运行中任务栈的根Activity
     * -1: 首页不存在
     * -2: 首页存在，但是不在运行中的任务栈
     */
    private int checkHomeTaskStatus() {
        ComponentName homeUiComponent = resolveComponent(homeActivityName);
        if(homeUiComponent == null){
            return -1;
        }
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = manager.getRunningTasks(10);
        if ((list == null) || (list.isEmpty())) {
            return -2;
        }else {

            for (int i = 0; i < list.size(); i++) {
                ActivityManager.RunningTaskInfo info = list.get(i);
                // Only a task's root activity counts; if home sits higher in a task's stack, the
                // result is still -2.
                if(info.baseActivity.equals(homeUiComponent)){
                    return 0;
                }
            }
        }
        return -2;

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent()!=null && getIntent().getData()!=null){
            Uri uri = getIntent().getData();
            // Removing isGreen means a link cannot make LoginInterceptor skip its login check. The
            // appended flag lets LoginInterceptor give the login page the path to continue to.
            uri = removeQueryParameter(uri, "isGreen");
            uri = uri.buildUpon().appendQueryParameter("isLoginSuccessSkipNextPage", "true").build();
            int status = checkHomeTaskStatus();
            if( status== -2){
                Intent i = new Intent();
                i.setClassName(this, homeActivityName );
                i.putExtra("pageType", "intent_uri");
                i.putExtra("app_uri", uri);
                startActivity(i);
            }else if( status== -1){
                NavigationHelper.navigateUriForResult(this, uri, -1);
            } else {
                NavigationHelper.navigateUriForResult(this, uri, -1);
            }
        }
        finish();
    }
}
