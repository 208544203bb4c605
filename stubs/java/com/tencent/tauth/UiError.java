// Stand-in for Tencent QQ open SDK's UiError (QQ app is not available here): the app reads none of its fields.
package com.tencent.tauth;

public class UiError {
}
