/*
 * Checks the home-direction result screen. Given a lunar birth year and a gender, it writes an
 * owner block (gender, can-chi year, menh, cung and house group) plus good and bad direction lists
 * into text views, and shows a row of stored house ads. The screen's calculation methods are also
 * called directly: year names, the menh index into BANMANG, cung names per gender, and the
 * dong/tay tu trach group.
 */
package com.brimemex.homedirectional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brimemex.database.DataBaseAdapter;
import com.evsatix.cenpass.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InfoHomeDirectionalTest {

    /** As HomeDirectionalActivity sends it: a bundle with YEAR and GENDER (1 male, 2 female). */
    private static InfoHomeDirectional open(int year, int gender) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfoHomeDirectional.class);
        intent.putExtra("YEAR", year);
        intent.putExtra("GENDER", gender);
        InfoHomeDirectional activity = Robolectric.buildActivity(InfoHomeDirectional.class, intent).setup().get();
        // Idle so the work the screen posts while starting has run before its views are read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(InfoHomeDirectional activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Owner block, good and bad directions for 1990 male and female. */
    @Test
    public void ownerBlockAndDirectionsForMaleAndFemale1990() {
        InfoHomeDirectional male = open(1990, 1);
        String owner = text(male, R.id.txtInfo1);
        assertTrue(owner, owner.contains("Gender: Male"));
        assertTrue(owner, owner.contains("1990 - Canh Ngo (Horse)"));
        assertTrue(owner, owner.contains("(Lo Bang Tho)"));
        assertTrue(owner, owner.contains("(Cung): Kham\n"));
        assertTrue(owner, owner.contains("Dong Tu Trach"));
        // Good directions are read from txtInfo2 and bad ones from txtInfo3, one per line and in
        // this order.
        assertDirections(text(male, R.id.txtInfo2), "Southeast", "East", "South", "North");
        assertDirections(text(male, R.id.txtInfo3), "Southwest", "Northeast", "Northwest", "West");

        InfoHomeDirectional female = open(1990, 2);
        owner = text(female, R.id.txtInfo1);
        assertTrue(owner, owner.contains("Gender: Female"));
        assertTrue(owner, owner.contains("(Cung): Can (Gen)\n"));
        assertTrue(owner, owner.contains("Tay Tu Trach"));
        // A 1990 female falls in cung Can instead of Kham, so she lands in the west group, with a
        // different set of good directions.
        assertDirections(text(female, R.id.txtInfo2), "Southwest", "Northwest", "West", "Northeast");
    }

    /**
     * Trims the block and splits it into lines. It checks the line count, then checks that each
     * line ends with its direction, with or without a space after the colon.
     */
    private static void assertDirections(String block, String... directions) {
        String[] lines = block.trim().split("\n");
        assertEquals(block, directions.length, lines.length);
        for (int i = 0; i < lines.length; i++)
            assertTrue(block, lines[i].endsWith(":" + directions[i]) || lines[i].endsWith(": " + directions[i]));
    }

    /** Can-chi (both century branches, lunar years 1899 and 2100 the pickers can give), menh
     *  folding by sixty-year block with the wrap, cung digit-sum reduction, dong/tay tu trach. */
    @Test
    public void canChiMenhCungAndHouseGroupRules() {
        InfoHomeDirectional a = open(1990, 1);
        // The stem follows the year's last digit: 1993 gives 3 and Quy, 2000 and 2100 give 0 and
        // Canh, and 1899 gives 9 and Ky.
        assertEquals("Quy Dau (Rooster)", a.getNameYearLuna(1993));
        assertEquals("Canh Thin (Dragon)", a.getNameYearLuna(2000));
        assertEquals("Ky Hoi (Pig)", a.getNameYearLuna(1899));
        assertEquals("Canh Than (Monkey)", a.getNameYearLuna(2100));

        // processAge returns a 1-based position in BANMANG, hence the minus one. 1980 and 2100 are
        // 120 years apart, two sixty-year blocks, so they give the same entry.
        assertEquals("Sword Edge Metal (Kiem Phong Kim)", a.BANMANG[a.processAge(1993) - 1]);
        assertEquals("Pomegranate Wood (Thach Luu Moc)", a.BANMANG[a.processAge(1980) - 1]);
        assertEquals("Great Sea Water (Dai Hai Thuy)", a.BANMANG[a.processAge(1982) - 1]);
        assertEquals("Sea Metal (Hai Trung Kim)", a.BANMANG[a.processAge(1984) - 1]);
        assertEquals("Flatland Wood (Binh Dia Moc)", a.BANMANG[a.processAge(1899) - 1]);
        assertEquals("Pomegranate Wood (Thach Luu Moc)", a.BANMANG[a.processAge(2100) - 1]);

        // The cung comes from the year's digit sum, reduced to one digit and then looked up per
        // gender. As 2000 and 1995 show, one year can give different names for a male and a
        // female.
        assertEquals("Kham", a.tenbanmenhnam(1999)); // 28 -> 10 -> 1
        assertEquals("Ly", a.tenbanmenhnam(2000));
        assertEquals("Can (Qian)", a.tenbanmenhnu(2000));
        assertEquals("Khon", a.tenbanmenhnam(1995)); // 24 -> 6, male kua 5
        assertEquals("Kham", a.tenbanmenhnu(1995));

        // A lowercase "ly" still counts in the east group. Any name outside that group, even an
        // empty one, lands in the west group.
        assertEquals(a.dongtutrach, a.getQueTrach("ly"));
        assertEquals(a.dongtutrach, a.getQueTrach("Ton"));
        assertEquals(a.taytutrach, a.getQueTrach("Can (Qian)"));
        assertEquals(a.taytutrach, a.getQueTrach(""));
    }

    /** The house-ads row lists HOUSE_ADS rows, a tap opens the link; hidden when empty. */
    @Test
    public void houseAdsRowListsStoredAdsAndHidesWhenEmpty() {
        // The test database holds no HOUSE_ADS rows yet, so the row is hidden.
        assertEquals(View.GONE, open(1990, 1).findViewById(R.id.lay_houseads).getVisibility());

        // Two ads are stored, and then a new screen is opened so that it reads them.
        DataBaseAdapter database = new DataBaseAdapter(RuntimeEnvironment.getApplication());
        Bitmap icon = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        database.insertAds("Ad one", "market://details?id=ad.one", icon, "http://localhost:8765/one.png");
        database.insertAds("Ad two", "market://details?id=ad.two", icon, "http://localhost:8765/two.png");
        InfoHomeDirectional activity = open(1990, 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_houseads).getVisibility());
        RecyclerView row = activity.rev_houseads;
        assertEquals(2, row.getAdapter().getItemCount());
        // Position 1 holds the second ad inserted, so the row keeps insertion order.
        View second = row.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Ad two", ((TextView) second.findViewById(R.id.txt)).getText().toString());
        second.performClick();
        // Tapping an ad opens its stored link with ACTION_VIEW.
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("market://details?id=ad.two", open.getDataString());
    }
}
