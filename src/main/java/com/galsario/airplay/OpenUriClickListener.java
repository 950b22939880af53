/*
 * Dialog button handler that opens a URI with whatever app handles ACTION_VIEW. If the first URI
 * cannot be launched, it tries a second one, and it then turns off the rating prompt in the
 * preference store.
 */
package com.galsario.airplay;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.galsario.airplay.preference.PreferenceStore;

class OpenUriClickListener implements DialogInterface.OnClickListener {

    final MainActivity activity;
    final Uri contentUri;
    final Uri fallbackUri;
    final PreferenceStore preferences;

    OpenUriClickListener(final MainActivity activity, final Uri contentUri, final Uri fallbackUri,
                         final PreferenceStore preferences) {
        this.activity = activity;
        this.contentUri = contentUri;
        this.fallbackUri = fallbackUri;
        this.preferences = preferences;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, this.contentUri);
        // NO_HISTORY keeps the launched activity out of the back stack once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        try {
            this.activity.startActivity(intent);
        } catch (final Exception e) {
            // The same intent is reused with only its data swapped. When the fallback is null, a
            // failed first launch is dropped without any further attempt.
            if (this.fallbackUri != null) {
                intent.setData(fallbackUri);
                try {
                    this.activity.startActivity(intent);
                } catch (final Exception inner) {
                    inner.printStackTrace();
                }
            }
        }
        // Runs whether or not either launch succeeded, so the rating prompt is disabled even if
        // nothing opened.
        this.preferences.setRatingEnabled(false);
    }

}
