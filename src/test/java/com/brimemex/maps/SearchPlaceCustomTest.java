/*
 * Drives the place-search screen against the Geocoder shadow from MapsCompassActivityTest, which
 * has no match for a name nobody registered. A name with no match must give the more-info toast
 * and no choice dialog. A place saved to the database beforehand must then head the screen's list,
 * and clicking that row must set RESULT_OK with an ObjectLocation under PUTBACK_PLACE holding the
 * saved coordinates.
 */
package com.brimemex.maps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brimemex.database.DataBaseAdapter;
import com.evsatix.cenpass.MapsCompassActivityTest;
import com.evsatix.cenpass.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapsCompassActivityTest.Geocoding.class)
public class SearchPlaceCustomTest {
    @Test
    public void unknownNameShowsTheHintAndSavedPlacesReturnFromTheList() {
        // Saved before the activity is built, so the row already exists when the screen reads its
        // saved places.
        new DataBaseAdapter(RuntimeEnvironment.getApplication()).insertSavedLocation("Office", "10.7769", "106.7009");
        SearchPlaceCustom search = Robolectric.buildActivity(SearchPlaceCustom.class).setup().get();
        EditText field = search.findViewById(R.id.edt_search);
        field.setText("Nowhere at all");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(search.getString(R.string.noti_place_moreinfo), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ShadowAlertDialog.getShownDialogs().size());

        // Runs the queued main-looper work so the list has bound its rows before position 0 is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = search.findViewById(R.id.rev_listlocation);
        TextView row = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.lbl_namelocation);
        assertEquals("Office", row.getText().toString());
        list.getLayoutManager().findViewByPosition(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        ObjectLocation back = (ObjectLocation) shadowOf(search).getResultIntent().getSerializableExtra("PUTBACK_PLACE");
        assertEquals("106.7009", back.getLng());
    }
}
