/*
 * Builds the About settings screen from an XML resource, showing the app version and wiring the
 * privacy policy entry to open a web page. If nothing can open that page, the entry is removed
 * instead. Two nested fragments each inflate a layout holding a WebView and load a bundled HTML
 * asset, one for terms of use and one for acknowledgements. Each screen sets the action bar title
 * when it is created.
 */
package com.galsario.airplay.preference;

import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.galsario.m360.free.R;

@b.a.g
public class FragmentAbout extends PreferenceFragment
{
    private static final String VERSION_KEY = "preference_about_version";
    private static final String PRIVACY_POLICY_KEY = "preference_privacy_policy";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.preference_about);

        // Display the application version
        try {
            // Throws if the package is not found; the catch then skips the privacy setup below as
            // well.
            PackageInfo packageInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            // The format string takes the version name first, then the version code.
            getPreferenceScreen().findPreference(VERSION_KEY).setSummary(String.format(
                    getResources().getString(R.string.about_version_summary), packageInfo.versionName, packageInfo.versionCode));

            Preference preference = getPreferenceScreen().findPreference(PRIVACY_POLICY_KEY);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.product.example/home/privacy"));
            // The viewer activity is not kept in the back stack once the user leaves it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

            // Show privacy policy only when the intent can be launched
            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                preference.setOnPreferenceClickListener(new IntentClickListener(this, intent));
            } else {
                getPreferenceScreen().removePreference(preference);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sits outside the try, so the title is set even if the version lookup fails.
        getActivity().getActionBar().setTitle(R.string.settings_header_about);
    }

    @b.a.g
    public static class TermsOfUseFragment extends Fragment
    {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
        {
            // Passing false leaves the view unattached to container, since the fragment manager
            // adds the returned view itself.
            View view = inflater.inflate(R.layout.fragment_settings_terms_of_use, container, false);
            // Draws this view in a software layer rather than a hardware one.
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            WebView webView = (WebView)view.findViewById(R.id.terms_webview);
            webView.getSettings().setDefaultFontSize(12);
            webView.setBackgroundColor(Color.TRANSPARENT);
            // Loads from the app's bundled assets, not the network.
            webView.loadUrl("file:///android_asset/terms_of_use.html");

            getActivity().getActionBar().setTitle(R.string.about_terms_title);

            return view;
        }
    }

    @b.a.g
    public static class AcknowledgementFragment extends Fragment
    {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
        {
            View view = inflater.inflate(R.layout.fragment_settings_acknowledgement, container, false);
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            // Same setup as the terms page, with a different view id and asset.
            WebView webView = (WebView)view.findViewById(R.id.webview);
            webView.getSettings().setDefaultFontSize(12);
            webView.setBackgroundColor(Color.TRANSPARENT);
            webView.loadUrl("file:///android_asset/acknowledgements.html");

            getActivity().getActionBar().setTitle(R.string.about_acknowledgements_title);

            return view;
        }
    }
}
