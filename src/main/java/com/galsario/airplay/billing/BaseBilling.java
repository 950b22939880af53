/*
 * An empty base type whose protected constructor limits construction to subclasses and this
 * package.
 */
package com.galsario.airplay.billing;

public class BaseBilling {
    protected BaseBilling() {
    }
}
