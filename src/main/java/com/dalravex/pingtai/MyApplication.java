package com.dalravex.pingtai;

import android.app.Application;

/**
 * 平台的Application基类
 */
public class MyApplication extends Application {
}
