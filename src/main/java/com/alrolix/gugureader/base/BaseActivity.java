package com.alrolix.gugureader.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the plain screens (FirstPage, Setting_AC_WebAc): each sets its own content view and
 * toolbar in onCreate.
 */
public class BaseActivity extends AppCompatActivity {
}
