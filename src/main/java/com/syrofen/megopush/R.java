package com.syrofen.megopush;

public final class R {

	public static final class id
	{

		public static final int first = 2131624715;
		public static final int eight = 2131624722;
		public static final int five = 2131624719;
		public static final int four = 2131624718;
		public static final int second = 2131624716;
		public static final int nine = 2131624723;
		public static final int three = 2131624717;
		public static final int thirty = 2131624742;
		public static final int fourty = 2131624753;
		public static final int main = 2131624760;
		public static final int ten = 2131624724;
		public static final int texthead1 = 2131624762;
		public static final int sixteen = 2131624729;
		public static final int seventeen = 2131624730;
		public static final int eighteen = 2131624731;
		public static final int nineteen = 2131624732;
		public static final int twenty = 2131624733;
		public static final int bigimage = 2131624757;
		public static final int center_image = 2131624759;
		public static final int msgscrn2 = 2131624751;
		public static final int msgscrn3 = 2131624754;
		public static final int msgscrn4 = 2131624752;
		public static final int upperlayout = 2131624756;
		public static final int layout_imagedesc = 2131624758;
		public static final int search = 2131624391;
		public static final int download = 2131624303;
		public static final int rL_NotificationHeader=2131624662;
		public static final int seemore = 2131624302;
		public static final int twentyone = 2131624734;
		public static final int twentytwo = 2131624735;
		public static final int twentythree = 2131624736;
		public static final int twentyfour = 2131624737;
		public static final int twentyfive = 2131624738;
		public static final int twentysix = 2131624739;
		public static final int twentyeight = 2131624740;
		public static final int twentynine = 2131624741;
		public static final int thirtyone = 2131624743;
		public static final int thirtytwo = 2131624744;
		public static final int thirtythree = 2131624745;
		public static final int thirtyfour = 2131624746;
		public static final int thirtyfive = 2131624747;
		public static final int thirtyeight = 2131624749;
		public static final int thirtynine = 2131624750;
		public static final int thirtyseven = 2131624748;
		public static final int action_main = 2131624709;
		public static final int action_one = 2131624705;
		public static final int action_three = 2131624707;
		public static final int action_two = 2131624706;
		public static final int appIconholderRelativelayout = 2131624206;
		public static final int app_header_txt = 2131624185;
		public static final int app_iconcard4 = 2131624687;
		public static final int app_first_btn = 2131624176;
		public static final int app_first_view = 2131624177;
		public static final int app_second_btn = 2131624179;
		public static final int app_second_view = 2131624180;
		public static final int app_tabs = 2131624173;
		public static final int back_button = 2131624186;
		public static final int banner = 2131624711;
		public static final int bannerImage = 2131624208;
		public static final int bannerImageRelativeLayout = 2131624207;
		public static final int below = 2131624210;
		public static final int bigdesc_title = 2131624291;
		public static final int bigdescription = 2131624292;
		public static final int btn_redirection = 2131624634;
		public static final int btn_buyNow = 2131624476;
		public static final int btn_download = 2131624411;
		public static final int btn_update = 2131624932;
		public static final int cancelreg = 2131624295;
		public static final int center_layout = 2131624301;
		public static final int centerServe = 2131624680;
		public static final int centerServeImage = 2131624681;
		public static final int centerServeText = 2131624682;
		public static final int choice_image = 2131624199;
		public static final int content_date = 2131624656;
		public static final int content_image = 2131624161;
		public static final int content_subtitle = 2131624574;
		public static final int content_title = 2131624572;
		public static final int desc = 2131624197;
		public static final int description = 2131624196;
		public static final int divider = 2131624200;
		public static final int divider1 = 2131624679;
		public static final int divider2 = 2131624683;
		public static final int earn_title = 2131624175;
		public static final int earnedcredits = 2131624201;
		public static final int extraimage = 2131624672;
		public static final int header = 2131624505;
		public static final int heading = 2131624298;
		public static final int icon_image = 2131624447;
		public static final int icon_listitem = 2131624445;
		public static final int icon_new = 2131624446;
		public static final int icon_text = 2131624448;
		public static final int icon_text1 = 2131624449;
		public static final int icon_time = 2131624450;
		public static final int image = 2131624047;
		public static final int imageIcon = 2131624703;
		public static final int iV_NotificationIcon = 2131624660;
		public static final int inapp_earnlist = 2131624192;
		public static final int inapp_no_data_earn = 2131624191;
		public static final int inapp_no_data_redeem = 2131624193;
		public static final int inapp_redeemlist = 2131624194;
		public static final int infoLinearLayout = 2131624209;
		public static final int rl_rowcontainer = 2131624655;
		public static final int leftServe = 2131624676;
		public static final int leftServeImage = 2131624677;
		public static final int leftServeText = 2131624678;
		public static final int infoRelativeLayout = 2131624202;
		public static final int mainLayout = 2131624212;
		public static final int main_actionlayout = 2131624714;
		public static final int main_date = 2131624763;
		public static final int main_headerimage = 2131624708;
		public static final int mainlayout11 = 2131624710;
		public static final int main_layout = 2131624184;
		public static final int parentContainer = 2131624183;
		public static final int main_bottom = 2131624712;
		public static final int mainbottomlayout = 2131624294;
		public static final int mainheaderlayout = 2131624297;
		public static final int mainlayout = 2131624755;
		public static final int mediaImage = 2131624636;
		public static final int mediaLayout = 2131624635;
		public static final int mediaText = 2131624631;
		public static final int message = 2131624931;
		public static final int messsageListIcon = 2131624452;
		public static final int mylist = 2131624440;
		public static final int sub_header  =2131624674;
		public static final int style_ten  =2131624673;
		public static final int alertlayout = 2131624441;
		public static final int no_alert_image = 2131624442;
		public static final int no_alert_text = 2131624443;
		public static final int listviewitemroot = 2131624444;
		public static final int mainlayoutimage = 2131624630;
		public static final int subTitle = 2131624704;
		public static final int mainLayoutMain = 2131624629;
		public static final int mediathumb = 2131624637;
		public static final int mediaTypeText = 2131624639;
		public static final int mediaDescrptionText = 2131624638;
		public static final int mediaSubText = 2131624632;
		public static final int more = 2131624453;
		public static final int notification_frame = 2131624654;
		public static final int notification_status = 2131624657;
		public static final int options = 2131624198;
		public static final int randomcolor = 2131624204;
		public static final int lL_NotificationDescription = 2131624661;
		public static final int tV_NotificationStatus = 2131624670;
		public static final int left = 2131623973;
		public static final int leftBorder = 2131624761;
		public static final int leftBorder1 = 2131624764;
		public static final int right = 2131623974;
		public static final int red_line = 2131624299;
		public static final int redeem_title = 2131624178;
		public static final int redirection_button = 2131624628;
		public static final int mediaDivider = 2131624633;
		public static final int sideViewLeft = 2131624211;
		public static final int tabstrip = 2131624181;
		public static final int total_coins = 2131624187;
		public static final int upperLL = 2131624205;
		public static final int text = 2131624698;
		public static final int text2 = 2131624696;
		public static final int txt_coin_value = 2131624188;
		public static final int typeCreditLinearLayout = 2131624203;
		public static final int view_web = 2131624627;
		public static final int viewSwitcher = 2131624190;
		public static final int activity_main = 2131624929;
		public static final int tv_NotificationDescription = 2131624667;
		public static final int tV_NotificationTime = 2131624664;
		public static final int undo = 2131624928;
		public static final int RelativeLayout1 = 2131624407;
		public static final int tv_recipesName = 2131624409;
		public static final int tv_header_desc = 2131624410;
		public static final int tv_time = 2131624412;
		public static final int tv_header = 2131624413;
		public static final int tv_action2 = 2131624414;
		public static final int tv_action1 = 2131624415;
		public static final int tv_buy = 2131624416;
		public static final int rl_mainLayout = 2131624408;
		public static final int ln_nutritionLayout = 2131624464;
		public static final int iv_banner = 2131624466;
		public static final int ln_layout = 2131624463;
		public static final int rl_measurement = 2131624471;
		public static final int iv_menu = 2131624470;
		public static final int iv_share = 2131624469;
		public static final int iv_credits = 2131624468;
		public static final int tv_seemore = 2131624473;
		public static final int iv_line = 2131624472;
		public static final int tv_update = 2131624474;
		public static final int tv_dob = 2131624475;
		public static final int ln_textLayout = 2131624467;
		public static final int iv_tick = 2131624856;
		public static final int tv_action3 = 2131624465;
		public static final int mark_iv_icon = 2131624485;
		public static final int textView = 2131624482;
		public static final int watermark_choco = 2131624489;
		public static final int watermark_mevo = 2131624487;
		public static final int mark_mevo_icon = 2131624488;
		public static final int markchoco_icon = 2131624490;
		public static final int mark_rl_choco = 2131624484;
		public static final int mark_ll_popup = 2131624483;
		public static final int mark_tv_for = 2131624481;
		public static final int mark_tv_grid = 2131624480;
		public static final int mark_tv_choco = 2131624479;
		public static final int mark_rl_chocogrid = 2131624478;
		public static final int mark_ll_menu = 2131624477;
		public static final int mark_rl_splash = 2131624491;
		public static final int mark_tv_stunnign = 2131624486;
		public static final int Registereg = 2131624296;
		public static final int RightServe = 2131624684;
		public static final int RightServeImage = 2131624685;
		public static final int RightServeText = 2131624686;
		public static final int actionTray = 2131624675;
		public static final int app_icon_holder = 2131624195;
		public static final int bottom = 2131623967;
		public static final int downloadButton = 2131624713;
		public static final int dummyimage = 2131624451;
		public static final int eleven = 2131624725;
		public static final int fourteen = 2131624728;
		public static final int layout_deskactionbotom = 2131624293;
		public static final int layout_dialog = 2131624300;
		public static final int linearLayout1 = 2131624659;
		public static final int ll = 2131624930;
		public static final int ll_parent_header = 2131624182;
		public static final int ll_tabs = 2131624189;
		public static final int main_bigdesc = 2131624290;
		public static final int parentLayout = 2131624702;
		public static final int rl_actionbar = 2131624174;
		public static final int seven = 2131624721;
		public static final int six = 2131624720;
		public static final int status_push = 2131624658;
		public static final int subheaderlay = 2131624666;
		public static final int tV_AppName = 2131624663;
		public static final int thirteen = 2131624727;
		public static final int title = 2131624051;
		public static final int topmargin = 2131624671;
		public static final int tv_NotificationDescription_maxlines = 2131624669;
		public static final int twelve = 2131624726;
		public static final int txtViewForAppName = 2131624665;
		public static final int txtViewForNotificationTime = 2131624668;
	}

