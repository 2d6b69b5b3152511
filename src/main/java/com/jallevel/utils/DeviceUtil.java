/*
 * Reports device facts: free external storage, a stable device UUID and the phone model.
 */
package com.jallevel.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;

import com.jallevel.common.base.MyApp;

import java.nio.charset.Charset;
import java.util.UUID;

public class DeviceUtil {
    private static final String SP_DEVICE_UUID = "sp_device_uuid";

    /**
     * Free space of the external storage, in MB.
     */
    public static long getAvailableBlocks() {
        try {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            // The multiply is done in long before dividing. Example: 1,000,000 blocks of 4096
            // bytes make 4,096,000,000 bytes, which is 3906 MB.
            return stat.getAvailableBlocksLong() * stat.getBlockSizeLong() / (1024 * 1024);
        } catch (Exception e) {
            // Any failure, such as missing storage, is reported as 0 MB.
            return 0;
        }
    }

    /**
     * Stable per device: from ANDROID_ID, else a random id kept in preferences.
     */
    public static UUID getDeviceUuid() {
        Context context = MyApp.getAppContext();
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!KyValidator.isEmpty(androidId)) {
            // A name-based UUID, so the same ANDROID_ID always gives the same UUID.
            return UUID.nameUUIDFromBytes(androidId.getBytes(Charset.forName("UTF-8")));
        }
        String saved = SharedPreUtil.getValue(context, SP_DEVICE_UUID, "");
        if (KyValidator.isEmpty(saved)) {
            saved = UUID.randomUUID().toString();
            // Stored so that later calls return the same random id.
            SharedPreUtil.putValue(context, SP_DEVICE_UUID, saved);
        }
        return UUID.fromString(saved);
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }
}
