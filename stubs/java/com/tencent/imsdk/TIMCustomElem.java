// Stand-in for the Tencent IM SDK (old TIM API, which can't be had here), written from the app's calls.
package com.tencent.imsdk;

public class TIMCustomElem extends TIMElem {
    private byte[] data = new byte[0];
    private String desc = "";

    public TIMCustomElem() {
        type = TIMElemType.Custom;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data == null ? new byte[0] : data;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc == null ? "" : desc;
    }
}
