package com.syterel.office.word;

public final class BuildConfig {
}
