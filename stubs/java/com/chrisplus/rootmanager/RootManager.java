/*
 * Stand-in for the RootManager library (com.chrisplus.rootmanager), written from the app's callers.
 */
package com.chrisplus.rootmanager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

/**
 * Runs commands as root through the su binary: tells whether the device is rooted and installs
 * packages silently with pm.
 */
public class RootManager {

    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su",
            "/system/sbin/su", "/vendor/bin/su"
    };

    private static RootManager sInstance;

    private Boolean mRooted;

    private RootManager() {
    }

    public static synchronized RootManager getInstance() {
        if (sInstance == null) {
            sInstance = new RootManager();
        }
        return sInstance;
    }

    /**
     * @return true when an su binary exists and running "id" through it gives uid 0
     */
    public synchronized boolean hasRooted() {
        if (mRooted == null) {
            mRooted = findSu() != null && runAsRoot("id").output.contains("uid=0");
        }
        return mRooted;
    }

    private static String findSu() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return path;
            }
        }
        return null;
    }

    /**
     * Installs (replacing) the package through pm as root.
     *
     * @param apkPath         path of the apk file
     * @param installLocation "in" for internal storage, "ex" for external, anything else for the
     *                        system's choice
     */
    public Result installPackage(String apkPath, String installLocation) {
        if (!hasRooted()) {
            return new Result(Result.StatusCode.NOT_ROOTED, "device is not rooted");
        }
        if (apkPath == null || !new File(apkPath).exists()) {
            return new Result(Result.StatusCode.FAILED, "apk not found: " + apkPath);
        }
        String option = "in".equals(installLocation) ? " -f" : "ex".equals(installLocation) ? " -s" : "";
        CommandResult result = runAsRoot("pm install -r" + option + " \"" + apkPath + "\"");
        return result.output.contains("Success")
                ? new Result(Result.StatusCode.SUCCESS, result.output)
                : new Result(Result.StatusCode.FAILED, result.output);
    }

    private static CommandResult runAsRoot(String command) {
        String su = findSu();
        if (su == null) {
            return new CommandResult(-1, "");
        }
        Process process = null;
        try {
            process = new ProcessBuilder(su, "-c", command).redirectErrorStream(true).start();
            String output = readAll(process.getInputStream());
            if (!process.waitFor(60, TimeUnit.SECONDS)) {
                return new CommandResult(-1, output);
            }
            return new CommandResult(process.exitValue(), output);
        } catch (IOException | InterruptedException e) {
            return new CommandResult(-1, String.valueOf(e.getMessage()));
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }

    private static String readAll(InputStream in) throws IOException {
        StringBuilder builder = new StringBuilder();
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            builder.append(new String(buffer, 0, read, "UTF-8"));
        }
        return builder.toString();
    }

    private static final class CommandResult {
        final int exitCode;
        final String output;

        CommandResult(int exitCode, String output) {
            this.exitCode = exitCode;
            this.output = output == null ? "" : output;
        }
    }
}
