/*
 * Receives WeChat SDK callbacks: onCreate and onNewIntent pass the launching intent to
 * IWXAPI.handleIntent with this activity as the handler. onResp turns a pay response's error code
 * into a WXPayMessageEvent on EventBus, posts a matching MessageEvent, and then closes without an
 * animation. Responses of other types leave the activity open, and onReq ignores requests.
 */
package com.jalrelor.people.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import app.event2.MessageEvent;
import com.jalrelor.people.vip.bean.WXPayMessageEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler{

	public static final String WX_APP_ID = "YOUR_WX_APP_ID";
	public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";

    private IWXAPI wxApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);

        // A failure while handling the launching intent is only printed, so the activity stays
        // open with no result posted.
        try {
            Intent intent = getIntent();
            wxApi.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent makes later getIntent calls return the newest callback
		// rather than the one that first launched the activity.
		setIntent(intent);
        wxApi.handleIntent(intent, this);
	}
	

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
        Log.i("wsc", "WXPayEntryActivity = " + resp.errCode);
		// Only pay responses are handled; any other response type neither posts events nor
		// finishes.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			// The event starts with the SDK's errStr; the cancel and error branches clear it to an
			// empty string before posting.
			WXPayMessageEvent event = new WXPayMessageEvent(resp.errStr);
			switch (resp.errCode) {
				case BaseResp.ErrCode.ERR_OK:
                    EventBus.getDefault().post(event.setType(PayResultType.PAY));

					// 支付成功
                    MessageEvent.postEvent(MessageEvent.counter, "success");
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL:
					// 支付取消
                    EventBus.getDefault().post(event.setErrorStr("").setType(PayResultType.CANCLE));
                    MessageEvent.postEvent(MessageEvent.level, "failed");
					break;
				case BaseResp.ErrCode.ERR_COMM:
					// 支付错误
                    EventBus.getDefault().post(event.setErrorStr("").setType(PayResultType.ERROR));
                    MessageEvent.postEvent(MessageEvent.mode, "failed");
					break;
				// Any other error code posts no event, but the activity still finishes below.
				default:
					break;
			}            overridePendingTransition(0, 0);
			finish();
		}
	}

    /**
     * Result kinds carried by WXPayMessageEvent; each is set by exactly one branch of onResp.
     */
    public enum PayResultType {
        PAY, // 微信支付
        ERROR, // 支付错误
        CANCLE // 支付取消
    }
}
