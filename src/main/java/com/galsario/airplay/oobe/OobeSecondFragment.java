/*
 * Inflates the second first-run page and fills its title by formatting the title string with the
 * app name. The host activity is kept from onAttach, like the other pages.
 */
package com.galsario.airplay.oobe;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsario.m360.free.R;

public class OobeSecondFragment extends Fragment {
    FirstOOBEActivity activity;

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // The cast requires a FirstOOBEActivity host, otherwise ClassCastException.
        this.activity = (FirstOOBEActivity) activity;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
            final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_oobe_2nd,
                container, false);

        final TextView text = (TextView) view.findViewById(R.id.oobe_2nd_title);
        // Plain string formatting with no HTML parsing, unlike the welcome page title.
        text.setText(getString(R.string.oobe_2nd_title, getString(R.string.app_name)));

        return view;
    }

}
