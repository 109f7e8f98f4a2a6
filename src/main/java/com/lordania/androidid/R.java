package com.lordania.androidid;

public final class R {
  private R() {}
}
