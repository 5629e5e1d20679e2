package com.selvenex;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
