package com.brimemex.utils;

/**
 * Values shared across the app: the interstitial switch, the ad test device and the names of the
 * heavenly stems (CAN, indexed by a year's last digit) and earthly branches (CHI, indexed as
 * GlobalFuntion.getChi does, 0 = Tý).
 */
public class GlobalValue {

    public static boolean isLoadAdsInterstitial = true;

    public static String ID_TESTDEVICE = "6D1F42C9A0B83E57F2C4D91A8E0B7C35";

    public static String[] CAN = {"Canh", "Tân", "Nhâm", "Quý", "Giáp", "Ất", "Bính", "Đinh", "Mậu", "Kỷ"};

    public static String[] CHI = {"Tý", "Sửu", "Dần", "Mão", "Thìn", "Tỵ", "Ngọ", "Mùi", "Thân", "Dậu", "Tuất", "Hợi"};
}
