// Stand-in for WeChat open SDK's BaseResp (WeChat app is not available here): the result WeChat hands back to the app.
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {
    public int errCode;
    public String errStr;
    public int type;

    public int getType() {
        return type;
    }
}
