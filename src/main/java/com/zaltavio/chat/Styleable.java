/*
 * Pairs int arrays with zero-based index fields. Each Name_attr index selects a slot in the array
 * named by its prefix; for example, BadgeView_textColor = 1 picks BadgeView[1], which is
 * 2130969882.
 */
package com.zaltavio.chat;

public abstract class Styleable {
  /**
   * Neither these fields nor the array elements are final, so a write through any reference
   * changes what every reader sees.
   */
  public static int[] BadgeView = new int[] {
      2130968662,
      2130969882,
      2130969900
  };
  public static int[] CodeEditText = new int[] {
      2130969773,
      2130969775,
      2130969776,
      2130969777,
      2130969778
  };
  public static int[] ReadableBottomBar = new int[] {
      2130969653,
      2130969654,
      2130969655,
      2130969656,
      2130969657,
      2130969658,
      2130969659,
      2130969660,
      2130969661
  };
  public static int[] CustomToolbar = new int[] {
      2130969959
  };
  /**
   * Every index is below its array's length: BadgeView has 3 entries (indexes 0 to 2),
   * CodeEditText 5 (0 to 4), ReadableBottomBar 9 (0 to 8) and CustomToolbar 1 (0). An index with
   * no matching entry throws ArrayIndexOutOfBoundsException.
   */
  public static int BadgeView_badgeColor = 0;
  public static int BadgeView_textColor = 1;
  public static int BadgeView_textSize = 2;
  public static int CodeEditText_strokeBackground = 0;
  public static int CodeEditText_strokeHeight = 1;
  public static int CodeEditText_strokeLength = 2;
  public static int CodeEditText_strokePadding = 3;
  public static int CodeEditText_strokeWidth = 4;
  public static int ReadableBottomBar_rbb_activeItemType = 0;
  public static int ReadableBottomBar_rbb_backgroundColor = 1;
  public static int ReadableBottomBar_rbb_iconColor = 2;
  public static int ReadableBottomBar_rbb_indicatorColor = 3;
  public static int ReadableBottomBar_rbb_indicatorHeight = 4;
  public static int ReadableBottomBar_rbb_initialIndex = 5;
  public static int ReadableBottomBar_rbb_tabs = 6;
  public static int ReadableBottomBar_rbb_textColor = 7;
  public static int ReadableBottomBar_rbb_textSize = 8;
  public static int CustomToolbar_toolbarTitle = 0;
}
