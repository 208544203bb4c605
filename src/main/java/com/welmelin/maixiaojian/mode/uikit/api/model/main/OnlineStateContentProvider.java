package com.welmelin.maixiaojian.mode.uikit.api.model.main;

/** Text describing a contact's online state, e.g. "[在线]"; "" when unknown. */
public interface OnlineStateContentProvider {
    String getSimpleDisplay(String account);
}
