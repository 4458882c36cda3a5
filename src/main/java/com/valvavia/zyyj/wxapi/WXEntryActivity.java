/*
 * Empty subclass in this app's wxapi package, inheriting all behaviour from QGWXEntryActivity.
 */
package com.valvavia.zyyj.wxapi;

import com.fenrotec.activity.QGWXEntryActivity;

public class WXEntryActivity extends QGWXEntryActivity {
}