	public static final class layout
	{
		public static final int desktopheader = 2130903153;
		public static final int desktopactionbottom = 2130903151;
		public static final int desktopbottom = 2130903152;
		public static final int listviewitem = 2130903274;
		public static final int desktop_bigdescription = 2130903150;
		public static final int prompt_megopush = 2130903394;
		public static final int promptwithimage = 2130903400;
		public static final int prompt_med_rich_one = 2130903391;
		public static final int prompt_med_rich_two = 2130903393;
		public static final int prompt_med_rich_three = 2130903392;
		public static final int prompt_med_rich_four = 2130903390;
		public static final int prompt_small_rich_one = 2130903395;
		public static final int prompt_small_rich_two = 2130903398;
		public static final int prompt_small_rich_three = 2130903396;
		public static final int prompt_large_rich_one = 2130903387;
		public static final int prompt_large_rich_two = 2130903389;
		public static final int prompt_large_rich_three_ = 2130903388;
		public static final int prompt_large_rich_four = 2130903386;
		public static final int small_nonaction_one = 2130903448;
		public static final int small_nonaction_two = 2130903450;
		public static final int small_nonaction_three = 2130903449;
		public static final int small_nonaction_four = 2130903447;
		public static final int small_nonaction_five = 2130903446;
		public static final int small_action_one = 2130903442;
		public static final int small_action_two = 2130903445;
		public static final int small_action_three = 2130903444;
		public static final int small_action_six = 2130903443;
		public static final int medium_nonaction_one = 2130903309;
		public static final int medium_nonaction_two = 2130903313;
		public static final int medium_nonaction_three = 2130903312;
		public static final int medium_nonaction_four = 2130903307;
		public static final int medium_nonaction_six = 2130903311;
		public static final int medium_nonaction_seven = 2130903310;
		public static final int medium_action_one = 2130903288;
		public static final int medium_action_two = 2130903305;
		public static final int medium_action_three = 2130903294;
		public static final int medium_action_four = 2130903284;
		public static final int medium_action_five = 2130903283;
		public static final int medium_action_six = 2130903291;
		public static final int medium_action_seven = 2130903289;
		public static final int medium_action_eight = 2130903279;
		public static final int medium_action_nine = 2130903286;
		public static final int medium_action_ten = 2130903293;
		public static final int medium_action_eleven = 2130903281;
		public static final int medium_action_twelve = 2130903295;
		public static final int medium_action_fourteen = 2130903285;
		public static final int large_nonaction_two = 2130903262;
		public static final int large_nonaction_five = 2130903257;
		public static final int large_nonaction_six = 2130903261;
		public static final int large_nonaction_seven = 2130903260;
		public static final int large_action_seven = 2130903254;
		public static final int large_action_three = 2130903256;
		public static final int large_action_six = 2130903255;


