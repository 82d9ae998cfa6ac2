/*
 * Declares callbacks for a tap and a long press on an item at a list position.
 */
package com.brimemex.maps;

import android.view.View;

public interface ClickListener {

    void onClick(View view, int position);

    void onLongClick(View view, int position);
}
