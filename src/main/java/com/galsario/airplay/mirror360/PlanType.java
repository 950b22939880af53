/*
 * Holds two int constants for the monthly and yearly plans.
 */
package com.galsario.airplay.mirror360;

class PlanType {
    static final int MONTHLY = 0;
    static final int YEARLY = 1;
}
