/*
 * Holds the bindable variable ids 0 to 5; the mapper's name table maps the same numbers back to
 * these names.
 */
package com.baijiayun.liveshow.ui;

public class BR {
  public static final int _all = 0;

  public static final int checkUnique = 1;

  public static final int errorFragment = 2;

  public static final int errorModel = 3;

  public static final int loadingFragment = 4;

  public static final int user = 5;
}
