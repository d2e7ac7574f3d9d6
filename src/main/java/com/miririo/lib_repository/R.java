package com.miririo.lib_repository;

public final class R {
    private R() {
    }

    public static final class string {
        public static int error_handler_server = 2131886141;
        public static int module_setting_theme_deep_dark = 2131886267;
        public static int module_setting_theme_default = 2131886268;
        public static int network_error = 2131886304;
        public static int network_http_error = 2131886305;
        public static int network_parse_error = 2131886306;
        public static int network_sql_error = 2131886307;
        public static int network_ssl_error = 2131886308;
        public static int network_time_out = 2131886309;
        public static int network_unknown_error = 2131886310;
        public static int setting_theme_dark = 2131886330;
        public static int setting_theme_light = 2131886331;
        public static int setting_theme_system = 2131886332;
        public static int settings_follow_system = 2131886333;
        public static int settings_language_english = 2131886334;
        public static int settings_language_simplified_chinese = 2131886335;

        private string() {
        }
    }
}
