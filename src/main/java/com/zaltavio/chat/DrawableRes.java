/*
 * Lists drawable resource ids by name as public static int fields: avatars, backgrounds, icons,
 * logos and tab images among them. The fields are not final, so any code can reassign an id and
 * every later reader sees the change. Ids rise in the text order of the names, with gaps between
 * many groups, so an id plus one is not in general another drawable listed here.
 */
package com.zaltavio.chat;

public abstract class DrawableRes {
    /**
     * alipay and app_icon open the list with adjacent ids, just before avatar1.
     */
    public static int alipay = 0x7f080084;
    public static int app_icon = 0x7f080085;
    public static int arrow_right = 0x7f080086;
    /**
     * avatar1 through avatar52 hold the 52 consecutive ids 0x7f080087 to 0x7f0800ba, ordered by
     * name text rather than number: avatar1 plus one is avatar10, and avatar2 is 0x7f080092, right
     * after avatar19. Code that picks an avatar from a number must map that number to its field
     * instead of adding an offset to avatar1.
     */
    public static int avatar1 = 0x7f080087;
    public static int avatar10 = 0x7f080088;
    public static int avatar11 = 0x7f080089;
    public static int avatar12 = 0x7f08008a;
    public static int avatar13 = 0x7f08008b;
    public static int avatar14 = 0x7f08008c;
    public static int avatar15 = 0x7f08008d;
    public static int avatar16 = 0x7f08008e;
    public static int avatar17 = 0x7f08008f;
    public static int avatar18 = 0x7f080090;
    public static int avatar19 = 0x7f080091;
    public static int avatar2 = 0x7f080092;
    public static int avatar20 = 0x7f080093;
    public static int avatar21 = 0x7f080094;
    public static int avatar22 = 0x7f080095;
    public static int avatar23 = 0x7f080096;
    public static int avatar24 = 0x7f080097;
    public static int avatar25 = 0x7f080098;
    public static int avatar26 = 0x7f080099;
    public static int avatar27 = 0x7f08009a;
    public static int avatar28 = 0x7f08009b;
    public static int avatar29 = 0x7f08009c;
    public static int avatar3 = 0x7f08009d;
    public static int avatar30 = 0x7f08009e;
    public static int avatar31 = 0x7f08009f;
    public static int avatar32 = 0x7f0800a0;
    public static int avatar33 = 0x7f0800a1;
    public static int avatar34 = 0x7f0800a2;
    public static int avatar35 = 0x7f0800a3;
    public static int avatar36 = 0x7f0800a4;
    public static int avatar37 = 0x7f0800a5;
    public static int avatar38 = 0x7f0800a6;
    public static int avatar39 = 0x7f0800a7;
    public static int avatar4 = 0x7f0800a8;
    public static int avatar40 = 0x7f0800a9;
    public static int avatar41 = 0x7f0800aa;
    public static int avatar42 = 0x7f0800ab;
    public static int avatar43 = 0x7f0800ac;
    public static int avatar44 = 0x7f0800ad;
    public static int avatar45 = 0x7f0800ae;
    public static int avatar46 = 0x7f0800af;
    public static int avatar47 = 0x7f0800b0;
    public static int avatar48 = 0x7f0800b1;
    public static int avatar49 = 0x7f0800b2;
    public static int avatar5 = 0x7f0800b3;
    public static int avatar50 = 0x7f0800b4;
    public static int avatar51 = 0x7f0800b5;
    public static int avatar52 = 0x7f0800b6;
    public static int avatar6 = 0x7f0800b7;
    public static int avatar7 = 0x7f0800b8;
    public static int avatar8 = 0x7f0800b9;
    public static int avatar9 = 0x7f0800ba;
    /**
     * The bg_ ids skip values, e.g. bg_btn_video 0x7f0800c0 then bg_code_edit 0x7f0800c2, so no
     * listed drawable has the id in between.
     */
    public static int bg_bottle_get = 0x7f0800bd;
    public static int bg_broadcast_bar = 0x7f0800be;
    public static int bg_btn_call = 0x7f0800bf;
    public static int bg_btn_video = 0x7f0800c0;
    public static int bg_code_edit = 0x7f0800c2;
    public static int bg_coin = 0x7f0800c3;
    public static int bg_dialog_rounded = 0x7f0800c4;
    public static int bg_diamond = 0x7f0800c5;
    public static int bg_get_money = 0x7f0800c6;
    public static int bg_got = 0x7f0800c7;
    public static int bg_gradient_bottom = 0x7f0800c8;
    public static int bg_invent = 0x7f0800c9;
    /**
     * bg_money_left and bg_money_right are adjacent ids, as are ic_money_left and ic_money_right
     * further down.
     */
    public static int bg_money_left = 0x7f0800cb;
    public static int bg_money_right = 0x7f0800cc;
    public static int bg_online_dot = 0x7f0800cf;
    public static int bg_online_status = 0x7f0800d0;
    /**
     * Each of top, mid and bottom has an _n and an _s field with adjacent ids, _n first, e.g.
     * bg_pay_top_n 0x7f0800d5 and bg_pay_top_s 0x7f0800d6.
     */
    public static int bg_pay_bottom_n = 0x7f0800d1;
    public static int bg_pay_bottom_s = 0x7f0800d2;
    public static int bg_pay_mid_n = 0x7f0800d3;
    public static int bg_pay_mid_s = 0x7f0800d4;
    public static int bg_pay_top_n = 0x7f0800d5;
    public static int bg_pay_top_s = 0x7f0800d6;
    public static int bg_send = 0x7f0800d9;
    public static int bg_shake = 0x7f0800da;
    public static int bg_tag_blue = 0x7f0800db;
    public static int bg_tag_gender = 0x7f0800dc;
    public static int bg_tag_gray = 0x7f0800dd;
    public static int bg_tag_normal = 0x7f0800de;
    public static int bg_tag_picked = 0x7f0800df;
    public static int bg_tag_white = 0x7f0800e0;
    public static int blur = 0x7f0800e2;
    /**
     * btn_bg_common and btn_bg_dark are adjacent.
     */
    public static int btn_bg_common = 0x7f0800e7;
    public static int btn_bg_dark = 0x7f0800e8;
    public static int bulb = 0x7f0800f1;
    /**
     * choose and nochoose each have a _dark partner whose id is one higher.
     */
    public static int choose = 0x7f0801b6;
    public static int choose_dark = 0x7f0801b7;
    public static int command = 0x7f0801bb;
    public static int common = 0x7f0801bc;
    /**
     * dft_bottle_head, dice and earth take three consecutive ids.
     */
    public static int dft_bottle_head = 0x7f08024c;
    public static int dice = 0x7f08024d;
    public static int earth = 0x7f08024e;
    public static int global = 0x7f080263;
    public static int home_bg = 0x7f08026b;
    public static int ic_add = 0x7f08026c;
    public static int ic_add_event = 0x7f08026d;
    public static int ic_avatar = 0x7f080270;
    public static int ic_close = 0x7f08027d;
    public static int ic_coin = 0x7f08027f;
    public static int ic_delete = 0x7f080281;
    public static int ic_diamond = 0x7f080282;
    public static int ic_dump_delete = 0x7f080284;
    public static int ic_flower = 0x7f080285;
    public static int ic_item_delete = 0x7f080287;
    /**
     * The three launcher ids are consecutive: ic_launcher first, then its background and
     * foreground.
     */
    public static int ic_launcher = 0x7f080289;
    public static int ic_launcher_background = 0x7f08028a;
    public static int ic_launcher_foreground = 0x7f08028b;
    /**
     * ic_like_done has the id right after ic_like.
     */
    public static int ic_like = 0x7f08028c;
    public static int ic_like_done = 0x7f08028d;
    public static int ic_mark_win = 0x7f080291;
    public static int ic_minus = 0x7f080292;
    public static int ic_money_left = 0x7f080293;
    public static int ic_money_right = 0x7f080294;
    public static int ic_more_black = 0x7f080295;
    /**
     * ic_more_black and ic_more_white are not adjacent: 0x7f080295 versus 0x7f08029a.
     */
    public static int ic_more_white = 0x7f08029a;
    public static int ic_normal_delete = 0x7f08029f;
    public static int ic_pause = 0x7f0802a1;
    public static int ic_play = 0x7f0802a5;
    public static int ic_plus = 0x7f0802a7;
    public static int ic_po = 0x7f0802a8;
    public static int ic_record = 0x7f0802a9;
    public static int ic_setting = 0x7f0802ac;
    public static int ic_video = 0x7f0802ad;
    public static int ic_voice = 0x7f0802ae;
    /**
     * logo and logo_inside are adjacent.
     */
    public static int logo = 0x7f0802c4;
    public static int logo_inside = 0x7f0802c5;
    public static int mine_bg = 0x7f0802dd;
    public static int nochoose = 0x7f080311;
    public static int nochoose_dark = 0x7f080312;
    public static int search = 0x7f080379;
    public static int setting = 0x7f080381;
    public static int spark = 0x7f080385;
    public static int spark_bg = 0x7f080386;
    /**
     * Each of the five tab images has a _select partner exactly one id higher, e.g. tab_meet
     * 0x7f080390 and tab_meet_select 0x7f080391, while the tabs themselves are two apart.
     */
    public static int tab_meet = 0x7f080390;
    public static int tab_meet_select = 0x7f080391;
    public static int tab_mine = 0x7f080392;
    public static int tab_mine_select = 0x7f080393;
    public static int tab_msg = 0x7f080394;
    public static int tab_msg_select = 0x7f080395;
    public static int tab_po = 0x7f080396;
    public static int tab_po_select = 0x7f080397;
    public static int tab_star = 0x7f080398;
    public static int tab_star_select = 0x7f080399;
    public static int top_bg_bottom = 0x7f0803a7;
    /**
     * wechat has the highest id here, 0x7f080406, so every drawable id listed lies between
     * alipay's 0x7f080084 and this value.
     */
    public static int wechat = 0x7f080406;
}
