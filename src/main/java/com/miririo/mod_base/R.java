package com.miririo.mod_base;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int civ_corner = 2130968778;
        public static int civ_cornerBottomLeft = 2130968779;
        public static int civ_cornerBottomRight = 2130968780;
        public static int civ_cornerTopLeft = 2130968781;
        public static int civ_cornerTopRight = 2130968782;
        public static int civ_strokeColor = 2130968783;
        public static int civ_strokeDashGap = 2130968784;
        public static int civ_strokeDashWidth = 2130968785;
        public static int civ_strokeWidth = 2130968786;
        public static int colorBg = 2130968811;
        public static int colorBg2 = 2130968812;
        public static int colorBg3 = 2130968813;
        public static int colorBg4 = 2130968814;
        public static int colorCardBg = 2130968816;
        public static int colorDivider = 2130968820;
        public static int colorEditBg = 2130968821;
        public static int colorFloatingBtnBg = 2130968823;
        public static int colorGroupTitle = 2130968824;
        public static int colorIcon = 2130968825;
        public static int colorIconDeep = 2130968826;
        public static int colorMainShadow = 2130968827;
        public static int colorPrimaryHint = 2130968836;
        public static int colorPrimaryLightBg = 2130968837;
        public static int colorPrimaryText = 2130968839;
        public static int colorSecondaryText = 2130968842;
        public static int colorTagBorder = 2130968846;
        public static int colorThemeBlue = 2130968847;
        public static int colorThemeBrown = 2130968848;
        public static int colorThemeCyan = 2130968849;
        public static int colorThemeDarkBlue = 2130968850;
        public static int colorThemeDefault = 2130968851;
        public static int colorThemeGray = 2130968852;
        public static int colorThemeGreen = 2130968853;
        public static int colorThemeOrange = 2130968854;
        public static int colorThemePink = 2130968855;
        public static int colorThemePurple = 2130968856;
        public static int colorThemeRed = 2130968857;
        public static int colorThemeYellow = 2130968858;
        public static int colorWindowBg = 2130968859;
        public static int ctv_angle = 2130968905;
        public static int ctv_bgColor = 2130968906;
        public static int ctv_bold = 2130968907;
        public static int ctv_corner = 2130968908;
        public static int ctv_cornerBottomLeft = 2130968909;
        public static int ctv_cornerBottomRight = 2130968910;
        public static int ctv_cornerTopLeft = 2130968911;
        public static int ctv_cornerTopRight = 2130968912;
        public static int ctv_endColor = 2130968913;
        public static int ctv_isGradient = 2130968914;
        public static int ctv_startColor = 2130968915;
        public static int ctv_strokeColor = 2130968916;
        public static int ctv_strokeDashGap = 2130968917;
        public static int ctv_strokeDashWidth = 2130968918;
        public static int ctv_strokeWidth = 2130968919;
        public static int iconAdd = 2130969103;
        public static int iconAdd48 = 2130969104;
        public static int iconBack = 2130969105;
        public static int iconClose = 2130969106;
        public static int iconDown = 2130969107;
        public static int iconEdit = 2130969108;
        public static int iconEmpty = 2130969109;
        public static int iconItemMore = 2130969112;
        public static int iconMedical = 2130969113;
        public static int iconMedicalGroup = 2130969114;
        public static int iconSave = 2130969116;
        public static int iconSelected = 2130969117;
        public static int iconTag = 2130969121;
        public static int iconUp = 2130969124;
        public static int limit_maxHeight = 2130969363;
        public static int nv_icon = 2130969511;
        public static int nv_text = 2130969512;
        public static int selectDrawable = 2130969635;
        public static int textColorSecondary = 2130969861;
        public static int textInputSignInStyle = 2130969865;

        private attr() {
        }
    }

    public static final class color {
        public static int colorAccent = 2131099716;
        public static int color_common_dialog_cancel_text = 2131099722;
        public static int color_common_dialog_confirm_text = 2131099723;
        public static int color_dialog_cancel_bg = 2131099724;
        public static int color_text_content = 2131099726;
        public static int color_text_title = 2131099727;
        public static int theme_color = 2131099961;
        public static int transparent = 2131099964;

        private color() {
        }
    }

    public static final class dimen {
        public static int common_margin_left_right = 2131165271;
        public static int dimen_24dp = 2131165327;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int ic_dialog_notice = 2131230926;
        public static int ic_nav_back = 2131230953;
        public static int refresh_default = 2131231334;
        public static int shape_agree_circle = 2131231340;
        public static int shape_common_dialog_bg = 2131231344;
        public static int splash_bg = 2131231357;
        public static int stroke_circle = 2131231358;

        private drawable() {
        }
    }

    public static final class id {
        public static int bold = 2131361901;
        public static int fl_back = 2131362091;
        public static int fl_common_title = 2131362092;
        public static int iv_back = 2131362160;
        public static int iv_hand = 2131362162;
        public static int iv_head = 2131362163;
        public static int iv_loading = 2131362164;
        public static int ll_common_choose = 2131362855;
        public static int medium = 2131362907;
        public static int normal = 2131362957;
        public static int tv_content = 2131363300;
        public static int tv_know = 2131363305;
        public static int tv_negative = 2131363306;
        public static int tv_positive = 2131363309;
        public static int tv_tips = 2131363312;
        public static int tv_title = 2131363313;
        public static int view_progress = 2131363335;
        public static int web_view = 2131363348;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_h5 = 2131558429;
        public static int dialog_common = 2131558463;
        public static int dialog_loading = 2131558468;
        public static int refresh_header = 2131558777;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_load_error = 2131689475;
        public static int ic_load_error_horizontal = 2131689476;
        public static int ic_load_placeholder = 2131689477;
        public static int ic_load_placeholder_horizontal = 2131689478;
        public static int network_error = 2131689481;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131886109;
        public static int cancel = 2131886124;
        public static int confirm = 2131886131;
        public static int error_unknow = 2131886143;
        public static int tips = 2131886358;

        private string() {
        }
    }

    public static final class style {
        public static int DialogStyle = 2131951856;
        public static int LightAppTheme = 2131951900;
        public static int Transparent = 2131952247;
        public static int splash_activity_theme = 2131952466;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] CommonImageView = {R.attr.civ_corner, R.attr.civ_cornerBottomLeft, R.attr.civ_cornerBottomRight, R.attr.civ_cornerTopLeft, R.attr.civ_cornerTopRight, R.attr.civ_strokeColor, R.attr.civ_strokeDashGap, R.attr.civ_strokeDashWidth, R.attr.civ_strokeWidth};
        public static int CommonImageView_civ_corner = 0;
        public static int CommonImageView_civ_cornerBottomLeft = 1;
        public static int CommonImageView_civ_cornerBottomRight = 2;
        public static int CommonImageView_civ_cornerTopLeft = 3;
        public static int CommonImageView_civ_cornerTopRight = 4;
        public static int CommonImageView_civ_strokeColor = 5;
        public static int CommonImageView_civ_strokeDashGap = 6;
        public static int CommonImageView_civ_strokeDashWidth = 7;
        public static int CommonImageView_civ_strokeWidth = 8;
        public static int[] CommonTextView = {R.attr.ctv_angle, R.attr.ctv_bgColor, R.attr.ctv_bold, R.attr.ctv_corner, R.attr.ctv_cornerBottomLeft, R.attr.ctv_cornerBottomRight, R.attr.ctv_cornerTopLeft, R.attr.ctv_cornerTopRight, R.attr.ctv_endColor, R.attr.ctv_isGradient, R.attr.ctv_startColor, R.attr.ctv_strokeColor, R.attr.ctv_strokeDashGap, R.attr.ctv_strokeDashWidth, R.attr.ctv_strokeWidth};
        public static int CommonTextView_ctv_angle = 0;
        public static int CommonTextView_ctv_bgColor = 1;
        public static int CommonTextView_ctv_bold = 2;
        public static int CommonTextView_ctv_corner = 3;
        public static int CommonTextView_ctv_cornerBottomLeft = 4;
        public static int CommonTextView_ctv_cornerBottomRight = 5;
        public static int CommonTextView_ctv_cornerTopLeft = 6;
        public static int CommonTextView_ctv_cornerTopRight = 7;
        public static int CommonTextView_ctv_endColor = 8;
        public static int CommonTextView_ctv_isGradient = 9;
        public static int CommonTextView_ctv_startColor = 10;
        public static int CommonTextView_ctv_strokeColor = 11;
        public static int CommonTextView_ctv_strokeDashGap = 12;
        public static int CommonTextView_ctv_strokeDashWidth = 13;
        public static int CommonTextView_ctv_strokeWidth = 14;
        public static int[] MDNavigationView = {R.attr.nv_icon, R.attr.nv_text};
        public static int MDNavigationView_nv_icon = 0;
        public static int MDNavigationView_nv_text = 1;
        public static int[] MaxHeightRecyclerView = {R.attr.limit_maxHeight};
        public static int MaxHeightRecyclerView_limit_maxHeight = 0;

        private styleable() {
        }
    }

    public static final class xml {
        public static int base_file_paths = 2132082689;

        private xml() {
        }
    }
}
