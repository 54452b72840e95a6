/*
 * Keeps one device UDID in memory, mirrored in a hidden .udid file under the current storage path
 * and in ConfigStore, and fetched over the network when neither holds one. getUdid prefers the
 * file and copies it into the config, and it rewrites the file from the config when the file is
 * empty. loadUdid emits a known value, or starts a UdidDataProvider request whose new result is
 * saved to both places and then emitted. A network subscription retries loadUdid whenever a
 * connection appears while no UDID is held.
 */
package com.m4399.framework.manager.udid;

import android.text.TextUtils;

import com.m4399.framework.config.ConfigStore;
import com.m4399.framework.config.SysConfigKey;
import com.m4399.framework.manager.storage.StorageDirs;
import com.m4399.framework.manager.network.NetworkMonitor;
import com.m4399.framework.manager.network.NetworkType;
import com.m4399.framework.net.ILoadPageEventListener;
import com.m4399.framework.providers.udid.UdidDataProvider;
import com.m4399.framework.utils.FileUtils;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

/**
 * UDID管理器，负责从网络获取UDID，更新和获取UDID.
 */
public class UdidManager{
    private static UdidManager instance;
    private UdidDataProvider udidLoader = new UdidDataProvider();
    private static PublishSubject<String> udidSubject;
    private String udid;
    private File udidFile;

    private UdidManager() {
        // The storage path is resolved once, at first getInstance, so a later storage switch does
        // not move the file.
        udidFile = new File(StorageDirs.getCurrentStoragePath(),"/.udid");
        // The subject is static but created in the constructor; getInstance ensures that happens
        // only once.
        udidSubject = PublishSubject.create();
        NetworkMonitor.observeChanges().subscribe(new Action1() {
            @Override
            public void call(Object o) {
                onStateChanged((NetworkType)o);
            }

            public void onStateChanged(NetworkType networkType) {
                if (networkType.isConnected() && TextUtils.isEmpty(udid))
                    loadUdid();
            }
        });
    }


    public static UdidManager getInstance() {
        synchronized (UdidManager.class) {
            if (instance == null)
                instance = new UdidManager();
        }
        return instance;
    }

    /**
     * File content wins: it is kept and written to the config. With an empty file, a non-empty
     * config value that differs is adopted and written back to the file. When both are empty, the
     * config is set to whatever udid holds.
     */
    public String getUdid() {
        if (TextUtils.isEmpty(udid)) {
            String udidCache = FileUtils.readFileToString(udidFile.getAbsolutePath());
            String udidConfig = "";
            if (!TextUtils.isEmpty(udidCache)) {
                udid = udidCache;
            } else {
                udidConfig = (String) ConfigStore.getConfig(SysConfigKey.APP_UDID);
            }

            if (TextUtils.isEmpty(udidConfig)) {
                ConfigStore.setConfig(SysConfigKey.APP_UDID, udid);
            } else if (!udidConfig.equals(udid)) {
                udid = udidConfig;
                try {
                    FileUtils.overwriteFile(udidFile,udid);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return udid;
    }

    public void loadUdid() {
        if (!TextUtils.isEmpty(getUdid())) {
            udidSubject.onNext(udid);
        } else {
            udidLoader.loadPage(new ILoadPageEventListener() {
                @Override
                public void onBefore() {
                }

                @Override
                public void onSuccess() {
                    String revUdid = udid;
                    String newUdid = udidLoader.getUdid();
                    // The new value is stored and emitted only if it is non-empty and differs from
                    // the value held before the request.
                    if (!TextUtils.isEmpty(newUdid) && !newUdid.equals(revUdid)) {
                        udid = newUdid;
                        try {
                            FileUtils.overwriteFile(udidFile, udid);
                            ConfigStore.setConfig(SysConfigKey.APP_UDID, udid);
                            // Emission follows both saves, so an IOException from the file write
                            // skips the config save and the emission, though udid is already
                            // updated in memory.
                            udidSubject.onNext(udid);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Throwable error, int statusCode, String content, int JSONType, JSONObject jsonData) {

                }
            });
        }
    }

    /**
     * A PublishSubject delivers only values emitted after subscription, so subscribers must attach
     * before loadUdid emits.
     */
    public Observable<String> getUdidObservable() {
        return udidSubject.asObservable();
    }
}
