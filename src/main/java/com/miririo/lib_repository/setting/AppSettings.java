package com.miririo.lib_repository.setting;

import com.miririo.lib_repository.bean.AdBean;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Setters take non-null values, and the String and list getters are declared non-null, so an unset
 * value is stored as empty rather than null. setThemeMode has no getter.
 */
public interface AppSettings {
    void setAdList(@NotNull ArrayList<AdBean> value);

    void setAndroidId(@NotNull String value);

    void setDeviceId(@NotNull String value);

    boolean isPrivacyAgreed();

    void setPrivacyAgreed(boolean value);

    void setOaid(@NotNull String value);

    void setAccessToken(@NotNull String value);

    void setVersionCode(int value);

    @NotNull
    String getAndroidId();

    @NotNull
    String getDeviceId();

    @NotNull
    String getOaid();

    void setUserName(@NotNull String value);

    @NotNull
    String getUserName();

    boolean isLoggedIn();

    @NotNull
    String getAccessToken();

    int getVersionCode();

    void setLanguage(@NotNull String value);

    boolean isNotificationEnabled();

    @NotNull
    ArrayList<AdBean> getAdList();

    boolean isThemeDark();

    void setThemeDark(boolean value);

    long getSplashTime();

    boolean isFirstLaunch();

    void setSplashTime(long value);

    void setFirstLaunch(boolean value);

    void setNotificationEnabled(boolean value);

    @NotNull
    String getLanguage();

    void setThemeMode(int value);

    void setLoggedIn(boolean value);

    void setRechargeSwitch(int value);

    /** Ad SDK settings read when a splash ad loads. */
    boolean getAdDebug();

    int getAdStrategy();

    int getAdEcpmLower();

    /** Ad SDK settings read when a reward video shows. */
    @NotNull
    String getUserId();

    @NotNull
    String getRewardName();

    int getRewardAmount();
}
