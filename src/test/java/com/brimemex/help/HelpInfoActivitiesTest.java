/*
 * Opens the two help info screens in Robolectric and checks the text each one shows, along with
 * the asset font on its views, read back from the shadow typeface.
 */
package com.brimemex.help;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.evsatix.cenpass.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;

@RunWith(RobolectricTestRunner.class)
public class HelpInfoActivitiesTest {

    /**
     * Reads a view's font through Robolectric's legacy typeface shadow, whose family name holds
     * the asset path the typeface came from, so it can be compared with paths such as
     * fonts/font_normal.ttf.
     */
    private static String font(TextView view) {
        ShadowLegacyTypeface typeface = Shadow.extract(view.getTypeface());
        return typeface.getFontDescription().getFamilyName();
    }

    /** Help 0 and help 1 come up with their texts in the asset fonts; the native ad
     *  request does not fill here. Help 1 without an entry falls back to the 24 mountains page. */
    @Test
    public void helpScreensShowTheirTextsInTheirFonts() {
        HelpInfo0Activity help0 = Robolectric.buildActivity(HelpInfo0Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), HelpInfo0Activity.class)).setup().get();
        // Idling the main looper lets the screen's posted start-up work finish before its views
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(help0.getString(R.string.ui_help0_info1), help0.txtInfo1.getText().toString());
        assertEquals(help0.getString(R.string.ui_help0_info3), help0.txtInfo3.getText().toString());
        assertEquals("fonts/font_normal.ttf", font(help0.txtInfo1));
        assertEquals("fonts/font_semibold.ttf", font(help0.txtLabel1));

        // Started with a bare intent and no extras, so the screen shows its default entry.
        HelpInfo1Activity help1 = Robolectric.buildActivity(HelpInfo1Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), HelpInfo1Activity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(help1.getString(R.string.help_info_24), help1.txtInfo1.getText().toString());
        // Index 2 of arr_help_title is the title that goes with that default text, the same slot
        // the menu's txt_help3 opens.
        assertEquals(help1.arr_help_title[2], help1.txt_title.getText().toString());
        assertEquals("fonts/font_normal.ttf", font(help1.txtInfo1));
    }
}
