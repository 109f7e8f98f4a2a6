package com.lordania.shortcut;

public final class R {
  private R() {}
}
