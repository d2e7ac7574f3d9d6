package com.miririo.mod_main;

public final class R {

    private R() {
    }

    public static final class anim {
        public static int dialog_slide_in_bottom = 2130772010;
        public static int dialog_slide_out_bottom = 2130772011;

        private anim() {
        }
    }

    public static final class attr {
        public static int dragEdge = 2130968964;
        public static int enableInput = 2130968990;
        public static int flingVelocity = 2130969039;
        public static int hintStr = 2130969095;
        public static int in_circle_color = 2130969133;
        public static int itemType = 2130969171;
        public static int minDistRequestDisallowParent = 2130969461;
        public static int mine_iconRes = 2130969467;
        public static int mine_titleStr = 2130969468;
        public static int mode = 2130969475;
        public static int scv_leftText = 2130969623;
        public static int scv_max = 2130969624;
        public static int scv_progress = 2130969625;
        public static int scv_rightText = 2130969626;
        public static int titleStr = 2130969906;

        private attr() {
        }
    }

    public static final class color {
        public static int color_666666 = 2131099721;
        public static int color_primary = 2131099725;
        public static int default_bg = 2131099728;
        public static int gray_999999 = 2131099784;
        public static int nav_item_color = 2131099915;
        public static int text_color = 2131099957;
        public static int text_color_hint = 2131099958;
        public static int text_color_primary = 2131099959;
        public static int text_color_red = 2131099960;

        private color() {
        }
    }

    public static final class drawable {
        public static int checkbox_selector = 2131230819;
        public static int ic_ac_top = 2131230907;
        public static int ic_add_img = 2131230908;
        public static int ic_agree_device = 2131230909;
        public static int ic_agree_storage = 2131230910;
        public static int ic_audio_play = 2131230912;
        public static int ic_audio_stop = 2131230913;
        public static int ic_check = 2131230920;
        public static int ic_check_default = 2131230921;
        public static int ic_check_default1 = 2131230922;
        public static int ic_customer_avatar = 2131230924;
        public static int ic_dialog_close = 2131230925;
        public static int ic_dialog_scan_empty = 2131230927;
        public static int ic_down_arrow = 2131230928;
        public static int ic_empty_message = 2131230929;
        public static int ic_export_success = 2131230930;
        public static int ic_feedback_tag = 2131230931;
        public static int ic_home_selected = 2131230932;
        public static int ic_home_unselected = 2131230933;
        public static int ic_icon_media = 2131230934;
        public static int ic_image_delete = 2131230935;
        public static int ic_login_logo = 2131230940;
        public static int ic_login_top = 2131230941;
        public static int ic_main_scan_fl = 2131230942;
        public static int ic_main_top = 2131230943;
        public static int ic_main_top_arrow = 2131230944;
        public static int ic_media_doc = 2131230945;
        public static int ic_media_palceholder = 2131230946;
        public static int ic_message_icon = 2131230947;
        public static int ic_message_send = 2131230948;
        public static int ic_online_customer = 2131230954;
        public static int ic_recommend_new = 2131230955;
        public static int ic_recommend_special = 2131230956;
        public static int ic_scan_audio = 2131230957;
        public static int ic_scan_audio_record = 2131230958;
        public static int ic_scan_ding_image = 2131230959;
        public static int ic_scan_ding_video = 2131230960;
        public static int ic_scan_doc = 2131230961;
        public static int ic_scan_empty = 2131230962;
        public static int ic_scan_hot = 2131230963;
        public static int ic_scan_image = 2131230964;
        public static int ic_scan_mobile_image = 2131230965;
        public static int ic_scan_qq_audio = 2131230966;
        public static int ic_scan_qq_doc = 2131230967;
        public static int ic_scan_qq_image = 2131230968;
        public static int ic_scan_qq_video = 2131230969;
        public static int ic_scan_video = 2131230970;
        public static int ic_scan_wx_audio = 2131230971;
        public static int ic_scan_wx_doc = 2131230972;
        public static int ic_scan_wx_image = 2131230973;
        public static int ic_scan_wx_video = 2131230974;
        public static int ic_up_arrow = 2131230975;
        public static int ic_user_avatar_default = 2131230976;
        public static int ic_user_feedback = 2131230977;
        public static int ic_user_message = 2131230978;
        public static int ic_user_more = 2131230979;
        public static int ic_user_recommend = 2131230980;
        public static int ic_user_selected = 2131230981;
        public static int ic_user_setting = 2131230982;
        public static int ic_user_unselected = 2131230983;
        public static int ic_user_vip_bg = 2131230984;
        public static int ic_user_vip_tag1 = 2131230985;
        public static int ic_user_vip_tag2 = 2131230986;
        public static int ic_vip_all_free = 2131230987;
        public static int ic_vip_logo = 2131230988;
        public static int ic_vip_no_add = 2131230989;
        public static int ic_watermark = 2131230990;
        public static int icon_wx = 2131230991;
        public static int icon_wxz = 2131230992;
        public static int icon_zfb = 2131230993;
        public static int seek_bar_progress = 2131231335;
        public static int seek_bar_thumb = 2131231336;
        public static int select_main_home = 2131231337;
        public static int select_user_home = 2131231338;
        public static int shape_chat_customer = 2131231341;
        public static int shape_chat_user = 2131231342;
        public static int shape_common_circle = 2131231343;
        public static int shape_dialog_pay_bg = 2131231345;
        public static int shape_feedback_et_bg = 2131231346;
        public static int shape_goods_default = 2131231347;
        public static int shape_goods_select = 2131231348;
        public static int shape_login_et_bg = 2131231349;
        public static int shape_media_item_bg = 2131231350;
        public static int shape_shadow = 2131231351;
        public static int shape_ver_devider = 2131231352;
        public static int shape_vip_top = 2131231353;
        public static int shape_white_bottom_10 = 2131231354;
        public static int shape_white_top_20 = 2131231355;
        public static int shape_white_trans = 2131231356;

