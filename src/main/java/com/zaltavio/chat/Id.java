/*
 * Holds one flat table of named int values as public static fields, so callers can refer to a
 * value by field name instead of by its number. Nothing here computes, registers or checks
 * anything. All the behavior is field initialization when the class first loads. As declared, each
 * value is larger than the one above it, so no two names share a number. Code that maps a number
 * back to a name can rely on that only while edits keep it so.
 */
package com.zaltavio.chat;

/**
 * Being abstract, the class cannot be instantiated with new. The fields are neither final nor
 * private, so any code can reassign them at run time. The compiler cannot treat them as constant
 * expressions, which rules them out as switch case labels and means every read goes to the field.
 */
public abstract class Id {
  /**
   * addPo sits 15 below age (2131361889 minus 2131361874), so the numbering has gaps and a value
   * must never be derived by adding an offset to an unrelated name.
   */
  public static int addPo = 2131361874;
  public static int age = 2131361889;
  public static int age_line = 2131361890;
  public static int agree = 2131361891;
  public static int alipay = 2131361895;
  public static int all = 2131361896;
  public static int appbar = 2131361904;
  /**
   * avatar through avatar_hint run consecutively from 2131361918 to 2131361924, so as declared
   * avatar1 plus 4 equals avatar5. Still, read each one by name, since reassigning any one field
   * breaks that arithmetic.
   */
  public static int avatar = 2131361918;
  public static int avatar1 = 2131361919;
  public static int avatar2 = 2131361920;
  public static int avatar3 = 2131361921;
  public static int avatar4 = 2131361922;
  public static int avatar5 = 2131361923;
  public static int avatar_hint = 2131361924;
  public static int badgeNormal = 2131361930;
  public static int badgeSelect = 2131361931;
  public static int bg = 2131361939;
  public static int bgVideo = 2131361940;
  public static int broadcastContainer = 2131361962;
  public static int btnApply = 2131361963;
  public static int btnCancel = 2131361964;
  public static int btnCash = 2131361965;
  /**
   * btnChat is 2131361966 and btnClose is 2131361968, so 2131361967 is skipped and
   * consecutive-looking names need not have consecutive values.
   */
  public static int btnChat = 2131361966;
  public static int btnClose = 2131361968;
  public static int btnCoin = 2131361969;
  public static int btnCommit = 2131361970;
  public static int btnConcern = 2131361971;
  public static int btnGo = 2131361973;
  public static int btnGot = 2131361974;
  public static int btnLogin = 2131361975;
  public static int btnLogout = 2131361976;
  public static int btnMoney = 2131361977;
  public static int btnNext = 2131361978;
  public static int btnOk = 2131361979;
  public static int btnPay = 2131361980;
  public static int btnPlayPause = 2131361981;
  public static int btnSend = 2131361982;
  public static int btnShare = 2131361983;
  /**
   * Values ascend with names in character-code order, and underscore (95) sorts after capital S
   * (83). That is why this entry jumps from 2131361983 at btnShare to 2131362001 even though both
   * names start with btn.
   */
  public static int btn_money_left = 2131362001;
  public static int btn_money_right = 2131362002;
  public static int btn_right = 2131362009;
  public static int card_view = 2131362026;
  public static int certification = 2131362039;
  public static int choose = 2131362072;
  public static int choose_alipay = 2131362073;
  public static int choose_wechat = 2131362074;
  public static int city = 2131362080;
  public static int city_line = 2131362081;
  public static int collapsing_toolbar = 2131362100;
  public static int content = 2131362128;
  public static int controlLayout = 2131362137;
  public static int detail = 2131362214;
  public static int empty = 2131362259;
  public static int emptyText = 2131362260;
  /**
   * etBankCardNumber through etWeight take twelve consecutive values, 2131362268 to 2131362279.
   */
  public static int etBankCardNumber = 2131362268;
  public static int etBankName = 2131362269;
  public static int etCode = 2131362270;
  public static int etContent = 2131362271;
  public static int etCount = 2131362272;
  public static int etIdCard = 2131362273;
  public static int etName = 2131362274;
  public static int etOpeningBank = 2131362275;
  public static int etPhone = 2131362276;
  public static int etSmsCode = 2131362277;
  public static int etTall = 2131362278;
  public static int etWeight = 2131362279;
  public static int fiv = 2131362333;
  public static int heart = 2131362460;
  public static int iceHint = 2131362474;
  public static int icon = 2131362475;
  public static int imageView = 2131362483;
  public static int imageViewSelect = 2131362484;
  public static int img = 2131362503;
  public static int img1 = 2131362504;
  public static int img2 = 2131362505;
  public static int img3 = 2131362506;
  public static int imgs = 2131362528;
  public static int imgs1 = 2131362529;
  public static int imgs2 = 2131362530;
  public static int imgs3 = 2131362531;
  public static int info = 2131362539;
  public static int invent = 2131362546;
  public static int ivBackground = 2131362565;
  public static int ivBirthday = 2131362566;
  public static int ivCancel = 2131362567;
  public static int ivEdu = 2131362569;
  public static int ivHead = 2131362570;
  public static int ivIncome = 2131362572;
  public static int ivJob = 2131362573;
  public static int ivLive = 2131362574;
  public static int ivSetting = 2131362578;
  public static int ivSex = 2131362579;
  public static int iv_back = 2131362583;
  public static int iv_del = 2131362587;
  public static int iv_right = 2131362603;
  public static int level = 2131362636;
  public static int likeHolder = 2131362637;
  /**
   * llAbout through llKid run from 2131362647 to 2131362659, then 2131362660 is skipped before
   * llOnlineStatus at 2131362661.
   */
  public static int llAbout = 2131362647;
  public static int llBg = 2131362648;
  public static int llCache = 2131362649;
  public static int llCode = 2131362650;
  public static int llContent = 2131362651;
  public static int llDel = 2131362652;
  public static int llFans = 2131362653;
  public static int llFollow = 2131362654;
  public static int llGf = 2131362655;
  public static int llHelp = 2131362656;
  public static int llHolder = 2131362657;
  public static int llImgs = 2131362658;
  public static int llKid = 2131362659;
  public static int llOnlineStatus = 2131362661;
  public static int llPay = 2131362662;
  public static int llPrivacy = 2131362663;
  public static int llReal = 2131362664;
  public static int llSafe = 2131362665;
  public static int llSocial = 2131362666;
  public static int llTags = 2131362667;
  public static int llType = 2131362668;
  public static int llUser = 2131362669;
  public static int llVideo = 2131362670;
  public static int llVisitor = 2131362671;
  public static int llVoice = 2131362672;
  public static int login = 2131362706;
  /**
   * mRecyclerView at 2131362709 falls between login (2131362706) and main (2131362711) because
   * capital R (82) sorts before lowercase a (97).
   */
  public static int mRecyclerView = 2131362709;
  public static int main = 2131362711;
  public static int mainCl = 2131362712;
  public static int meHolder = 2131362745;
  public static int mid = 2131362771;
  public static int money_left = 2131362777;
  public static int money_right = 2131362778;
  public static int nickname = 2131362859;
  public static int normal = 2131362863;
  public static int num = 2131362876;
  public static int option_hint = 2131362897;
  public static int orbitView = 2131362901;
  public static int picker = 2131362939;
  public static int recorderView = 2131363026;
  public static int rvList = 2131363093;
  public static int safe = 2131363097;
  public static int seekBar = 2131363127;
  public static int select = 2131363128;
  public static int services = 2131363147;
  public static int sex = 2131363148;
  public static int sms = 2131363163;
  public static int smsAgain = 2131363164;
  public static int smsHint = 2131363165;
  public static int start = 2131363191;
  public static int swipeRefresh = 2131363218;
  public static int tabLayout = 2131363220;
  public static int tabPo = 2131363222;
  public static int tabPoIndicator = 2131363223;
  public static int tabPoText = 2131363224;
  public static int tabStar = 2131363225;
  public static int tabStarIndicator = 2131363226;
  public static int tabStarText = 2131363227;
  /**
   * tabs at 2131363233 follows tabStarText at 2131363227 because capital S sorts before lowercase
   * s, so related tab names are split across the list by case.
   */
  public static int tabs = 2131363233;
  public static int tags = 2131363251;
  public static int tall = 2131363252;
  public static int tall_line = 2131363253;
  public static int text = 2131363257;
  public static int textView = 2131363264;
  public static int textViewSelect = 2131363265;
  public static int title = 2131363297;
  public static int toolbar = 2131363305;
  public static int top = 2131363308;
  public static int tvAgree = 2131363326;
  public static int tvBirthday = 2131363327;
  public static int tvCache = 2131363329;
  public static int tvCard = 2131363331;
  public static int tvCity = 2131363333;
  public static int tvCoin = 2131363334;
  public static int tvCoinMore = 2131363335;
  public static int tvContent = 2131363336;
  public static int tvCurrentTime = 2131363337;
  public static int tvDay = 2131363338;
  public static int tvDesc = 2131363339;
  public static int tvEdu = 2131363340;
  public static int tvFans = 2131363341;
  public static int tvFlower = 2131363342;
  public static int tvFlowerImg = 2131363343;
  public static int tvFollow = 2131363344;
  public static int tvGender = 2131363345;
  public static int tvHint = 2131363346;
  public static int tvIce = 2131363347;
  public static int tvIncome = 2131363348;
  public static int tvInfo = 2131363349;
  public static int tvJob = 2131363350;
  public static int tvKid = 2131363351;
  public static int tvLike = 2131363353;
  public static int tvLikeImg = 2131363354;
  public static int tvLive = 2131363355;
  public static int tvMe = 2131363356;
  public static int tvMonth = 2131363357;
  public static int tvName = 2131363358;
  public static int tvNickname = 2131363359;
  public static int tvOnlineStatus = 2131363362;
  public static int tvPrice = 2131363363;
  public static int tvRepot = 2131363364;
  public static int tvSex = 2131363366;
  public static int tvTag = 2131363368;
  public static int tvTime = 2131363369;
  public static int tvTip = 2131363370;
  public static int tvTips = 2131363371;
  public static int tvTitle = 2131363372;
  public static int tvTotal = 2131363373;
  public static int tvTotalTime = 2131363374;
  public static int tvType = 2131363375;
  public static int tvVisitor = 2131363376;
  /**
   * tv_coin (2131363395) and tvCoin (2131363334) are separate fields with different values, as are
   * tv_time and tvTime and also tv_title and tvTitle. Swapping one spelling for the other selects
   * a different number without any compile error.
   */
  public static int tv_coin = 2131363395;
  public static int tv_duration = 2131363405;
  public static int tv_name = 2131363418;
  public static int tv_reason = 2131363425;
  public static int tv_rest = 2131363426;
  public static int tv_right = 2131363427;
  public static int tv_size = 2131363431;
  public static int tv_time = 2131363437;
  public static int tv_title = 2131363438;
  public static int tv_value = 2131363443;
  public static int version = 2131363489;
  public static int videoView = 2131363493;
  public static int viewOnlineDot = 2131363504;
  public static int viewPager = 2131363505;
  public static int voicePlayer = 2131363523;
  public static int webView = 2131363533;
  public static int wechat = 2131363534;
  public static int weight = 2131363535;
  /**
   * weight_line holds the largest value in the table, so a new entry added at the end with a
   * higher number keeps the ascending order intact.
   */
  public static int weight_line = 2131363536;
}
