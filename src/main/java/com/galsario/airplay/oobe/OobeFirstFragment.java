/*
 * Builds the welcome page text, with the app name shown bold and black inside the title. The
 * content also gets a styled hint. On a TV-mode device the hint is the press text. Otherwise a
 * touchscreen gets the swipe text, and anything else gets the press text.
 */
package com.galsario.airplay.oobe;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsario.m360.free.R;

/**
 * Covers onAttach(Activity) and the single-argument Html.fromHtml used below.
 */
@SuppressWarnings("deprecation")
public class OobeFirstFragment extends Fragment {
    FirstOOBEActivity activity;

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // The cast requires this fragment to be hosted by FirstOOBEActivity; any other host throws
        // ClassCastException.
        this.activity = (FirstOOBEActivity) activity;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
            final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_oobe_1st,
                container, false);

        // The HTML-wrapped name is substituted into the format string, and then the whole result
        // is parsed as HTML, including markup in the title resource itself.
        final Spanned emphString = Html.fromHtml(
                getString(R.string.oobe_1st_title, "<font color='#000000'><b>" + getString(R.string.app_name) + "</b></font>"));

        String content;
        // The TV check comes first, so a TV that also reports a touchscreen still gets the press
        // hint.
        if (((UiModeManager) this.activity.getSystemService(FirstOOBEActivity.UI_MODE_SERVICE)).getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            content = getString(R.string.oobe_1st_press);
        } else {
            final PackageManager pm = this.activity.getPackageManager();
            if (pm.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN)) {
                content = getString(R.string.oobe_1st_swipe);
            } else {
                content = getString(R.string.oobe_1st_press);
            }
        }

        final Spanned styledContent = Html.fromHtml(
                getString(R.string.oobe_1st_content, "<font color='#74706A'><b><i>" + content + "</i></b></font>"));

        final TextView titleView = (TextView) view.findViewById(R.id.oobe_1st_title);
        final TextView contentView = (TextView) view.findViewById(R.id.oobe_1st_content);

        titleView.setText(emphString);
        contentView.setText(styledContent);

        return view;
    }
}
