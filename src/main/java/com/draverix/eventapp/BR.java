/*
 * Integer ids for bindable properties, named again in InnerBrLookup.
 */
package com.draverix.eventapp;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
