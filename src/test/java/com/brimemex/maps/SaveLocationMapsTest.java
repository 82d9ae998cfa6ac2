/*
 * Tests the saved-location screen. An entry of a name, latitude and longitude is checked, stored
 * in the SAVED_LOCATION table and listed newest first, and a row's delete asks for confirmation
 * before removing it. Each test opens the screen with a passed-in point. The enter and nameInRow
 * helpers drive the form and read the list.
 */
package com.brimemex.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brimemex.database.DataBaseAdapter;
import com.evsatix.cenpass.R;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SaveLocationMapsTest {
    SaveLocationMaps save;

    @Before
    public void open() {
        // ButterKnife turns clicks back on through the main looper, whose queue an earlier test may have dropped.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // The point passed as PUT_SAVED_LOCATION has an empty name and fixed coordinates.
        ObjectLocation point = new ObjectLocation();
        point.setName("");
        point.setLat("21.0285");
        point.setLng("105.8542");
        save = Robolectric.buildActivity(SaveLocationMaps.class,
                new Intent().putExtra("PUT_SAVED_LOCATION", point)).setup().get();
    }

    /**
     * Fills all three fields, taps save and idles the looper so the save, any toast and the list
     * update have run.
     */
    void enter(String name, String lat, String lng) {
        ((EditText) save.findViewById(R.id.edt_namelocation)).setText(name);
        ((EditText) save.findViewById(R.id.edt_latlocation)).setText(lat);
        ((EditText) save.findViewById(R.id.edt_lonlocation)).setText(lng);
        save.findViewById(R.id.btn_savelocation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the name shown in the row at a list position. The row must be laid out, and position 0
     * is the top row.
     */
    String nameInRow(int position) {
        RecyclerView list = save.findViewById(R.id.rev_listlocation);
        return ((TextView) list.getLayoutManager().findViewByPosition(position)
                .findViewById(R.id.lbl_namelocation)).getText().toString();
    }

    @Test
    public void entryNeedsANameAndCoordinatesWithADecimalPoint() {
        // Each refused entry breaks one rule: an empty name, a latitude with no decimal point, a
        // leading plus sign, or a longitude in exponent form.
        String[][] refused = {{"", "21.0285", "105.8542"}, {"Home", "10", "105.8542"},
                {"Home", "+21.0", "105.8542"}, {"Home", "21.0285", "1.0E-4"}};
        for (String[] entry : refused) {
            ShadowToast.reset();
            enter(entry[0], entry[1], entry[2]);
            assertEquals(save.getString(R.string.notify_error_data), ShadowToast.getTextOfLatestToast());
        }
        // A maximum id of 0 shows that none of the refused entries reached the table.
        assertEquals(0, new DataBaseAdapter(save).getMaxIDTable("SAVED_LOCATION", "id"));

        ShadowToast.reset();
        // A single space counts as a name. A point with digits on only one side passes, and a
        // leading minus sign is accepted where a plus is not.
        enter(" ", "-.5", "5.");
        assertNull(ShadowToast.getLatestToast());
        // The first stored row gets id 1, and its latitude is kept exactly as typed.
        assertEquals("-.5", new DataBaseAdapter(save).getSavedLocation(1).getLat());
    }

    @Test
    public void listsNewestFirstAndDeletesAfterAsking() {
        enter("Home", "21.0285", "105.8542");
        enter("Office", "10.7769", "106.7009");
        // Office, saved last, is listed first.
        assertEquals("Office", nameInRow(0));
        assertEquals("Home", nameInRow(1));

        RecyclerView list = save.findViewById(R.id.rev_listlocation);
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.img_delete).performClick();
        // Delete opens an alert, and only its positive button removes the row.
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(save.getString(R.string.lbl_alert_delete), shadowOf(ask).getTitle().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Home", nameInRow(0));
        // The deleted row was Office with id 2. Looking up that missing id gives an object with a
        // null name, not null.
        assertNull(new DataBaseAdapter(save).getSavedLocation(2).getName());
    }
}
