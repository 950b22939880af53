// Stands in for the ad SDK's SAX handler of mediation ad sources; it collects none.
package com.calrefen.android.sdk;

import java.util.ArrayList;

import org.xml.sax.helpers.DefaultHandler;

public class MediationDataHandler extends DefaultHandler {
	public ArrayList adSources = new ArrayList(), adSourceParams = new ArrayList(), adSourceAttributes = new ArrayList(), adSourceExtras = new ArrayList();
}
