/*
 * Same web pay page as AliWebPayActivity under its own activity class, adding no behavior.
 */
package com.fenrotec.activity;

public class WeChatWebPayActivity extends AliWebPayActivity {
}