		public static final int auth_history_layout = 2130903099;
		public static final int auth_history_header = 2130903083;
		public static final int auth_history_header9ine = 2130903085;
		public static final int auth_history_header_ten = 2130903089;
		public static final int auth_history_header_eleven = 2130903088;
		public static final int auth_history_header_12 = 2130903086;
		public static final int auth_history_header14 = 2130903084;
		public static final int auth_history_headerseven = 2130903095;
		public static final int auth_history_headereight = 2130903091;
		public static final int auth_history_headertwo = 2130903098;
		public static final int auth_history_headerthree = 2130903097;
		public static final int auth_history_headerfour = 2130903093;
		public static final int auth_history_headerfive = 2130903092;
		public static final int auth_history_headerone = 2130903094;
		public static final int auth_history_headersix = 2130903096;
		public static final int auth_history_header_15 = 2130903087;
		public static final int auth_history_header_thirteen = 2130903090;
		public static final int auth_history_row = 2130903106;
		public static final int auth_history_rowone = 2130903122;
		public static final int auth_history_rowtwo = 2130903126;
		public static final int auth_history_rowthree = 2130903125;
		public static final int auth_history_rowfour = 2130903121;
		public static final int auth_history_rowfive = 2130903120;
		public static final int auth_history_row_nine = 2130903115;
		public static final int auth_history_row_ten_earn = 2130903118;
		public static final int auth_history_row_12 = 2130903107;
		public static final int auth_history_roweight = 2130903119;
		public static final int auth_history_rowseven = 2130903123;
		public static final int auth_history_rowsix = 2130903124;
		public static final int auth_history_redeem_rowone = 2130903102;
		public static final int auth_history_redeem_rowtwo = 2130903105;
		public static final int auth_history_redeem_rowthree = 2130903104;
		public static final int auth_history_redeem_rowfour = 2130903101;
		public static final int auth_history_redeem_rowfive = 2130903100;
		public static final int trial_inapp = 2130903464;
		public static final int auth_history_redeem_rowsix = 2130903103;
		public static final int auth_history_row_redeem_10 = 2130903116;
		public static final int auth_history_row_redeem_11 = 2130903117;
		public static final int auth_history_row_earn_10 = 2130903112;
		public static final int auth_history_row_earn_11 = 2130903113;
		public static final int auth_history_row_14 = 2130903108;
		public static final int auth_history_row_15 = 2130903109;
		public static final int auth_history_row_9ne_redeem = 2130903110;
		public static final int auth_history_row__redeem13 = 2130903111;

