package com.welmelin.maixiaojian.view.activity;
