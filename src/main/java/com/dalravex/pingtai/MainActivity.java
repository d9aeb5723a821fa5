package com.dalravex.pingtai;

import android.app.Activity;

/**
 * 平台的Activity基类
 */
public class MainActivity extends Activity {
}
