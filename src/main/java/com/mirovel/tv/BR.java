package com.mirovel.tv;

/**
 * Ids of the data-binding properties of this module, as data binding generates them: {@code _all}
 * is 0 and means "every property", the others follow in sorted order from 1.
 */
public class BR {
  public static final int _all = 0;

  /** The {@code viewModel} variable every layout of this module declares. */
  public static final int viewModel = 1;
}
