// Stand-in for Tencent QQ open SDK's IUiListener (QQ app is not available here).
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
