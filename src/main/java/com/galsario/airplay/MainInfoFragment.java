/*
 * Shows the device name and local address and lets the user rename the device. onCreate registers
 * a connectivity receiver and binds to AirPlayService through InfoServiceConnection; onDestroy
 * undoes both. refreshAddressInfo reads the stored name and the local address, appends the SSID on
 * Wi-Fi, and fills the views; it runs on each start. Names typed into the hostname field go
 * through HostnameEditorListener to the service.
 */
package com.galsario.airplay;

import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galsario.airplay.preference.PreferenceStore;
import com.galsario.airplay.screen.DeviceIdProvider;
import com.galsario.airplay.screen.Datagram;
import com.galsario.log.Logger;
import com.galsario.m360.free.R;

public class MainInfoFragment extends Fragment {

	static final Logger log = Logger.create("AirPlay", Logger.LEVEL_DEBUG);
	/**
	 * Set by InfoServiceConnection once bound; it is null before that and after a disconnect.
	 */
	AirPlayService service = null;
    /**
     * Package-visible so HostnameEditorListener can call sendHostname on it.
     */
    InfoServiceConnection serviceConnection = new InfoServiceConnection(this);
    /**
     * Receives CONNECTIVITY_ACTION broadcasts between onCreate and onDestroy; the register and
     * unregister calls must stay paired.
     */
    private BroadcastReceiver networkReceiver = new NetworkChangeReceiver(this);

	final void refreshAddressInfo() {
        PreferenceStore store = new PreferenceStore(getActivity().getApplicationContext());
        final String deviceName = store.getDeviceName();
        final Datagram info = DeviceIdProvider.getLocalAddress();
		// A missing result or address leaves addr null, which hides the address row below.
		String addr = info != null && info.address != null? info.address.getHostAddress() : null;

		// The SSID is only looked up when there is an address to show.
		if (!TextUtils.isEmpty(addr)) {
	        ConnectivityManager connManager = (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
	        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
	        // With mobile data or no active network, the address is shown without an SSID.
	        if ( (networkInfo != null) && (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) ) {
	        	// add the SSID for Wi-Fi network
	        	String ssid = DeviceIdProvider.getSsid(getActivity());
	        	// Quotes are stripped and the name is trimmed: an SSID returned as "Home" with
	        	// quotes yields the address followed by (Home).
	        	addr = String.format("%s (%s)", addr, ssid.replace("\"", "").trim());
	        }
		}
        
        ((EditText)getView().findViewById(R.id.main_hostname)).setText(deviceName);
        ((TextView)getView().findViewById(R.id.main_addr)).setText(addr);
        // A null or empty addr hides the whole address row instead of showing a blank label.
        getView().findViewById(R.id.main_addr_layout).setVisibility(
        	TextUtils.isEmpty(addr) ? View.GONE : View.VISIBLE
        );
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        // Registered before binding; onDestroy unregisters it, and unregistering a receiver that
        // was never registered would throw.
        getActivity().registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		Intent intent = new Intent(getActivity(), AirPlayService.class);
		getActivity().bindService(intent, serviceConnection, Service.BIND_AUTO_CREATE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_main_info, container, false);

		EditText hostname = (EditText)view.findViewById(R.id.main_hostname);
		// The listener is given this EditText so it reads the typed name directly.
		hostname.setOnEditorActionListener(new HostnameEditorListener(this, hostname));

		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

        // stop monitor the network status
        getActivity().unregisterReceiver(networkReceiver);
        
		if (service != null) {
			// Only the reference is dropped; this fragment registers no listener on the service.
			service = null;
		}
        // Releases the binding from onCreate; a normal unbind does not trigger
        // onServiceDisconnected, so service is cleared above instead.
        getActivity().unbindService(serviceConnection);
		
	}
	
	@Override
	public void onStart() {
		super.onStart();

		// Runs each time the fragment starts, after onCreateView, so getView() is available.
		refreshAddressInfo();
	}
}
