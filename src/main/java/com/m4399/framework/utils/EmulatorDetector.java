/*
 * Decides whether the app runs in one of two specific emulators by searching shell command output,
 * and caches the answer in ConfigStore under DEVICE_IS_EMULATOR as the text "true" or "false". The
 * first call runs the kernel-log checks, plus a build.prop search, through ShellUtils. Later calls
 * only parse the stored text.
 */
package com.m4399.framework.utils;

import android.text.TextUtils;

import com.m4399.framework.config.ConfigStore;
import com.m4399.framework.config.SysConfigKey;
import com.m4399.framework.helpers.ShellUtils;

import java.util.regex.Pattern;

public class EmulatorDetector {

    public static final String SU_COMMAND = "su";
    public static final String SHELL_COMMAND = "sh";
    public static final String EXIT_COMMAND = "exit\n";
    public static final String NEWLINE = "\n";

    /** 检测BlueStacks或VirtualBox模拟器，检测结果缓存在配置中 */
    public static boolean isEmulator() {
        boolean isEmulator;
        String emulatorState = (String) ConfigStore
                .getConfig(SysConfigKey.DEVICE_IS_EMULATOR);
        // An empty stored value means no check has run yet. The second check runs only if the
        // first finds nothing. Once a value is stored, every later call reuses it without running
        // any shell commands.
        if (TextUtils.isEmpty(emulatorState)) {
            isEmulator = checkBlueStacks();
            if (!isEmulator) isEmulator= checkVirtualBox();
            ConfigStore.setConfig(SysConfigKey.DEVICE_IS_EMULATOR,
                    isEmulator+ "");
        } else {
            isEmulator = Boolean.parseBoolean(emulatorState);
        }
        return isEmulator;
    }

    private static boolean checkBlueStacks() {
        boolean isEmulator;
        String command[]= {"dmesg | grep -i blueStacks",};
        String result = ShellUtils.runCommand(command, false, true).output;
        // grep -i matches case-insensitively, but contains then requires the exact capitalisation
        // shown, so output in a different case is still a miss.
        isEmulator = result!= null && result!= "" && result.contains("BlueStacks");
        return isEmulator;
    }

    private static boolean checkVirtualBox() {
        boolean isEmulator= false;
        String command[]= {"dmesg | grep -i virtualbox",};
        String result = ShellUtils.runCommand(command, false, true).output;
        if (!(result== null || result== "")&& result.contains("VirtualBox"))
            isEmulator= true;
        else {
            // When the kernel log has no match, build.prop is searched for the whole-word tokens
            // vbox, vbox86 or vbox86p. The \b boundaries stop matches inside longer words.
            command= new String[] {"cat /system/build.prop"};
            result =ShellUtils.runCommand(command, false, true).output;
            Pattern pattern= Pattern.compile("\\bvbox\\b|\\bvbox86\\b|\\bvbox86p\\b");
            if (!(result== null || result== "")&& pattern.matcher(result).find()) {
                isEmulator = true;
            }
        }
        return isEmulator;
    }
}