        private drawable() {
        }
    }

    public static final class id {
        public static int bottom_navigation = 2131361903;
        public static int clClearCache = 2131361933;
        public static int clCustomer = 2131361934;
        public static int clMain = 2131361935;
        public static int clPermission = 2131361936;
        public static int clScanTopImage = 2131361937;
        public static int clScanType = 2131361938;
        public static int clTitle = 2131361939;
        public static int clUser = 2131361940;
        public static int clVip = 2131361941;
        public static int cvAvatar = 2131361966;
        public static int cvCustomerAvatar = 2131361967;
        public static int day = 2131361971;
        public static int etAccount = 2131362017;
        public static int etContact = 2131362018;
        public static int etContent = 2131362019;
        public static int etEmail = 2131362020;
        public static int etMessage = 2131362021;
        public static int etSmsCode = 2131362022;
        public static int fcvScanInfo = 2131362076;
        public static int flAudioScan = 2131362086;
        public static int flContainer = 2131362087;
        public static int flDocumentScan = 2131362088;
        public static int flImageScan = 2131362089;
        public static int flVideoScan = 2131362090;
        public static int fl_container = 2131362093;
        public static int guideline = 2131362109;
        public static int hour = 2131362119;
        public static int ivAdd = 2131362136;
        public static int ivAgreement = 2131362137;
        public static int ivArrow = 2131362138;
        public static int ivAvatar = 2131362139;
        public static int ivCheck = 2131362140;
        public static int ivClose = 2131362141;
        public static int ivCustomerAvatar = 2131362142;
        public static int ivDelete = 2131362143;
        public static int ivDevice = 2131362144;
        public static int ivEmpty = 2131362145;
        public static int ivImage = 2131362146;
        public static int ivLogo = 2131362147;
        public static int ivNavBack = 2131362148;
        public static int ivPlay = 2131362149;
        public static int ivRecommendTag = 2131362150;
        public static int ivStorage = 2131362151;
        public static int ivTag = 2131362152;
        public static int ivTop = 2131362153;
        public static int ivVipBg = 2131362154;
        public static int ivVipLogo = 2131362155;
        public static int ivVipTag1 = 2131362156;
        public static int ivVipTag2 = 2131362157;
        public static int ivWaterMarker = 2131362158;
        public static int ll1 = 2131362845;
        public static int llAgreement = 2131362846;
        public static int llBottom = 2131362847;
        public static int llBottomOption = 2131362848;
        public static int llContent = 2131362849;
        public static int llCustom = 2131362850;
        public static int llOption = 2131362851;
        public static int llParent = 2131362852;
        public static int llSmsCode = 2131362853;
        public static int llTopOption = 2131362854;
        public static int min = 2131362911;
        public static int month = 2131362914;
        public static int nav_home = 2131362947;
        public static int nav_user = 2131362949;
        public static int normal = 2131362957;
        public static int photoView = 2131362987;
        public static int progressBar = 2131362994;
        public static int recycler = 2131363005;
        public static int refresh = 2131363007;
        public static int same_level = 2131363028;
        public static int second = 2131363051;
        public static int seekbar = 2131363052;
        public static int svContent = 2131363116;
        public static int svNoticeContent = 2131363117;
        public static int swipeRevealLayout = 2131363118;
        public static int timepicker = 2131363157;
        public static int title = 2131363158;
        public static int title_bar = 2131363160;
        public static int tvAgree = 2131363202;
        public static int tvAllSelect = 2131363203;
        public static int tvAvatar = 2131363204;
        public static int tvBuy = 2131363205;
        public static int tvCacheInfo = 2131363206;
        public static int tvCacheText1 = 2131363207;
        public static int tvCacheText2 = 2131363208;
        public static int tvCancel = 2131363209;
        public static int tvCommit = 2131363210;
        public static int tvConfirm = 2131363211;
        public static int tvConfirm2 = 2131363212;
        public static int tvConfirmPay = 2131363213;
        public static int tvContent = 2131363214;
        public static int tvContent2 = 2131363215;
        public static int tvCount = 2131363216;
        public static int tvCreateTime = 2131363217;
        public static int tvCustomer = 2131363218;
        public static int tvCustomerMessage = 2131363219;
        public static int tvDate = 2131363220;
        public static int tvDelete = 2131363221;
        public static int tvDevice = 2131363222;
        public static int tvDeviceInfo = 2131363223;
        public static int tvEndTime = 2131363224;
        public static int tvExport = 2131363225;
        public static int tvFeedback = 2131363226;
        public static int tvFileName = 2131363227;
        public static int tvFilePath = 2131363228;
        public static int tvFileSize = 2131363229;
        public static int tvFileTime = 2131363230;
        public static int tvFileType = 2131363231;
        public static int tvFilterFrom = 2131363232;
        public static int tvFilterMore = 2131363233;
        public static int tvFilterSize = 2131363234;
        public static int tvFilterTime = 2131363235;
        public static int tvInfo = 2131363236;
        public static int tvInfoExport = 2131363237;
        public static int tvKfOnline = 2131363238;
        public static int tvLeftText = 2131363239;
        public static int tvLogOff = 2131363240;
        public static int tvLogin = 2131363241;
        public static int tvLogout = 2131363242;
        public static int tvMessage = 2131363243;
        public static int tvMessageContent = 2131363244;
        public static int tvMobile = 2131363245;
        public static int tvMobileText = 2131363246;
        public static int tvName = 2131363247;
        public static int tvNickName = 2131363248;
        public static int tvNickNameText = 2131363249;
        public static int tvNoExport = 2131363250;
        public static int tvNoticeContent = 2131363251;
        public static int tvNoticeText = 2131363252;
        public static int tvNoticeText2 = 2131363253;
        public static int tvNoticeTitle = 2131363254;
        public static int tvNoticeTitle2 = 2131363255;
        public static int tvOpenVip = 2131363256;
        public static int tvPayWx = 2131363257;
        public static int tvPayZfb = 2131363258;
        public static int tvPercent = 2131363259;
        public static int tvPrice = 2131363260;
        public static int tvPriceOrigin = 2131363261;
        public static int tvPrivate = 2131363262;
        public static int tvProgress = 2131363263;
        public static int tvReScan = 2131363264;
        public static int tvReset = 2131363265;
        public static int tvRightText = 2131363266;
        public static int tvSeeAd = 2131363267;
        public static int tvSeeCurrent = 2131363268;
        public static int tvSend = 2131363269;
        public static int tvSendSmsCode = 2131363270;
        public static int tvSetting = 2131363271;
        public static int tvSort = 2131363272;
        public static int tvStartTime = 2131363273;
        public static int tvStatus = 2131363274;
        public static int tvStopScan = 2131363275;
        public static int tvStorage = 2131363276;
        public static int tvStorageInfo = 2131363277;
        public static int tvTag = 2131363278;
        public static int tvText1 = 2131363279;
        public static int tvText2 = 2131363280;
        public static int tvText3 = 2131363281;
        public static int tvText4 = 2131363282;
        public static int tvTextCount = 2131363283;
        public static int tvTips1 = 2131363284;
        public static int tvTitle = 2131363285;
        public static int tvUnAgree = 2131363286;
        public static int tvUser = 2131363287;
        public static int tvUserMessage = 2131363288;
        public static int tvUserVipInfo = 2131363289;
        public static int tvVersion = 2131363290;
        public static int tvVipPrice = 2131363291;
        public static int tvVipText = 2131363292;
        public static int tvVipType = 2131363293;
        public static int tv_progress = 2131363310;
        public static int videoView = 2131363327;
        public static int viewPager2 = 2131363333;
        public static int year = 2131363358;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_feedback = 2131558428;
        public static int activity_image_detail = 2131558430;
        public static int activity_image_scan = 2131558431;
        public static int activity_login = 2131558432;
        public static int activity_main = 2131558433;
        public static int activity_message = 2131558434;
        public static int activity_message_detail = 2131558435;
        public static int activity_online_customer = 2131558436;
        public static int activity_setting = 2131558437;
        public static int activity_splash = 2131558438;
        public static int activity_user_info_export = 2131558439;
        public static int activity_video_detail = 2131558440;
        public static int activity_vip_center = 2131558441;
        public static int custom_seekbar_controller = 2131558444;
        public static int dialog_agree = 2131558460;
        public static int dialog_app_update_progress = 2131558461;
        public static int dialog_audio_play = 2131558462;
        public static int dialog_empty_scan_result = 2131558464;
        public static int dialog_export_result = 2131558465;
        public static int dialog_image_export = 2131558466;
        public static int dialog_input_email = 2131558467;
        public static int dialog_pay_type = 2131558469;
        public static int dialog_scan_result = 2131558470;
        public static int dialog_time_picker = 2131558471;
        public static int fragment_home = 2131558484;
        public static int fragment_user = 2131558485;
        public static int header_scan_media = 2131558486;
        public static int item_audio_file = 2131558491;
        public static int item_chat = 2131558492;
        public static int item_doc_file = 2131558493;
        public static int item_home_type = 2131558494;
        public static int item_image = 2131558495;
        public static int item_media_file = 2131558496;
        public static int item_message = 2131558497;
        public static int item_pop_filter = 2131558498;
        public static int item_video_file = 2131558499;
        public static int item_vip_goods = 2131558500;
        public static int layout_empty = 2131558684;
        public static int layout_filter_pop = 2131558685;
        public static int layout_filter_tabs = 2131558686;
        public static int layout_pick_time = 2131558687;
        public static int layout_scan_empty = 2131558688;
        public static int layout_title_bar = 2131558689;

