package com.welmelin.maixiaojian.mode.util.mxj_util;

import com.welmelin.maixiaojian.mode.bean.LoginBean;

/**
 * 登录回调类
 */

 class LoginUtilClosure3 implements UserInterfaceUtil.LoginCallback {

     final LoginUtil loginUtil;
     final String tel;

     LoginUtilClosure3(LoginUtil loginUtil, String tel) {
         this.loginUtil = loginUtil;
         this.tel = tel;
     }

     @Override
     public void onSuccess(LoginBean loginBean) {
         UserInterfaceUtil.loadUserDetails(null);
         loginUtil.nimLogin(tel);
     }

     @Override
     public void onFailure() {
         loginUtil.isShowLoginLoading(true);
         loginUtil.mInput_pwd_login_tv.setClickable(true);
     }
 }
