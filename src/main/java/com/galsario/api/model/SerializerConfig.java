/*
 * Builds a RegistryMatcher that binds Platform, Identifier and Inet4Address to their transforms,
 * so a serializer built with it reads and writes those types as plain text values.
 */
package com.galsario.api.model;

import java.net.Inet4Address;

import org.simpleframework.xml.transform.RegistryMatcher;

public class SerializerConfig {

    public static RegistryMatcher createMatcher() {
        RegistryMatcher matcher = new RegistryMatcher();
        matcher.bind(Platform.class, PlatformTransform.class);
        matcher.bind(Identifier.class, IdentifierTransform.class);
        matcher.bind(Inet4Address.class, Inet4AddressTransform.class);
        return matcher;
    }
}
