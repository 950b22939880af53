/*
 * Commits an edited device name when the editor reports an action. It stores the text, clears
 * focus, hides the soft keyboard, and passes the name to the fragment's InfoServiceConnection,
 * which sends it to the service now or holds it until binding completes.
 */
package com.galsario.airplay;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.galsario.airplay.preference.PreferenceStore;

class HostnameEditorListener implements TextView.OnEditorActionListener {

	final MainInfoFragment fragment;
	final EditText editText;

	HostnameEditorListener(MainInfoFragment fragment, EditText editText) {
		this.fragment = fragment;
		this.editText = editText;
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Neither actionId nor event is checked, so any editor action, Done or Enter alike,
        // commits the name.
        PreferenceStore store = new PreferenceStore(fragment.getActivity());
        store.setDeviceName(editText.getText().toString());
		editText.clearFocus();
        InputMethodManager imm = (InputMethodManager)fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		// The text is read again after focus is cleared; if the service is not bound yet,
		// sendHostname keeps it as pending.
		fragment.serviceConnection.sendHostname(editText.getText().toString());
		// Returning true marks the action as handled.
		return true;
	}
}
