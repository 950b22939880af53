// Stands in for the ad SDK's exception that ends playlist parsing early.
package com.calrefen.android.sdk;

import org.xml.sax.SAXException;

public class PlaylistParseStopException extends SAXException {
}
