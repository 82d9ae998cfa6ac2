/*
 * Lets the user type a place name and turn it into coordinates with the platform Geocoder, or pick
 * a saved location from the list below. A search runs from the keyboard's search action or the
 * search button. Each geocoded result with coordinates opens a confirm dialog, and confirming
 * returns its latitude and longitude under "PUTBACK_PLACE". Choosing a saved row returns that
 * location under the same key through SaveLocationAdapter. An analytics select-content event is
 * logged once in onCreate.
 */
package com.brimemex.maps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.brimemex.database.DataBaseAdapter;
import com.evsatix.cenpass.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SearchPlaceCustom extends AppCompatActivity {

    @BindView(R.id.edt_search)
    EditText edt_search;
    @BindView(R.id.rev_listlocation)
    RecyclerView rev_listlocation;
    @BindString(R.string.font_bold)
    String sfont_bold;
    @BindString(R.string.font_normal)
    String sfont_regular;
    /**
     * Shared with mAdapter by reference and refilled in place by getSavedLocation.
     */
    ArrayList<ObjectLocation> arr_location = new ArrayList<>();
    Typeface tf_bold, tf_regular;
    DataBaseAdapter dataBaseAdapter;
    SaveLocationAdapter mAdapter;
    FirebaseAnalytics mFirebaseAnalytics;
    @BindString(R.string.noti_place_dialog_title)
    String noti_place_dialog_title;
    @BindString(R.string.noti_place_dialog_done)
    String noti_place_dialog_done;
    @BindString(R.string.noti_place_dialog_edit)
    String noti_place_dialog_edit;
    @BindString(R.string.noti_place_moreinfo)
    String noti_place_moreinfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchplace_custom);
        ButterKnife.bind(this);
        // The analytics instance must exist before pushAnalytics, and init must create
        // dataBaseAdapter before initListLocation reads from it.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        pushAnalytics();
        init();
        initListLocation();
    }

    public void init() {
        dataBaseAdapter = new DataBaseAdapter(this);
        // Focuses the search field and asks for the soft keyboard at once, so typing can start
        // right away.
        edt_search.requestFocus();
        edt_search.setFocusable(true);
        edt_search.setFocusableInTouchMode(true);
        InputMethodManager mgr = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        mgr.showSoftInput(edt_search, InputMethodManager.SHOW_IMPLICIT);
        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Only the search action starts a lookup. Returning false lets the editor's
                // default handling continue.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    findPlaceCustom(edt_search.getText().toString());
                }
                return false;
            }
        });
    }

    public void initListLocation() {
        getSavedLocation();
        // Uses the same key as searchPlaceDone, so the caller reads one extra whichever way a
        // place was chosen.
        mAdapter = new SaveLocationAdapter(this, arr_location, "PUTBACK_PLACE");
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        rev_listlocation.setLayoutManager(mLayoutManager);
        rev_listlocation.setHasFixedSize(true);
        rev_listlocation.setAdapter(mAdapter);
    }

    public void getSavedLocation() {
        arr_location.clear();
        // Newest ids first; ids with no row or no name are skipped, as on the save screen.
        for (int index = dataBaseAdapter.getMaxIDTable("SAVED_LOCATION", "id"); index >= 1; index--) {
            ObjectLocation objectLocation = dataBaseAdapter.getSavedLocation(index);
            if (objectLocation != null && objectLocation.getName() != null) {
                arr_location.add(objectLocation);
            }
        }
    }

    public void findPlaceCustom(String location) {
        // If no Geocoder backend is present, the search does nothing and shows no message.
        if (Geocoder.isPresent()) {
            try {
                Geocoder gc = new Geocoder(SearchPlaceCustom.this);
                // Asks for at most 5 matches.
                List<Address> addresses = gc.getFromLocationName(location, 5); // get the found Address Objects

                // With no matches, focus returns to the field and a toast asks for more detail;
                // the loop below then runs zero times.
                if (addresses.size() < 1) {
                    edt_search.requestFocus();
                    edt_search.setFocusable(true);
                    edt_search.setNextFocusDownId(R.id.edt_search);
                    edt_search.setFocusableInTouchMode(true);
                    Toast.makeText(SearchPlaceCustom.this, noti_place_moreinfo, Toast.LENGTH_SHORT).show();
                }
                ArrayList<LatLng> ll = new ArrayList<>(addresses.size());
                // One dialog opens per result that has coordinates, so three matches stack three
                // dialogs. Accepting any one of them finishes the activity.
                for (Address a : addresses) {
                    if (a.hasLatitude() && a.hasLongitude()) {
                        showDialogCheckPlace(new LatLng(a.getLatitude(), a.getLongitude()), a.getAddressLine(0));
                    }
                }
            } catch (IOException e) {
                // A geocoder I/O failure is only printed; the user sees no message.
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.btn_back)
    public void backActivity() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @OnClick(R.id.btn_search)
    public void searchPlace() {
        findPlaceCustom(edt_search.getText().toString());
    }


    /**
     * The returned location holds only coordinates, converted with string concatenation (for
     * example 21.0285 becomes "21.0285"); no name is set.
     */
    public void searchPlaceDone(LatLng latLng) {
        ObjectLocation objectLocation = new ObjectLocation();
        objectLocation.setLat(latLng.latitude + "");
        objectLocation.setLng(latLng.longitude + "");
        Intent myIntent = new Intent();
        myIntent.putExtra("PUTBACK_PLACE", objectLocation);
        setResult(RESULT_OK, myIntent);
        finish();
    }

    /**
     * Done returns the coordinates at once. Edit closes the dialog and keeps the field editable
     * for another search.
     */
    public void showDialogCheckPlace(final LatLng latLng, String message) {
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.noti_place_dialog_title))
                .setMessage(message)
                .setPositiveButton(getResources().getString(R.string.noti_place_dialog_done), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        searchPlaceDone(latLng);
                    }
                }).setNegativeButton(getResources().getString(R.string.noti_place_dialog_edit), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
                edt_search.setFocusable(true);
                edt_search.setFocusableInTouchMode(true);
            }
        }).show();
    }

    /**
     * Logs one select-content event with item id "customplace" and content type "CUSTOMPLACE".
     */
    public void pushAnalytics() {

        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "customplace");
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "CUSTOMPLACE");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

}
