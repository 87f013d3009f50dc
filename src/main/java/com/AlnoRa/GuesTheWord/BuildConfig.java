package com.AlnoRa.GuesTheWord;

public final class BuildConfig {
    public static final String BUILD_TYPE = "debug";
}
