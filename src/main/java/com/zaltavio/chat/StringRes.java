/*
 * Four named int values; 2131886083 to 2131886085 are unused.
 */
package com.zaltavio.chat;

public abstract class StringRes {
  public static int boy = 2131886080;
  public static int girl = 2131886081;
  public static int help = 2131886082;
  public static int start = 2131886086;
}
