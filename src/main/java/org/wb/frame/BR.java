/*
 * Fixed integer ids for the frame's data binding variables; layouts and property-change notices
 * must use these same values.
 */
package org.wb.frame;

/**
 * Data binding property ids of the frame's layouts and observables.
 */
public class BR {
  public static final int _all = 0;

  public static final int data = 3;

  public static final int isChecked = 14;
}
