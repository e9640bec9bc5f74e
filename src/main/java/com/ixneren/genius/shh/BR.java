/*
 * Integer ids for bindable properties; DataBinderMapperImpl maps these same numbers back to their
 * names.
 */
package com.ixneren.genius.shh;

public class BR {
  public static final int _all = 0;

  public static final int avatar = 2;

  public static final int image_url = 1;

  public static final int shhUser = 3;
}
