/*
 * Builds paths for crash archives inside a crashes folder under the app's files directory.
 */
package com.syvinor.shake.internal;

import android.content.Context;

import java.io.File;

public abstract class CrashFiles {
    public static File getCrashesDir(Context context) {
        File file = new File(context.getFilesDir(), "crashes");
        // Creates the folder when absent; the result is ignored, so an existing folder is fine.
        file.mkdir();
        return file;
    }

    public static File getCrashFile(Context context, String filePath) {
        return new File(getCrashesDir(context), buildArchiveName(filePath));
    }

    private static String buildArchiveName(String filePath) {
        // For example, filePath "abc" and client id "XYZ123" give
        // "Android-abc-XYZ-<date>-SDK-17.0.1.zip". A client id shorter than three characters makes
        // substring throw.
        return "Android-" + filePath + "-" + ShakeConfig.getClientId().substring(0, 3) + "-" + DateFormatter.currentDate() + "-SDK-" + "17.0.1" + ".zip";
    }
}
