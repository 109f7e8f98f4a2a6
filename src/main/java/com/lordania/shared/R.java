package com.lordania.shared;

public final class R {
  private R() {}
}
