package com.alritec.module_network;

import java.util.UUID;

/**
 * This install's ids, sent with every request. They are made on first use and made anew by reset.
 */
public class DeviceIdentity {
    private static final DeviceIdentity INSTANCE = new DeviceIdentity();
    private String deviceId;

    public static DeviceIdentity getInstance() {
        return INSTANCE;
    }

    public synchronized String getDeviceId() {
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
        }
        return deviceId;
    }

    public String getBdDid() {
        return getDeviceId();
    }

    public String getOaid() {
        return "";
    }

    public synchronized void reset() {
        deviceId = null;
    }
}
