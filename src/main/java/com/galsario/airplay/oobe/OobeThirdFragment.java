/*
 * Shows the terms page with three controls. A WebView loads the bundled terms text. A checkbox's
 * changes are saved as the tracking preference through TermsCheckListener. Two buttons share one
 * OobeButtonListener, which decides between finishing setup and leaving. The listeners reach the
 * activity through this fragment's activity field, which onAttach sets before any view exists.
 */
package com.galsario.airplay.oobe;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;

import com.galsario.m360.free.R;

public class OobeThirdFragment extends Fragment {
    FirstOOBEActivity activity;
    /**
     * One listener serves both buttons and tells them apart by view id at click time.
     */
    private View.OnClickListener buttonClickListener = new OobeButtonListener(this);

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // The cast requires a FirstOOBEActivity host, otherwise ClassCastException.
        this.activity = (FirstOOBEActivity) activity;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_oobe_3rd, container, false);

        // Renders the whole page, including the WebView, through a software layer.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // use an instance of WebView to show the EULA.
        final WebView webView = (WebView) view.findViewById(R.id.oobe_webview);
        webView.getSettings().setDefaultFontSize(12);
        // The transparent background lets the page layout's background show behind the text.
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.loadUrl("file:///android_asset/terms_of_use.txt");

        final CheckBox checkbox = (CheckBox) view.findViewById(R.id.oobe_checkbox);
        // The box is checked before the listener is attached, so this initial state does not write
        // the tracking preference; it is only written when the user toggles the box.
        checkbox.setChecked(true);
        checkbox.setOnCheckedChangeListener(new TermsCheckListener(this));

        final Button button1 = (Button) view.findViewById(R.id.oobe_button1);
        button1.setOnClickListener(this.buttonClickListener);

        final Button button2 = (Button) view.findViewById(R.id.oobe_button2);
        button2.setOnClickListener(this.buttonClickListener);

        return view;
    }
}
