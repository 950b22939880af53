/*
 * Holds the account server's base URI, the credentials, the device identity and the account's
 * feature list, which ApiRequest reads when it builds each call. The copy constructor copies every
 * field by reference, so a copy can be reconfigured without touching the original, but both share
 * the same EntryList. Several setters are aliases of one another. The getters use other names for
 * the same fields: getEmail returns the user name, getUuid the unique id, getPlatform the OS
 * version and getAppName the product code.
 */
package com.galsario.api.client;

import android.content.Context;

import java.net.URI;
import java.util.Locale;

import com.galsario.api.model.EntryList;
import com.galsario.api.model.Feature;

/**
 * The account server client: base address, credentials and this device's identity, read by every
 * ApiRequest. AppContext keeps one configured instance; callers change a copy.
 */
public class BaseRequest {
    private URI apiUri;
    private String userName;
    private String password;
    private String uniqueId;
    private String appVersion;
    private String osVersion;
    private String productCode;
    private String deviceName;
    private String phone;
    private EntryList features;

    /**
     * Sets nothing, so every field stays null until its setter runs. getApiHost and getApiPort
     * dereference the URI, so setApiBaseUrl must run before them.
     */
    public BaseRequest(Context context) {
    }

    public BaseRequest(BaseRequest other) {
        apiUri = other.apiUri;
        userName = other.userName;
        password = other.password;
        uniqueId = other.uniqueId;
        appVersion = other.appVersion;
        osVersion = other.osVersion;
        productCode = other.productCode;
        deviceName = other.deviceName;
        phone = other.phone;
        features = other.features;
    }

    /**
     * The path of the base URL ends with "/", as request paths are appended to it.
     */
    public void setApiBaseUrl(String url) {
        // URI.create throws IllegalArgumentException for a string that is not a valid URI. Nothing
        // is appended here, so any trailing "/" must already be in the string.
        apiUri = URI.create(url);
    }

    public void setApiAddress(String url) {
        setApiBaseUrl(url);
    }

    public void setServerAddress(String url) {
        setApiBaseUrl(url);
    }

    public URI getApiUri() {
        return apiUri;
    }

    public String getApiHost() {
        return apiUri.getHost();
    }

    public int getApiPort() {
        return apiUri.getPort() != -1 ? apiUri.getPort() : ("https".equals(apiUri.getScheme()) ? 443 : 80);
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUsername(String userName) {
        setUserName(userName);
    }

    public String getEmail() {
        return userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getUuid() {
        return uniqueId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getVersion() {
        return appVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getPlatform() {
        return osVersion;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getAppName() {
        return productCode;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLanguage() {
        // Read from the default locale on every call rather than stored, so a locale change shows
        // up in the next request built.
        return Locale.getDefault().getLanguage();
    }

    public boolean isInsecure() {
        return false;
    }

    /**
     * The features the server listed for this account (GET features).
     */
    public void setFeatures(EntryList features) {
        this.features = features;
    }

    /**
     * A linear scan by exact, case-sensitive name. It returns false before features were set or
     * when the list has no entries.
     */
    public boolean hasFeature(String name) {
        if (features != null && features.getEntries() != null) {
            for (Feature feature : features.getEntries()) {
                if (name.equals(feature.getName())) {
                    return true;
                }
            }
        }
        return false;
    }
}
