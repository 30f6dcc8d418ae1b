package com.renralio.morsescreen.activity;

import android.app.Activity;

/**
 * The settings screen that the back key leads to. It has no content of its own here.
 */
public class SettingActivity extends Activity
{
}
