/*
 * Integer ids for bindable property names, used by the data-binding lookups.
 */
package com.ixneren.genius.base;

public class BR {
  public static final int _all = 0;

  public static final int avatar = 2;

  public static final int image_url = 1;

  public static final int shhUser = 3;
}
