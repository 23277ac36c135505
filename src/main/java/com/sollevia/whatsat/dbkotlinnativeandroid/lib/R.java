package com.sollevia.whatsat.dbkotlinnativeandroid.lib;

public final class R {
  private R() {
  }
}
