/*
 * Splits an account entry at its last space into an optional server prefix and the account name
 * that follows it.
 */
package com.galsario.airplay.screen;

/**
 * An account name as typed in the email field. It may name its server in front of the email,
 * separated by white space ("http://host/api/ name@example.com"); the prefix is then that server
 * address, and "" otherwise.
 */
public class Spid {
    private final String prefix;
    private final String spid;

    public Spid(final String email) {
        final int split = email.trim().lastIndexOf(' ');
        this.prefix = split < 0 ? "" : email.trim().substring(0, split).trim();
        this.spid = email.trim().substring(split + 1);
    }

    public String getPrefix() {
        return this.prefix;
    }

    public String getSpid() {
        return this.spid;
    }
}
