/*
 * isFromPlayStore calls this only on API 30 and later, where getInstallSourceInfo exists, and it
 * throws NameNotFoundException when the package is not installed.
 */
package com.elnelor.phones.classes;

import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageManager;

public abstract class InstallerHelper {
    public static InstallSourceInfo getInstallSource(PackageManager packageManager) throws PackageManager.NameNotFoundException{
            return packageManager.getInstallSourceInfo("com.elnelor.phones");
    }
}
