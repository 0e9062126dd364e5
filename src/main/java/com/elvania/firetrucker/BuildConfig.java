package com.elvania.firetrucker;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
