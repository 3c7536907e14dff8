/*
 * Reads the running app's own PackageInfo from the PackageManager. From it, the class exposes the
 * version code, the raw version name, and a display label built from the version name.
 */
package pl.aldavan.android.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.common.base.Preconditions;

import javax.annotation.Nonnull;

public class VersionHelper {
    public static PackageInfo getPackageInfo(@Nonnull Context context) {
        Preconditions.checkNotNull(context);

        try {
            // Flags 0 asks for the basic package information only, which is enough for the version
            // fields.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The checked exception is turned into an unchecked one, so callers need no try block.
            throw new RuntimeException("Could not find package name");
        }
    }

    public static int getAppVersion(@Nonnull Context context) {
        Preconditions.checkNotNull(context);
        PackageInfo info = getPackageInfo(context);
        return info.versionCode;
    }

    public static String getRawAppVersionName(@Nonnull Context context) {
        Preconditions.checkNotNull(context);
        PackageInfo info = getPackageInfo(context);
        return info.versionName;
    }

    public static String getAppVersionName(@Nonnull Context context) {
        Preconditions.checkNotNull(context);

        String preVersion = getPackageInfo(context).versionName;
        // Prefixes the version name with a fixed label ending in "v". For example, version name
        // 1.2 ends in "v1.2".
        return "Emergency Funeral Service for Android v" + preVersion;
    }
}
