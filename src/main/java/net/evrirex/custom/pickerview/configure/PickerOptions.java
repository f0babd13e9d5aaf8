package net.evrirex.custom.pickerview.configure;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import net.evrirex.custom.pickerview.listener.CustomListener;
import net.evrirex.custom.pickerview.listener.OnOptionsSelectListener;
import net.evrirex.custom.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Settings a builder collects for one picker.
 */
public class PickerOptions {
    public static final int TYPE_PICKER_OPTIONS = 1;
    public static final int TYPE_PICKER_TIME = 2;

    public final int pickerType;
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public CustomListener customListener;
    public int layoutRes;

    // options
    public int option1;
    public int option2;
    public int option3;

    // time
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public String labelYear = "";
    public String labelMonth = "";
    public String labelDay = "";
    public String labelHours = "";
    public String labelMinutes = "";
    public String labelSeconds = "";

    // look
    public ViewGroup decorView;
    public String textContentTitle = "";
    public String textContentConfirm = "确定";
    public String textContentCancel = "取消";
    public int textColorTitle = 0xFF000000;
    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    public int bgColorTitle = 0xFFF5F5F5;
    public int bgColorWheel = Color.WHITE;
    public int outSideColor = 0x80000000;
    public int textSizeTitle = 18;
    public int textSizeSubmitCancel = 17;
    public int textSizeContent = 18;
    public int textColorCenter = 0xFF2A2A2A;
    public int textColorOut = 0xFFA8A8A8;
    public int dividerColor = 0xFFD5D5D5;
    public float lineSpacingMultiplier = 1.6f;
    public boolean isCenterLabel = true;
    public boolean isDialog;
    public boolean cancelable = true;

    public PickerOptions(int pickerType) {
        this.pickerType = pickerType;
    }
}
