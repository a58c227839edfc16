/*
 * Maps names to int values through public static fields of an abstract class, so callers select an
 * entry by name. The numbers fall into blocks by name prefix: activity_ from 2131558448, dialog_
 * from 2131558768, frag_ from 2131558784, item_ from 2131558811 and view_ from 2131559039. Within
 * a block, gaps appear, and no code here relies on adjacency.
 */
package com.zaltavio.chat;

/**
 * The fields are not final, so reassignment by any caller changes what every later reader gets.
 */
public abstract class Layout {
  public static int activity_about = 2131558448;
  public static int activity_addbottle = 2131558449;
  public static int activity_addpo = 2131558450;
  public static int activity_certi = 2131558451;
  public static int activity_coin = 2131558452;
  public static int activity_coin_detail = 2131558453;
  public static int activity_detail = 2131558454;
  public static int activity_diamond = 2131558455;
  public static int activity_diamond_detail = 2131558456;
  /**
   * activity_diamond_detail is 2131558456 and activity_first is 2131558458, so 2131558457 is
   * skipped.
   */
  public static int activity_first = 2131558458;
  public static int activity_follow = 2131558459;
  public static int activity_get_money = 2131558460;
  public static int activity_gotbottle = 2131558461;
  public static int activity_h5 = 2131558463;
  public static int activity_help = 2131558464;
  public static int activity_ice = 2131558465;
  public static int activity_ice_apply = 2131558466;
  public static int activity_ice_list = 2131558467;
  public static int activity_info = 2131558468;
  public static int activity_kid = 2131558469;
  public static int activity_login = 2131558470;
  public static int activity_main = 2131558471;
  public static int activity_money = 2131558473;
  public static int activity_person = 2131558474;
  public static int activity_report = 2131558475;
  public static int activity_safe = 2131558476;
  public static int activity_setting = 2131558477;
  public static int activity_star = 2131558478;
  public static int activity_visit = 2131558479;
  /**
   * The value jumps from 2131558479 to 2131558768 between the activity_ and dialog_ blocks, so
   * distance between two fields says nothing about how related they are.
   */
  public static int dialog_agree = 2131558768;
  public static int dialog_bottle = 2131558769;
  public static int dialog_coin = 2131558770;
  public static int dialog_common = 2131558771;
  public static int dialog_conform = 2131558772;
  public static int dialog_pay = 2131558773;
  public static int dialog_safe = 2131558774;
  public static int dialog_system_notice = 2131558775;
  public static int frag_meet = 2131558784;
  public static int frag_mine = 2131558785;
  public static int frag_msg = 2131558786;
  public static int frag_pair = 2131558787;
  public static int frag_people = 2131558788;
  public static int frag_save = 2131558789;
  public static int frag_star = 2131558790;
  public static int frag_star_list = 2131558791;
  public static int gv_filter_image = 2131558805;
  public static int item_bad = 2131558811;
  public static int item_coin = 2131558812;
  public static int item_diamond = 2131558813;
  public static int item_event = 2131558814;
  public static int item_follow = 2131558815;
  public static int item_group = 2131558816;
  public static int item_like = 2131558817;
  public static int item_like_mini = 2131558818;
  public static int item_money_get = 2131558820;
  public static int item_new_member = 2131558821;
  public static int item_pic = 2131558822;
  public static int item_po = 2131558823;
  public static int item_price = 2131558824;
  public static int item_profile = 2131558825;
  public static int item_recommend = 2131558826;
  public static int item_star = 2131558828;
  public static int item_visit = 2131558829;
  public static int layout_bottombar_item = 2131558830;
  /**
   * The view_ entries start at 2131559039, far above item_ and layout_bottombar_item at
   * 2131558830, and are the highest values here.
   */
  public static int view_custom_toolbar = 2131559039;
  public static int view_grid_photo_picker = 2131559040;
  public static int view_mine_top = 2131559041;
  public static int view_profile_top = 2131559042;
}
