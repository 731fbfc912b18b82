package com.brimemex.utils;

/**
 * Values shared by several screens.
 */
public class GlobalValue {
    // Device that ad requests name with addTestDevice, so it gets test ads.
    public static final String ID_TESTDEVICE = "TEST_DEVICE_ID";
}
