package com.miririo.lib_service;

public final class R {
    private R() {
    }

    public static final class string {
        public static int service_error_common = 2131886329;

        private string() {
        }
    }
}
