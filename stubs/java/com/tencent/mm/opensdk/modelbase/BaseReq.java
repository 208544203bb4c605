// Stand-in for WeChat open SDK's BaseReq (WeChat app and its services are not available here).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
