package com.alralin.adclog;

public final class R {
  private R() {}

  public static final class dimen {
    public static final int mohist_utility_large_pad_min_height = 2131099883;

    public static final int mohist_utility_large_pad_min_width = 2131099884;

    private dimen() {}
  }

  public static final class string {
    public static final int app_name = 2131755145;

    public static final int hours_ago = 2131755481;

    public static final int just_now = 2131755485;

    public static final int minutes_ago = 2131755512;

    private string() {}
  }
}
