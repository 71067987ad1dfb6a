package com.dorvivia.australia.free.flag.zipper.launchers;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
