// Stand-in for WeChat open SDK's ConstantsAPI (WeChat app is not available here): the command type of a pay result.
package com.tencent.mm.opensdk.constants;

public final class ConstantsAPI {
    public static final int COMMAND_PAY_BY_WX = 5;

    private ConstantsAPI() {
    }
}
