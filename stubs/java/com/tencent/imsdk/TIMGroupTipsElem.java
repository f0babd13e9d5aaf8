// Stand-in for the Tencent IM SDK (old TIM API, which can't be had here), written from the app's calls.
package com.tencent.imsdk;

public class TIMGroupTipsElem extends TIMElem {
    private TIMGroupTipsType tipsType = TIMGroupTipsType.Invalid;

    public TIMGroupTipsElem() {
        type = TIMElemType.GroupTips;
    }

    public TIMGroupTipsType getTipsType() {
        return tipsType;
    }
}