		public static final int auth_history_row_earn_9ine = 2130903114;

		public static final int test = 2130903459;
		public static final int undo_popup = 2130903465;



		public static final int mego_watermark_menu = 2130903314;
		public static final int mego_watermark_menu3 = 2130903315;
		public static final int mego_watermark_prompt = 2130903316;
		public static final int mego_watermark_prompt2 = 2130903317;
		public static final int mego_watermark_splash = 2130903319;
		public static final int mego_watermark_splash2 = 2130903320;

		public static final int update_activity = 2130903466;
		public static final int prompt_small_rich_threedemo = 2130903397;

		public static final int loginnotificationpage = 2130903275;
		public static final int listviewactivity = 2130903273;

		public static final int promt = 2130903401;

		public static final int notif_tray_large_new = 2130903369;
		public static final int promt_large_st  = 2130903402;
		public static final int promt_medium_st = 2130903403;

		public static final int notification_advanced = 2130903370;
		public static final int notification_advanced_nine = 2130903371;
		public static final int notification_advanced_six = 2130903372;
		public static final int notification_advanced_ten = 2130903373;
		public static final int promt_medium_st_four = 2130903404;
		public static final int mepush_landingpage = 2130903359;
		public static final int mepush_lading_webview = 2130903358;
		public static final int mepush_landingpage_text = 2130903360;
		public static final int desktopprompt = 2130903154;
		public static final int large_action_eight = 2130903252;
		public static final int large_action_one = 2130903253;
		public static final int large_nonaction_four = 2130903258;
		public static final int large_nonaction_one = 2130903259;
		public static final int medium_action_eighteen = 2130903280;
		public static final int medium_action_fifteen = 2130903282;
		public static final int medium_action_nineteen = 2130903287;
		public static final int medium_action_seventeen = 2130903290;
		public static final int medium_action_sixteen = 2130903292;
		public static final int medium_action_twentyeight = 2130903296;
		public static final int medium_action_twentyfive = 2130903297;
		public static final int medium_action_twentyfour = 2130903298;
		public static final int medium_action_twentynine = 2130903299;
		public static final int medium_action_twentyone = 2130903300;
		public static final int medium_action_twentyseven = 2130903301;
		public static final int medium_action_twentysix = 2130903302;
		public static final int medium_action_twentythree = 2130903303;
		public static final int medium_action_twentytwo = 2130903304;
		public static final int medium_nonaction_eight = 2130903306;
		public static final int medium_nonaction_nine = 2130903308;
		public static final int notif_tray_large = 2130903368;
		public static final int promptsmain = 2130903399;

	}

