package com.lordania.native_ui;

public final class R {
  private R() {}
}
