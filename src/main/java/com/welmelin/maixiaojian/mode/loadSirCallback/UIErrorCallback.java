/*
 * Supplies the loadsir_error layout as the page LoadSir shows for this error callback.
 */
package com.welmelin.maixiaojian.mode.loadSirCallback;

import com.kingja.loadsir.callback.Callback;
import com.welmelin.maixiaojian.R;

public class UIErrorCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.loadsir_error;
    }
}
