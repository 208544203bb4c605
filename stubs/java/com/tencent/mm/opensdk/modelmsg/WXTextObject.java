// Stand-in for WeChat open SDK's WXTextObject (WeChat app is not available here).
package com.tencent.mm.opensdk.modelmsg;

public class WXTextObject implements WXMediaMessage.IMediaObject {
    public String text;
}
