/*
 * Copies the string and array resources that SplashActivity marks with BindArray and BindString
 * into its fields. The target-only and View constructors both delegate to the Context constructor,
 * which reads everything from that context's resources.
 */
package com.evsatix.cenpass;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

public class SplashActivity_ViewBinding implements Unbinder {
    public SplashActivity_ViewBinding(SplashActivity target) {
        this(target, target);
    }

    @Deprecated
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this(target, source.getContext());
    }

    public SplashActivity_ViewBinding(SplashActivity target, Context context) {
        Resources res = context.getResources();
        target.link_URL_List = res.getStringArray(R.array.arr_link_old_custom_ads_fragmore);
        target.arr_link_exit_custom_ads = res.getStringArray(R.array.arr_link_exit_en_custom_ads);
        target.SHARED_PREFERENCES_NAME = res.getString(R.string.SHARED_PREFERENCES_NAME);
        target.key_first_openapp = res.getString(R.string.key_first_openapp);
        target.namedb_house_ads_exit = res.getString(R.string.namedb_house_ads_exit);
        target.base64EncodedPublicKey = res.getString(R.string.base_64_key);
    }

    /**
     * Nothing to release, since only resource values are bound.
     */
    @Override
    public void unbind() {
    }
}
