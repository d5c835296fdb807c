/*
 * Fixed int ids for bindable names: 0 for _all, then 1 to 13 in alphabetical order. Code that
 * binds a variable passes the matching id.
 */
package com.peldetia.www.top6000;

public class BR {
  public static final int _all = 0;

  public static final int comment = 1;

  public static final int data = 2;

  public static final int itemEventHandler = 3;

  public static final int model = 4;

  public static final int opus = 5;

  public static final int pic = 6;

  public static final int prize = 7;

  public static final int progress = 8;

  public static final int share = 9;

  public static final int tag = 10;

  public static final int type = 11;

  public static final int user = 12;

  public static final int viewHolder = 13;
}
