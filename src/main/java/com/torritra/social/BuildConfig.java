package com.torritra.social;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
