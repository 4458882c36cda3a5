/*
 * Checks under Robolectric that the game activity's buttons open the customer-service page, and
 * that its floating button follows the lifecycle. openedUrl reads the address loaded by the
 * WebView in the most recent dialog, which is the first child of the dialog's content.
 */
package com.qk.customservice.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    private static String openedUrl() {
        ViewGroup page = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        return shadowOf((WebView) page.getChildAt(0)).getLastLoadedUrl();
    }

    @Test
    public void buttonsOpenThePageAndTheFloatMenuFollowsTheScreen() {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity activity = controller.get();
        FrameLayout content = activity.findViewById(android.R.id.content);
        ViewGroup buttons = (ViewGroup) content.getChildAt(0);

        // Button 0 opens the bare service URL with no query, since no bean fields are set.
        buttons.getChildAt(0).performClick();
        assertEquals("http://127.0.0.1:8080/customservice", openedUrl());
        buttons.getChildAt(1).performClick();
        String url = openedUrl();
        // Set fields appear as query parameters; the server name is percent-encoded.
        assertTrue(url, url.contains("uid=1008611") && url.contains("username=QK_User001") && url.contains("vipLevel=5")
                && url.contains("roleServerName=%E6%9D%AD%E5%B7%9E%E5%8C%BA%E6%9C%8D"));

        // Button 2 adds the floating button as the content's second child, after the button row.
        buttons.getChildAt(2).performClick();
        View floatMenu = content.getChildAt(1);
        assertEquals(View.VISIBLE, floatMenu.getVisibility());
        floatMenu.performClick();
        // The float button reopens the page with the last bean, so the URL matches the previous
        // one.
        assertEquals(url, openedUrl());
        controller.pause().stop();
        // Stopping the activity hides the button and restarting shows it, without removing it.
        assertEquals(View.GONE, floatMenu.getVisibility());
        controller.restart().resume();
        assertEquals(View.VISIBLE, floatMenu.getVisibility());
        buttons.getChildAt(3).performClick();
        // Button 3 closes the float menu, leaving only the button row in the content.
        assertEquals(1, content.getChildCount());
    }
}
