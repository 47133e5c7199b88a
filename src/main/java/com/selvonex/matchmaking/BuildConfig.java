package com.selvonex.matchmaking;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
