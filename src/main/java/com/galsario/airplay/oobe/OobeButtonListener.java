/*
 * Handles clicks for both buttons on the terms page. The accept button, oobe_button2, clears the
 * first-run flag and opens the main screen. Every click then finishes the hosting activity. The
 * other button therefore leaves setup without recording completion, and the next launch shows the
 * first-run pages again.
 */
package com.galsario.airplay.oobe;

import android.content.Intent;
import android.view.View;

import com.galsario.airplay.MainActivity;
import com.galsario.airplay.preference.PreferenceStore;
import com.galsario.m360.free.R;

class OobeButtonListener implements View.OnClickListener {
    final OobeThirdFragment fragment;

    OobeButtonListener(final OobeThirdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.oobe_button2:
                final PreferenceStore preference = new PreferenceStore(this.fragment.activity.getApplicationContext());
                // After this, FirstActivity routes straight to MainActivity.
                preference.setFirstRun(false);

                final Intent intent = new Intent(this.fragment.activity, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.fragment.startActivity(intent);
                break;
            default:
                break;
        }

        // Runs for every button id, not only accept.
        this.fragment.activity.finish();
    }
}
