// Stand-in for NetEase NIM SDK's ResponseInfo (not served here): which service/command a response answers.
package com.netease.nimlib.protocol.response;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ResponseInfo {

    byte service();

    String command();
}
