// Stand-in for the AMap Android SDK (search): the result code a search callback gets when it succeeded.
package com.amap.api.services.core;

public class AMapException {
    public static final int CODE_AMAP_SUCCESS = 1000;
}
