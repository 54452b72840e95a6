/*
 * Restarts a bound download task after rewriting its URL. The setters pass the file MD5, size,
 * content MD5, length and task URL into an IpLookupProvider, and bindTask must run before
 * startDownload, which reads the task. When the retry count is exactly 2, the URL moves to HTTPS
 * on a fixed CDN host. Otherwise the provider looks up a host and an IP, the URL's host is swapped
 * for that IP, and the task is saved and resumed. If the lookup fails, the task is resumed
 * unchanged.
 */
package com.m4399.download;

import com.m4399.framework.net.ILoadPageEventListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class DownloadTaskController {

    private IpLookupProvider loader = new IpLookupProvider();
    private DownloadTask task;

    public void setFileMd5(String md5) {
        loader.setMd5File(md5);
    }

    public void setFileSize(long size) {
        loader.setFileSize(size);
    }

    public void bindTask(DownloadTask task) {
        this.task = task;
        loader.setDownloadUrl(task.getDownloadUrl());
    }

    public void setContentMd5(String contentMd5) {
        loader.setContentMd5(contentMd5);
    }

    public void setContentLength(long contentLength) {
        loader.setContentLength(contentLength);
    }

    /**
     * 将http下载链接改为https并替换为cdn域名
     */
    public static void rewriteCdnUrl(DownloadTask task) {
        if (task != null) {
            String downloadUrl = task.getDownloadUrl();
            // Only URLs starting with http: change, so a URL already rewritten to https is left
            // alone on a second call.
            if (downloadUrl.startsWith("http:")) {
                downloadUrl = downloadUrl.replace("http:", "https:");
                String regex = "(\\w*)://(.*?)/.*";
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(downloadUrl);
                String preHost = "";
                if (matcher.matches()) {
                    preHost = matcher.group(2);
                }
                String newHost = "download-cdn.example";
                // String.replace swaps every occurrence of the old host text, including any inside
                // the path.
                downloadUrl = downloadUrl.replace(preHost, newHost);
                task.setDownloadUrl(downloadUrl);
                // The task is stored once with the new host and again with the host cleared, so
                // the stored task ends with an empty host.
                task.setHost(newHost);
                DownloadTaskStore.updateTask(task);
                task.setHost("");
                DownloadTaskStore.updateTask(task);
            }
        }
    }

    /**
     * 1、查询下载服务器ip列表
     * 2、下载策略处理
     * 3、重置下载链接
     * 4、重启下载任务
     */
    public void startDownload() {
        // 重试次数为2时改写cdn链接
        if (task.getRetryCount() == 2) {
            // The rewrite is saved before resuming, and no IP lookup is done on this path.
            rewriteCdnUrl(task);
            DownloadManager.getInstance().resumeTask(task);
        } else {
            // If the lookup fails, the task is resumed with its url unchanged.
            loader.loadPage(new ILoadPageEventListener() {
                @Override
                public void onSuccess() {
                    //get ip data
                    task.setHost(loader.getHost());
                    //get url
                    String downloadUrl = task.getDownloadUrl();
                    String regex = "(\\w*)://(.*?)/.*";
                    Pattern pattern = Pattern.compile(regex);
                    String preHost = "";
                    Matcher matcher = pattern.matcher(downloadUrl);
                    if (matcher.matches()) {
                        preHost = matcher.group(2);
                    }
                    downloadUrl = downloadUrl.replace(preHost, loader.getIp());
                    task.setDownloadUrl(downloadUrl);
                    DownloadTaskStore.updateTask(task);
                    //start download
                    DownloadManager.getInstance().resumeTask(task);
                }

                @Override
                public void onBefore() {

                }

                @Override
                public void onFailure(Throwable throwable, int i, String s, int errCode, JSONObject jsonObject) {
                    // the lookup failed: resume the task with its url unchanged
                    DownloadManager.getInstance().resumeTask(task);
                }
            });
        }
    }
}
