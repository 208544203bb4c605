// Stand-in for WeChat open SDK's WXWebpageObject (WeChat app is not available here).
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
