// Stand-in for WeChat open SDK's WXImageObject (WeChat app is not available here): nothing is shared, so the
// picture is not kept.
package com.tencent.mm.opensdk.modelmsg;

import android.graphics.Bitmap;

public class WXImageObject implements WXMediaMessage.IMediaObject {

    public WXImageObject(Bitmap bitmap) {
    }
}
