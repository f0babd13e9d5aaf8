/*
 * Shows three demo AlertDialogs, each opened by its own button: a plain list, a single-choice list
 * with the third item preselected, and a multi-choice list with nothing checked. Choices are
 * echoed as toasts. Each dialog is kept in a field so that its own listeners can dismiss it. The
 * static launch helper starts the activity from any non-null context.
 */
package com.jalrelor.people.complaint;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.R;

/**
 * 测试对话框的Activity类
 */
public class TestActivity extends Activity implements View.OnClickListener {

    private static final String TAG = TestActivity.class.getSimpleName();

    /**
     * A null context skips starting the activity, but the log line below is still written.
     */
    public static void launch(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, TestActivity.class);
            context.startActivity(intent);
        }
        LogUtils.logInfo(TAG, "startComplaintActivity==complaintId==");
    }


    private Button listButton;// 列表框按钮
    private Button singleChoiceButton;// 单选框按钮
    private Button multiChoiceButton;// 多选框按钮

    /**
     * Each show call creates a new dialog and overwrites these fields. The listeners dismiss
     * through the fields, which point to the dialog just shown because assignment happens before
     * show.
     */
    private AlertDialog listDialog; // 列表框
    private AlertDialog singleChoiceDialog; // 单选框
    private AlertDialog multiChoiceDialog; // 多选框

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain button1 to button3, or initViews fails when setting their
        // listeners.
        setContentView(R.layout.activity_main_test);
        initViews();
    }

    public void initViews() {
        listButton = findViewById(R.id.button1);
        // 获取按钮
        singleChoiceButton = findViewById(R.id.button2);
        multiChoiceButton = findViewById(R.id.button3);
        // 设置监听器
        listButton.setOnClickListener(this);
        singleChoiceButton.setOnClickListener(this);
        multiChoiceButton.setOnClickListener(this);
    }

    /**
     * 弹出列表框
     */
    public void showListDialog() {
        // 数据
        final String[] items = new String[]{"列表1", "列表2", "列表3", "列表4"};
        // 创建对话框构建器
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // 设置参数
        builder.setTitle("这是列表框").setItems(items, new DialogInterface.OnClickListener() {// items列表项
            // 列表框的监听事件
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped row's index into items, so the third row gives which 2 and
                // toasts items[2].
                Toast.makeText(TestActivity.this, items[which], Toast.LENGTH_SHORT).show();
                listDialog.dismiss();
            }
        });
        // 创建并显示列表框
        listDialog = builder.create();
        listDialog.show();
    }

    /**
     * Passing null as the checked array starts every item unchecked. Ticks only produce toasts and
     * are not collected anywhere.
     */
    public void showMultiChoiceDialog() {
        // 数据
        final String[] items = new String[]{"多选1", "多选2", "多选3", "多选4"};
        // 创建对话框构建器
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // 设置参数
        builder.setTitle("这是多选框")
                .setMultiChoiceItems(items, null, new DialogInterface.OnMultiChoiceClickListener() {
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        // 两个参数，上面显示的表示点击项的位置，下面表示是否选定此项,如果点击的是第一个则which = 0
                        // 点击第二个选中就是1，选中为true，取消就是false
                        if (isChecked) {
                            Toast.makeText(TestActivity.this, "选择" + items[which], Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(TestActivity.this, "取消选择" + items[which], Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirm and cancel both just dismiss the dialog. Neither reads the
                        // checked items.
                        multiChoiceDialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                multiChoiceDialog.dismiss();
            }
        });
        // 创建并显示多选框
        multiChoiceDialog = builder.create();
        multiChoiceDialog.show();
    }

    /**
     * Index 2 is preselected. Tapping an item toasts it but leaves the dialog open until confirm
     * or cancel is pressed.
     */
    public void showSingleChoiceDialog() {
        // 数据
        final String[] items = new String[]{"单选1", "单选2", "单选3", "单选4"};
        // 创建对话框构建器
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // 设置参数
        builder.setTitle("这是单选框")
                .setSingleChoiceItems(items, 2, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(TestActivity.this, items[which], Toast.LENGTH_SHORT).show();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        singleChoiceDialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                singleChoiceDialog.dismiss();
            }
        });
        // 创建并显示单选框
        singleChoiceDialog = builder.create();
        singleChoiceDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Clicks are routed by view id, and any id other than the three buttons is ignored.
        switch (v.getId()) {
            case R.id.button1:
                showListDialog();
                break;
            case R.id.button2:
                showSingleChoiceDialog();
                break;
            case R.id.button3:
                showMultiChoiceDialog();
                break;
        }
    }
}