	public static final class drawable
	{
		public static final int app_icon = 2130837639;
		public static final int app_small_icon = 2130837640;
		public static final int megopush_roundedbackground = 2130837878;
		public static final int megopush_roundedbackgroundleft = 2130837881;
		public static final int custom_rect = 2130837711;
		public static final int small_icon = 2130837920;


		public static final int megopush_roundedbackground1 = 2130837879;
		public static final int megopush_roundedbackground2 = 2130837880;
		public static final int auth_custom_rect = 2130837657;
		public static final int auth_circle_shape = 2130837654;
		public static final int auth_transp = 2130837676;
		public static final int auth_rect_rounded = 2130837671;
		public static final int auth_back_rect_white = 2130837641;
		public static final int auth_blue5back_icn = 2130837642;

		public static final int auth_leo1st_back = 2130837668;
		public static final int auth_loyalty_icon = 2130837669;
		public static final int auth_icon_theme10 = 2130837665;
		public static final int auth_rect_rounded_theme10 = 2130837672;
		public static final int auth_rect_rounded_theme10a = 2130837673;
		public static final int auth_history_line_maxim = 2130837662;
		public static final int auth_credit = 2130837656;
		public static final int auth_rect_roundedtheme13 = 2130837674;
		public static final int auth_rect_roundedtheme13a = 2130837675;

