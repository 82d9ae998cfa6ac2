/*
 * Follows the help menu the way a user reaches it. It opens the menu from the main screen's
 * drawer, taps each item and checks what each tap starts. A tap can start an activity, show an
 * overlay or open a link. Each help screen it starts is built from the captured intent so that its
 * title and text can be checked.
 */
package com.brimemex.help;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evsatix.cenpass.MainActivity;
import com.evsatix.cenpass.R;
import com.evsatix.cenpass.StartApp;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelpMenuActivityTest {

    /**
     * Clicks a view and drains the main looper so the click's work runs. It then returns the next
     * activity the menu started, or null when the tap started none.
     */
    private Intent tap(HelpMenuActivity menu, int id) {
        menu.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(menu).getNextStartedActivity();
    }

    /** Drawer entry; 1 help 0, 2 rotate overlay, 3-6 help 1 with title and text, 7 video. */
    @Test
    public void drawerEntryAndEachHelpItem() {
        // Gives the app the phone features and sensors first, as the start command does, before
        // MainActivity is built.
        StartApp.setUpPhone(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_help, 0);
        // The drawer action only starts the menu, so the intent is captured and the menu is built
        // from it by hand.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(HelpMenuActivity.class.getName(), opened.getComponent().getClassName());
        HelpMenuActivity menu = Robolectric.buildActivity(HelpMenuActivity.class, opened).setup().get();

        assertEquals(HelpInfo0Activity.class.getName(), tap(menu, R.id.txt_help1).getComponent().getClassName());

        assertEquals(View.GONE, menu.lay_help_rotate.getVisibility());
        // The rotate item starts no activity. It only shows the lay_help_rotate overlay, which
        // txt_close hides again.
        assertEquals(null, tap(menu, R.id.txt_help2));
        assertEquals(View.VISIBLE, menu.lay_help_rotate.getVisibility());
        menu.findViewById(R.id.txt_close).performClick();
        assertEquals(View.GONE, menu.lay_help_rotate.getVisibility());

        // Items 3 to 6 map in order to the four help texts, and their titles sit at index i + 2 of
        // arr_help_title: for example, txt_help3 takes titles[2] and help_info_24.
        int[] items = {R.id.txt_help3, R.id.txt_help4, R.id.txt_help5, R.id.txt_help6};
        int[] texts = {R.string.help_info_24, R.string.help_info_60, R.string.help_info_72, R.string.help_info_thiendianhan};
        String[] titles = menu.getResources().getStringArray(R.array.arr_help_title);
        for (int i = 0; i < 4; i++) {
            Intent help1 = tap(menu, items[i]);
            assertEquals(HelpInfo1Activity.class.getName(), help1.getComponent().getClassName());
            HelpInfo1Activity screen = Robolectric.buildActivity(HelpInfo1Activity.class, help1).setup().get();
            assertEquals(titles[i + 2], ((TextView) screen.findViewById(R.id.txt_title)).getText().toString());
            assertEquals(menu.getString(texts[i]), ((TextView) screen.findViewById(R.id.txtInfo1)).getText().toString());
        }

        // The video item leaves the app: it fires ACTION_VIEW on the demo link instead of opening
        // a help screen.
        Intent video = tap(menu, R.id.txt_help7);
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals(menu.getString(R.string.link_video_demo), video.getDataString());
    }
}
