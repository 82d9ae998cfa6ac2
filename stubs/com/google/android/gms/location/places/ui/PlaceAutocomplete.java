// Stands in for the old Play services Places API's PlaceAutocomplete: its picker runs only in Google Play services.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;

public class PlaceAutocomplete {
    public static final int MODE_FULLSCREEN = 1;
    public static final int RESULT_ERROR = Activity.RESULT_FIRST_USER + 1;

    private static final String ACTION_PICK_PLACE = "com.google.android.gms.location.places.ui.PICK_PLACE";
    private static final String PLAY_SERVICES_PACKAGE = "com.google.android.gms";
    private static final String EXTRA_MODE = "mode";
    private static final String EXTRA_PLACE = "place";
    private static final String EXTRA_STATUS = "status";

    private PlaceAutocomplete() {
    }

    /**
     * The place the picker returned, or null when the result holds none.
     */
    public static Place getPlace(Context context, Intent intent) {
        Parcelable place = intent.getParcelableExtra(EXTRA_PLACE);
        return place instanceof Place ? (Place) place : null;
    }

    public static Status getStatus(Context context, Intent intent) {
        Status status = intent.getParcelableExtra(EXTRA_STATUS);
        if (status == null) {
            return new Status(CommonStatusCodes.ERROR, "The place picker returned no status");
        }
        return status;
    }

    public static class IntentBuilder {
        private final int mode;

        public IntentBuilder(int mode) {
            this.mode = mode;
        }

        public Intent build(Activity activity)
                throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
            // Any failing code throws the not-available exception here, whereas the Places API
            // throws the repairable one when the user can fix the error.
            if (code != ConnectionResult.SUCCESS) {
                throw new GooglePlayServicesNotAvailableException(code);
            }
            return new Intent(ACTION_PICK_PLACE)
                    .setPackage(PLAY_SERVICES_PACKAGE)
                    .putExtra(EXTRA_MODE, mode);
        }
    }
}