		public static final int auth_mevo_toolback = 2130837670;
		public static final int auth_btn_back_illuana = 2130837643;
		public static final int auth_choice_action = 2130837645;
		public static final int auth_choice_cart = 2130837646;
		public static final int auth_cart_icon = 2130837644;
		public static final int auth_choice_coin = 2130837647;
		public static final int auth_coins_bg = 2130837655;
		public static final int auth_choice_download = 2130837648;
		public static final int auth_choice_gift = 2130837649;
		public static final int auth_giftgray_icon = 2130837660;
		public static final int auth_choice_loyalty = 2130837650;
		public static final int auth_choice_share = 2130837651;
		public static final int auth_choice_share2 = 2130837652;
		public static final int auth_choice_shop = 2130837653;
		public static final int auth_earn_icon = 2130837658;
		public static final int auth_event_icon = 2130837659;
		public static final int auth_gray_bg = 2130837661;
		public static final int auth_history_zomato_back = 2130837663;
		public static final int auth_houzz_back_icon = 2130837664;
		public static final int auth_inapp_app_row_round = 2130837666;
		public static final int auth_inapp_vdivider = 2130837667;
		public static final int mark_choco_icon = 2130837775;
		public static final int mark_mevo_icon = 2130837776;

		public static final int tick_red = 2130837929;
		public static final int tick_white = 2130837930;

		public static final int grey_line = 2130837935;
		public static final int line_light_grey = 2130837936;
		public static final int mepush_transparent_background = 2130837937;

		public static final int migpush_mevolife_app_icon = 2130837890;

		public static final int update_back_rect_white = 2130837933;

		public static final int transp = 2130837932;
		public static final int watermark_btn_backg = 2130837934;

	}

	public static final class string
	{
		public static final int auth_inapp_fragment_text = 2131165350;

		public static final int auth_unable_to_connect = 2131165352;

		public static final int auth_credits_maxim = 2131165348;

		public static final int business_txt = 2131165362;

		public static final int business_website_txt = 2131165363;

		public static final int auth_credits = 2131165347;
		public static final int auth_apphistory = 2131165344;
		public static final int auth_apphistory_earned = 2131165345;
		public static final int auth_no_internet = 2131165351;
		public static final int auth_history_not_enabled = 2131165349;

		public static final int app_name = 2131165340;

		public static final int store = 2131165517;

		public static final int absolut_fitness = 2131165324;
		public static final int stunning = 2131165518;

		public static final int about_choco = 2131165323;
		public static final int undo = 2131165535;

		public static final int undoall = 2131165536;
		public static final int grid = 2131165407;
		public static final int audio_action_cancel = 2131165343;

		public static final int not_bigdescription = 2131165490;

		public static final int not_later = 2131165491;

		public static final int choco = 2131165368;

		public static final int free = 2131165395;

		public static final int email = 2131165378;

		public static final int appId = 2131165338;
		public static final int appSecret = 2131165339;
		public static final int webApp_txt = 2131165545;
		public static final int google_api_key = 2131165401;
		public static final int senderID = 2131165514;

		public static final int devId = 2131165377;

		public static final int powered_by = 2131165502;

		public static final int pkg_name1 = 2131165498;
		public static final int notif_tray_large_Activated = 2131165492;

		public static final int common_google_play_services_unknown_issue = 2131165211;

		public static final int btn_ok = 2131165361;

		public static final int auth_apphistory_redeemed = 2131165346;
		public static final int listviewitem_connection_check = 2131165414;
	}
	public static final class dimen
	{
		public static final int auth_Roboto_10sp=2131296267;
		public static final int auth_Roboto_13sp=2131296270;
		public static final int auth_Roboto_11sp=2131296268;
		public static final int text_push_head=2131297082;

		public static final int auth_Roboto_16sp=2131296273;
		public static final int text_push_head1=2131297083;
		public static final int prompt_left_padding=2131297076;
		public static final int prompt_left_padding_top=2131297077;

