/*
 * Settings activity that lists headers from an XML resource and opens the fragment each header
 * names. It allows only the four fragment classes of this package, sets up the action bar, and
 * treats the home button as back.
 */
package com.galsario.airplay.preference;

import android.app.ActionBar;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.MenuItem;

import com.galsario.m360.free.R;

import java.util.List;

public class PreferenceViewActivity extends PreferenceActivity
{
    @Override
    protected boolean isValidFragment (String fragmentName)
    {
        // PreferenceActivity refuses to load any fragment name for which this returns false.
        return FragmentGeneral.class.getName().equals(fragmentName)
                || FragmentAbout.class.getName().equals(fragmentName)
                || FragmentAbout.TermsOfUseFragment.class.getName().equals(fragmentName)
                || FragmentAbout.AcknowledgementFragment.class.getName().equals(fragmentName);
    }

    @Override
    public void onBuildHeaders (List target)
    {
        loadHeadersFromResource(R.xml.preference_header, target);
    }

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayUseLogoEnabled(true);

        actionBar.setTitle(R.string.menu_setting);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                // Up behaves like back; other items return false, so default handling runs.
                onBackPressed();
                return true;
            default:
                return false;
        }
    }
}
