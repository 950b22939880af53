package com.galsario.airplay;

/**
 * Enumerates the target stores.
 * 
 */
public enum StoreType
{
    /**
     * Declaration order fixes ordinal() values; reordering changes anything derived from them.
     */
    GOOGLE,
    AMAZON,
    PCP
}
