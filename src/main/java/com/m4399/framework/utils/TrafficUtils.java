/*
 * Measures this app's network traffic from TrafficStats, storing received plus sent bytes under a
 * config key and appending each reading to a log file. Two keys form a window: a reading is
 * recorded under a start key, later another under an end key, and formatTrafficUsed formats the
 * difference; showTrafficToast takes the end reading after a delay on the main thread and toasts
 * the result.
 */
package com.m4399.framework.utils;

import android.net.TrafficStats;
import android.text.format.Formatter;
import android.widget.Toast;

import com.m4399.framework.BaseApplication;
import com.m4399.framework.config.ConfigStore;
import com.m4399.framework.config.ISysConfigKey;
import com.m4399.framework.config.SysConfigKey;
import com.m4399.framework.manager.storage.StorageDirs;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

import timber.log.Timber;

/**
 * 应用网络流量统计工具类
 */
public class TrafficUtils {

    /**
     * Computed once when the class loads, from the storage directory current at that moment.
     */
    private static final String trafficLogPath = StorageDirs.getCurrentDir() + "/apptraffic/traffic.log";

    /**
     * 记录当前应用流量
     */
    public static void recordTraffic(ISysConfigKey configKey) {
        int uid = BaseApplication.getApplication().getApplicationInfo().uid;
        // Both counters are cumulative totals for this app's uid since device boot, not since the
        // app started.
        long traffic = TrafficStats.getUidRxBytes(uid);
        long tx = TrafficStats.getUidTxBytes(uid);
        if (traffic == TrafficStats.UNSUPPORTED) {
            Timber.w("不支持接收流量统计");
        }
        if (tx == TrafficStats.UNSUPPORTED) {
            Timber.w("不支持发送流量统计");
        }
        // UNSUPPORTED is -1, so an unsupported counter stores 0 and skips the log; a later
        // difference against that 0 shows the whole cumulative total.
        if (traffic < 0 || tx < 0) {
            ConfigStore.setConfig(configKey, 0L);
        } else {
            // Stores the sum, e.g. 1,200,000 received and 300,000 sent gives 1,500,000.
            ConfigStore.setConfig(configKey, traffic + tx);
            //记录流量日志
            String logItem = TimeUtils.formatTimeWithPattern("yyyy-MM-dd HH:mm:ss", new Date(System.currentTimeMillis())) + "    " + configKey.getKey() + "\n"
                    + "    receive:" + traffic +" bytes\n"
                    +"    transmit:" + tx +" bytes\n"
                    + "    total:" + (traffic + tx) +" bytes\n\n";
            try {
                // The third argument true appends, so the log keeps every reading.
                FileUtils.writeFile(new File(trafficLogPath), logItem, true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 格式化两次记录之间消耗的流量
     */
    public static String formatTrafficUsed(SysConfigKey startTraffic, SysConfigKey endTraffic) {
        // The casts expect both keys to hold long values, which recordTraffic and resetTraffic
        // store.
        long start = (long) ConfigStore.getConfig(startTraffic);
        long end = (long) ConfigStore.getConfig(endTraffic);
        // Formats end minus start as a readable size, e.g. 1,500,000 bytes shows in MB.
        return Formatter.formatFileSize(BaseApplication.getApplication(), end - start);
    }

    /**
     * 重置流量统计
     */
    public static void resetTraffic(SysConfigKey configKey) {
        ConfigStore.setConfig(configKey, 0L);
    }

    /**
     * 延时显示流量Toast
     * @param seconds 单位：秒
     */
    public static void showTrafficToast(final SysConfigKey startTraffic, final SysConfigKey endTraffic, final int seconds) {
        // The timer emits once after the given seconds on the main thread, where the map step
        // records and shows the Toast.
        Observable.timer(seconds, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .map(new Func1<Long, Object>() {
                    @Override
                    public Object call(Long aLong) {
                        // This records into endTraffic, so the toast reflects this fresh reading.
                        recordTraffic(endTraffic);
                        Toast.makeText(BaseApplication.getApplication(), "启动" + seconds + "s 消耗流量" + formatTrafficUsed(startTraffic, endTraffic), Toast.LENGTH_SHORT).show();
                        return null;
                    }
                })
                .subscribe();
    }
}