		public static final int auth_Roboto_18sp=2131296274;
		public static final int mepush_notification_banner=2131296560;
		public static final int mepush_notification_btn_height=2131296561;
		public static final int mepush_notification_btn_textsize=2131296562;
		public static final int auth_dimen_1dp=2131297206;
		public static final int auth_dimen_10dp=2131297192;

		public static final int auth_Roboto_24sp=2131296277;
		public static final int auth_Roboto_14sp=2131296271;
		public static final int auth_google_height=2131296284;

		public static final int auth_Roboto_26sp=2131296278;
		public static final int auth_dimen_2dp=2131297212;
		public static final int auth_dimen_5dp=2131297216;
		public static final int auth_twodigit_padding=2131296294;
		public static final int auth_history_list_right_image_text_hw=2131297228;

		public static final int auth_dimen_25dp=2131297210;

		public static final int auth_Roboto_22sp=2131296276;
		public static final int auth_Roboto_15sp=2131296272;

		public static final int auth_camp_icon_leftpadding=2131297191;
		public static final int notification_activity_title=2131297299;
		public static final int notification_tray_title=2131297306;
		public static final int notification_tray_body=2131297303;
		public static final int notification_tray_img_height=2131297304;
		public static final int notification_tray_img_width=2131297305;

		public static final int textsize_normalplus2=2131296641;
		public static final int textsize_normal=2131296639;
		public static final int textsize_normal1=2131296640;
		public static final int textsize_heading=2131296638;
		public static final int top_padding=2131296646;
		public static final int bottom_padding=2131296297;
		public static final int top_margin=2131296645;
		public static final int bottom_margin=2131296296;
		public static final int large_margin_bottom=2131296383;
		public static final int large_margin_top=2131296384;

		public static final int auth_dimen_4dp=2131297214;

		public static final int auth_google_height_bottom=2131296285;

		public static final int auth_google_height_upper=2131296286;

		public static final int auth_google_infoll_padding_bottom=2131296290;
		public static final int auth_dimen_18sp=2131297204;
		public static final int auth_dimen_18dp=2131297202;

		public static final int auth_dimen_15sp=2131297198;
		public static final int auth_houzz_back_padding=2131296292;
		public static final int auth_zomato_back_padding=2131296295;
		public static final int auth_send_gift_info_textsize=2131296293;
		public static final int auth_dimen_16sp=2131297200;
		public static final int auth_dimen_12sp=2131297194;

		public static final int auth_dimen_padding11=2131297218;
		public static final int auth_dimen_padding16=2131297220;
		public static final int auth_dimen_padding9=2131297225;
		public static final int auth_dimen_padding6=2131297224;
		public static final int auth_dimen_padding3=2131297223;
		public static final int auth_dimen_padding15=2131297219;
		public static final int auth_Roboto_12sp=2131296269;

		public static final int auth_Roboto_34sp=2131296281;
		public static final int auth_Roboto_27sp=2131296279;
		public static final int auth_Roboto_30sp=2131296280;

		public static final int auth_inapp_dialog_header=2131297232;
		public static final int auth_inapp_dialog_btntruila=2131297231;
		public static final int auth_inapp_dialog_btn=2131297229;

		public static final int mark_dimen_18dp=2131297271;

		public static final int auth_dimeng_6dp=2131297226;

		public static final int auth_google_icon_rl_margin_left_right =2131296288;

		public static final int auth_google_icon_rl_margin_top =2131296289;

		public static final int auth_google_icon_rl_margin_bottom =2131296287;
		public static final int auth_google_infoll_padding_left =2131296291;

		public static final int auth_Roboto_20sp=2131296275;
		public static final int auth_Roboto_80sp=2131296282;
		public static final int auth_campaign_list_right_image_text_hw=2131296283;
		public static final int auth_dimen_15dp=2131297196;
		public static final int auth_dimen_20dp=2131297208;
		public static final int auth_inapp_dialog_btntheme13=2131297230;
		public static final int auth_inapp_text_header=2131297233;
		public static final int my_btn=2131296563;

	}

}
