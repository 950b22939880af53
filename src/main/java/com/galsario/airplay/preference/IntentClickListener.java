/*
 * Starts a stored intent from the About fragment when a preference is clicked. It prints any
 * exception, such as a missing handler, and always reports the click as handled.
 */
package com.galsario.airplay.preference;

import android.content.Intent;
import android.preference.Preference;

class IntentClickListener implements Preference.OnPreferenceClickListener
{
    final Intent intent;
    final FragmentAbout fragment;

    IntentClickListener(FragmentAbout fragment, Intent intent)
    {
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public boolean onPreferenceClick(Preference preference)
    {
        try {
            fragment.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }
}
