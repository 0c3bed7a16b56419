package com.lorvitro.policesdk;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