        private layout() {
        }
    }

    public static final class menu {
        public static int menu_bottom_nav = 2131623936;

        private menu() {
        }
    }

    public static final class string {
        public static int agree_info = 2131886107;
        public static int disagree_notice_text = 2131886140;
        public static int login_info = 2131886251;
        public static int vip_notice_text = 2131886536;
        public static int vip_notice_text2 = 2131886537;

        private string() {
        }
    }

    public static final class style {
        public static int FullScreenDialog = 2131951899;
        public static int SlideDialogAnimation = 2131952013;

        private style() {
        }
    }

    public static final class styleable {
        public static int CircleTextProgressbar_in_circle_color = 0;
        public static int MedicalItemView_enableInput = 0;
        public static int MedicalItemView_hintStr = 1;
        public static int MedicalItemView_itemType = 2;
        public static int MedicalItemView_titleStr = 3;
        public static int MineItemView_mine_iconRes = 0;
        public static int MineItemView_mine_titleStr = 1;
        public static int SeekbarControllerView_scv_leftText = 0;
        public static int SeekbarControllerView_scv_max = 1;
        public static int SeekbarControllerView_scv_progress = 2;
        public static int SeekbarControllerView_scv_rightText = 3;
        public static int SwipeRevealLayout_dragEdge = 0;
        public static int SwipeRevealLayout_flingVelocity = 1;
        public static int SwipeRevealLayout_minDistRequestDisallowParent = 2;
        public static int SwipeRevealLayout_mode = 3;
        public static int[] CircleTextProgressbar = {R.attr.in_circle_color};
        public static int[] MedicalItemView = {R.attr.enableInput, R.attr.hintStr, R.attr.itemType, R.attr.titleStr};
        public static int[] MineItemView = {R.attr.mine_iconRes, R.attr.mine_titleStr};
        public static int[] SeekbarControllerView = {R.attr.scv_leftText, R.attr.scv_max, R.attr.scv_progress, R.attr.scv_rightText};
        public static int[] SwipeRevealLayout = {R.attr.dragEdge, R.attr.flingVelocity, R.attr.minDistRequestDisallowParent, R.attr.mode};

        private styleable() {
        }
    }
}
