package com.fennevex.instastatus;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
