/*
 * Downloads the body of one DownloadTask into a local file and resumes from the bytes already on
 * disk. Before the request, updateRequestHeaders uses the task's ETag and the current file length
 * to choose the If-Match and Range headers. When the response arrives, onPreProcessResponse copies
 * its headers into the task, and sendResponseMessage streams the body through writeResponseBody,
 * which drives onProgress. The result goes to onSuccess, onFailure or onCancel, which set a
 * numeric task status and persist the task through DownloadTaskStore; onFinish restarts the
 * download when that status is 1. The task, the cached target file and the request handle are the
 * state these steps share.
 */
package com.m4399.download;

import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.RangeFileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.m4399.download.install.DownloadInstallerFactory;
import com.m4399.framework.BaseApplication;
import com.m4399.framework.config.ConfigStore;
import com.m4399.framework.config.SysConfigKey;
import com.m4399.framework.helpers.AppNativeHelper;

import com.m4399.framework.manager.network.NetworkMonitor;
import com.m4399.framework.net.ILoadPageEventListener;
import com.m4399.framework.rxbus.RxBus;
import com.m4399.framework.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Locale;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpUriRequest;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import timber.log.Timber;

public class DownloadResponseHandler extends RangeFileAsyncHttpResponseHandler {

    /**
     * Read and written by every step: file path, ETag, sizes, MD5 and status all live on this
     * task.
     */
    private DownloadTask task;
    private DownloadLogger logger;
    /**
     * Set once the request is submitted; cancel() clears it, and writeResponseBody reads its
     * cancelled flag after each chunk.
     */
    private RequestHandle requestHandle;

    /**
     * The file for the superclass is chosen by resolveFile before the task field is set. The
     * handler then registers itself on the task, which keeps only a weak reference, and opens a
     * logger for this task.
     */
    public DownloadResponseHandler(DownloadTask task) {
        super(DownloadResponseHandler.resolveFile(task));
        this.task = task;
        task.setResponseHandler(this);
        logger = new DownloadLogger(task);
    }

    public void setRequestHandle(RequestHandle requestHandle) {
        this.requestHandle = requestHandle;
    }


    /**
     * Passing true lets the running request thread be interrupted, which ends the interruption
     * checks in sendResponseMessage and the write loop. Clearing the handle makes a second call do
     * nothing.
     */
    public void cancel() {
        Timber.i("test,开始取消");
        if (requestHandle != null) {
            Timber.i("test,取消");
            requestHandle.cancel(true);
            requestHandle = null;
        }
    }

    public DownloadTask getDownloadTask() {
        return task;
    }

    /**
     * Static because it runs inside the super() call. It uses the task's stored path when that
     * path is not empty, and otherwise the task file from DownloadTaskStore.
     */
    private static File resolveFile(DownloadTask task) {
        if (task != null) {
            String filePath = task.getFilePath();
            if (!TextUtils.isEmpty(filePath)) {
                return new File(filePath);
            }
        }
        return DownloadTaskStore.getTaskFile(task);
    }

    @Override
    public File getTargetFile() {
        // Builds the file once and caches it in frontendFile. With no stored path, it generates a
        // unique path in the task directory, named after the ETag with every character other than
        // letters, digits, '-', '.' and '_' removed (a quoted "a1:b2" becomes a1b2), or after
        // "temp" when there is no ETag. That path is saved on the task so later calls and restarts
        // reuse the same partial file.
        if (frontendFile == null && task != null) {
            DownloadTask task = this.task;
            String filePath = task.getFilePath();
            if (TextUtils.isEmpty(filePath)) {
                String etag = task.getEtag();
                etag = TextUtils.isEmpty(etag) ? "temp" : etag.replaceAll("[^a-zA-Z0-9-._]", "");
                filePath = FileUtils.generateUniqueFilePath(DownloadTaskStore.getTaskFile(task).getAbsolutePath(), etag, "downlad");
                task.setFilePath(filePath);
            }
            frontendFile = new File(filePath);
        }
        return frontendFile;
    }

    /**
     * Can block the calling thread until a network connects, and may cancel the request; see
     * waitForNetwork.
     */
    protected void checkBeforeStart() {
        waitForNetwork();
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            // Message code 2 runs the network check first; every message, including this one, is
            // still passed to the superclass.
            case 2:
                checkBeforeStart();
                break;
        }
        super.handleMessage(msg);
    }

    @Override
    public void updateRequestHeaders(HttpUriRequest request) {
        // 设置统一的请求头信息
        request.setHeader("Accept-Charset", "UTF-8");
        if (task != null) {
            DownloadTask task = this.task;
            if (!TextUtils.isEmpty(task.getHost())) {
                request.setHeader("HOST", task.getHost());
            }
            // Without an ETag no If-Match is sent and this method adds no Range.
            if (TextUtils.isEmpty(task.getEtag())) {
                request.removeHeaders("If-Match");
            } else {
                request.setHeader("If-Match", task.getEtag());
                File cacheFile = getTargetFile();
                // Resuming needs the partial file to exist and be writable; otherwise both the
                // If-Match and Range headers are removed.
                if (cacheFile.exists() && cacheFile.canWrite()) {
                    long file_length = cacheFile.length();
                    if (file_length > 0 ) {
                        // A file shorter than the total resumes from its own length: 4000 of 10000
                        // bytes gives Range bytes=4000-.
                        if (file_length < task.getTotalSize()) {
                            request.setHeader("Range", "bytes=" + file_length + "-");
                        } else if (file_length == task.getTotalSize()) {
                            // A file already at full size still asks for its tail, so the server
                            // sends data that can be checked. 10000 bytes gives bytes=7952-, and a
                            // 1000-byte file gives bytes=500-.
                            file_length = file_length > 2048 ? file_length - 2048 : file_length / 2;
                            request.setHeader("Range", "bytes=" + file_length +"-");
                        } else {
                            // A file longer than the expected total is deleted and no Range is
                            // set, while If-Match stays on the request.
                            FileUtils.deleteRecursively(cacheFile);
                        }
                    }
                } else {
                    request.removeHeaders("If-Match");
                    request.removeHeaders("Range");
                }
            }
        }
        logger.logRequest(request);
    }

    @Override
    public void onPreProcessResponse(ResponseHandlerInterface instance, HttpResponse response) {
        // Headers update the task before status 0 is set. Status 0 is the state onProgress
        // requires before it records any bytes.
        if (task != null) {
            handleResponseHeaders(task, response);
            logger.logResponse(response);
            task.setStatus(0);
        }
    }

    @Override
    public void sendResponseMessage(HttpResponse response) throws IOException {
        // Each send is checked again for interruption, so a request cancelled mid-way reports
        // neither success nor failure.
        if (!Thread.currentThread().isInterrupted()) {
            StatusLine status = response.getStatusLine();
            // 416 is reported as success with no body, and onSuccess then judges the result by the
            // recorded sizes and MD5.
            if (status.getStatusCode() == 416) { // 文件断点续传时出现416为Range out of bounds 既文件已下载成功
                if (!Thread.currentThread().isInterrupted()) {
                    sendSuccessMessage(status.getStatusCode(), response.getAllHeaders(), null);
                }
            } else if (status.getStatusCode() >= 300) {
                if (!Thread.currentThread().isInterrupted()) {
                    // Any other status of 300 or more becomes a failure carrying an
                    // HttpResponseException built from the code and the reason phrase.
                    sendFailureMessage(status.getStatusCode(), response.getAllHeaders(), null, new HttpResponseException(status.getStatusCode(), status.getReasonPhrase()));
                }
            } else {
                if (!Thread.currentThread().isInterrupted()) {
                    // The body goes straight to disk, so the array passed on is always null.
                    byte[] responseBody = writeResponseBody(response);
                    sendSuccessMessage(status.getStatusCode(), response.getAllHeaders(), responseBody);
                }
            }
        }
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize) {
        Timber.i("test,当前进度；" + bytesWritten);
        // Bytes are recorded only at status 0, so progress arriving after another status has been
        // set leaves the byte count unchanged.
        if (task != null && task.getStatus() == 0) {
            task.setDownloadedBytes(bytesWritten);
        }
    }

    @Override
    public void onRetry(int retryCount) {
        logger.logRetry(retryCount);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable error, File file) {
        if (task != null) {
            // A status code of 0 gives status 1 when no network is connected and 7 otherwise. Any
            // HTTP error gives status 1, and for 412 the ETag is also cleared so the next request
            // sends no If-Match. Status 1 makes onFinish start the download again.
            if (statusCode == 0) {
                if (!NetworkMonitor.getCurrent().isConnected()) {
                    task.setStatus(1);
                } else {
                    task.setStatus(7);
                }
            } else {
                if (statusCode == 412) {
                    task.setEtag("");
                }
                task.setStatus(1);
            }
            logger.logFailure(statusCode, error);
            DownloadTaskStore.updateTask(task);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, File responseBody) {
        if (task != null) {
            logger.logSuccess(statusCode);
            // A size mismatch gives status 7. When more bytes were written than the total, the
            // error is also reported if error reporting is enabled.
            if (task.getTotalSize() != task.getDownloadedBytes()) {
                task.setStatus(7);
                if (task.getDownloadedBytes() > task.getTotalSize()) {
                    reportDownloadError(task);
                }
            } else if (!verifyFileMd5(task)) {
                // An MD5 mismatch gives status 8 and leaves the file under its temporary name.
                task.setStatus(8);
            } else {
                // The file is renamed before status 4, the installer and the completion event, so
                // each of them sees the final path.
                renameCompletedFile(task);
                task.setStatus(4);
                DownloadInstallerFactory.installIfReady(task);
                RxBus.get().post("tag.download.completed", task);
            }
            // The task is persisted on every branch.
            DownloadTaskStore.updateTask(task);
        }
    }

    private void renameCompletedFile(DownloadTask task) {
        // 重命名
        String appName = task.getAppName();
        // Patch files get "-patch" added to the app name so they do not take the full package's
        // name.
        if (task.isPatch()) {
            appName += "-patch";
        }

        String filePath = DownloadTaskStore.getTaskFile(task).getAbsolutePath();
        String fileType = FileUtils.getExtensionFromMime(task.getMimeType());
        String downloadUrl = task.getDownloadUrl();
        // The extension from the MIME type is kept only when the URL ends with it. Otherwise the
        // text after the last '.' in the URL's last segment is used: .../game.zip gives zip.
        if (fileType == null || !downloadUrl.endsWith(fileType)) {
            String fileName = downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1);
            fileType = fileName.substring(fileName.lastIndexOf('.') + 1);
        }

        filePath = FileUtils.generateUniqueFilePath(filePath, appName, fileType);
        // Both frontendFile and the task path move to the new name, so getTargetFile and the
        // stored task point at the renamed file.
        FileUtils.renameFile(frontendFile.getAbsolutePath(), filePath);
        frontendFile = new File(filePath);
        task.setFilePath(filePath);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // A task left at status 1 by onFailure goes straight back to DownloadHttpManager, so such
        // failures restart until the status changes.
        if (task != null && task.getStatus() == 1) {
            DownloadHttpManager.getInstance().startDownload(task);
        }
    }

    @Override
    public void onCancel() {
        if (task != null) {
            int status = task.getStatus();
            // Status 2, set by waitForNetwork just before it cancels, becomes 3 and is persisted.
            // Status 6 deletes the partial file. Any other status is left as it is.
            if (status == 2) {
                task.setStatus(3);
                DownloadTaskStore.updateTask(task);
            } else if (status == 6) {
                deleteDownloadFile(task);
            }
        }
    }

    /**
     * Deletes the file at the task's stored path and closes the logger, so the handler should not
     * log after this call.
     */
    void deleteDownloadFile(DownloadTask task) {
        FileUtils.deleteFile(task.getFilePath());
        if (logger != null) {
            logger.close();
        }
    }

    /** 下载出问题时，记录下载错误的地址等信息 */
    private void reportDownloadError(DownloadTask task) {
        // Only when the error-log config flag is on, the download URL and the full logger text are
        // sent through ErrorLogReporter; the result is only logged.
        boolean isReportErrorLog = (boolean) ConfigStore.getConfig(SysConfigKey.IS_REPORT_ERROR_LOG);
        if (isReportErrorLog) {
            ErrorLogReporter logReporter = new ErrorLogReporter();
            logReporter.setDownloadUrl(task.getDownloadUrl());
            logReporter.setOtherInfo(getLogText());
            logReporter.loadPage(new ILoadPageEventListener() {
                @Override
                public void onBefore() {

                }

                @Override
                public void onFailure(Throwable error, int status, String content, int oldStatusCode, JSONObject extend) {
                    Timber.d("onFailure");
                }

                @Override
                public void onSuccess() {
                    Timber.d("成功");
                }
            });
        }
    }


    /** 网络问题，等待网络恢复再下载 */
    private void waitForNetwork() {
        if (task != null) {
            boolean isWifiDownload;
            // Polls every 2 seconds with status 12 until a network connects, blocking whichever
            // thread called it.
            while (!NetworkMonitor.getCurrent().isConnected()) {
                task.setStatus(12);
                SystemClock.sleep(2000);
            }
            //任务指定了3/4G可下载
            if (task.getNetworkType() == 1 || NetworkMonitor.getCurrent().isWifi()) {
                return;
            }

            //设置里面选择3/4G后可以下载
            isWifiDownload = (boolean) ConfigStore.getConfig(DownloadConfigKey.IS_WIFI_DOWNLOAD);
            //全局设置为流量可下载
            if (!isWifiDownload) {
                return;
            }
            //全局设置只能Wifi下载
            if (isWifiDownload && DownloadHelper.sEnabled) {
                return;
            }
            // 为已允许WiFi下载 和 当前处于非WiFi下 时，不去网络
            task.setStatus(2);
            cancel();
        }
    }

    /**
     * 填充下载项目的参数
     */
    private void handleResponseHeaders(DownloadTask task, HttpResponse response) {
        Header header = response.getFirstHeader("Content-Location");
        if (header != null) {
            task.setContentLocation(header.getValue());
        }
        // MIME type and ETag are read first, because checkETag may reset the downloaded bytes and
        // switch to a new file path.
        readMimeType(task, response);
        checkETag(task, response);

        long totalSize = task.getTotalSize();
        String newMd5 = task.getDownloadMd5();
        String oldMd5 = "";

        Header etagHeader = response.getFirstHeader("Content-MD5");
        if (etagHeader != null) {
            oldMd5 = etagHeader.getValue();
        }

        //直接获取文件总长度
        long offset = 0;
        Header contentRangeHeader = response.getFirstHeader("Content-Range");
        // Without Content-Range, the total is Content-Length, or the stored total when that header
        // is missing. With it, the part after '/' is used: bytes 4000-9999/10000 gives 10000, and
        // a value with no '/' leaves it at 0.
        if (contentRangeHeader == null) {
            Header contentLengthHeader = response.getFirstHeader("Content-Length");
            long contentLength = contentLengthHeader != null ? Long.parseLong(contentLengthHeader.getValue()) : totalSize;
            offset = contentLength;
        } else {
            // 当使用断点续传，Content-Length的值为剩余部分的长度
            // Content-Range则为文件剩余总长/文件总长；所以需要使用Content-Range获取文件总长度
            String[] contentRange = contentRangeHeader.getValue().split("/");
            if (contentRange.length == 2) {
                offset = Long.parseLong(contentRange[1]);
            }
        }

        //仅在线版生效，仅支持http协议生效
        boolean isOnline = BaseApplication.getApplication().getStartupConfig().getDefaultEnv().equals("online");
        boolean isHttps = task.getDownloadUrl().startsWith("https");
        // A forced restart needs all of these: an MD5 on the task, fewer than 3 earlier restarts,
        // a Content-MD5 header that is missing or different, the online environment, and a URL
        // that is not https.
        boolean needDownloadAgain = !TextUtils.isEmpty(newMd5) && task.getRetryCount() < 3
                && (TextUtils.isEmpty(oldMd5) || !newMd5.equals(oldMd5)) && isOnline && !isHttps;

        if (needDownloadAgain) {
            // 重置后重新下载
            DownloadManager.getInstance().pauseTask(task);
            task.setDownloadedBytes(0);
            task.setEtag("");
            DownloadTaskController controller = new DownloadTaskController();
            controller.setFileMd5(newMd5);
            controller.setFileSize(totalSize);
            controller.setContentMd5(oldMd5);
            controller.setContentLength(offset);
            controller.bindTask(task);
            Observable.just(controller).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<DownloadTaskController>() {
                @Override
                public void call(DownloadTaskController controller) {
                    startDownload(controller);
                }

                public void startDownload(DownloadTaskController controller) {
                    controller.startDownload();
                }
            });
            task.incrementRetryCount();
        } else {
            // Without a restart, the total size follows the response and the task is persisted.
            if (totalSize != offset) {
                task.setTotalSize(offset);
            }
            DownloadTaskStore.updateTask(task);
        }
    }

    private void checkETag(DownloadTask task, HttpResponse response) {
        String oldEtag = task.getEtag();
        Header oldEtagHeader = response.getFirstHeader("ETag");
        if (oldEtagHeader != null) {
            String newEtag = oldEtagHeader.getValue();
            // An ETag that differs from a non-empty stored one means the resource changed.
            // Downloaded bytes go back to 0, and a new file named after the cleaned ETag replaces
            // frontendFile, so the old partial data is not reused.
            if (!newEtag.equals(oldEtag) && !TextUtils.isEmpty(oldEtag)) {
                // etag被更新
                task.setDownloadedBytes(0);
                newEtag = newEtag.replaceAll("[^a-zA-Z0-9- ._]", "");

                String filePath = FileUtils.generateUniqueFilePath(DownloadTaskStore.getTaskFile(task).getAbsolutePath(), newEtag, "downlad");
                frontendFile = new File(filePath);
                task.setFilePath(filePath);
            }
            // Stored whenever the header is present; it is cleaned only in the branch above.
            task.setEtag(newEtag);
        }
    }

    private void readMimeType(DownloadTask task, HttpResponse response) {
        // Only fills an empty MIME type. The value is trimmed, lowercased and cut at ';', so
        // "Application/Zip; charset=x" becomes application/zip.
        if (TextUtils.isEmpty(task.getMimeType())) {
            Header contentTypeHeader = response.getFirstHeader("Content-Type");
            if (contentTypeHeader != null) {
                try {
                    String contentType = contentTypeHeader.getValue().trim();
                    contentType = contentType.toLowerCase(Locale.ENGLISH);
                    int index = contentType.indexOf(';');
                    if (index != -1) {
                        contentType = contentType.substring(0, index);
                    }
                    task.setMimeType(contentType);
                } catch (NullPointerException ex) {
                    //skip
                }
            }
        }
    }


    private byte[] writeResponseBody(HttpResponse response) throws IOException {
        HttpEntity entity = response.getEntity();
        if (entity != null) {
            // 长度为0时不处理
            if (entity.getContentLength() <= 0) return null;

            // 长度不为0时从header中读取真正的长度
            long current = 0;
            Header contentRangeHeader = response.getFirstHeader("Content-Range");
            if (contentRangeHeader != null) {
                // The start offset is the number before '-' after "bytes " is removed: bytes
                // 4000-9999/10000 gives 4000. Without the header, writing starts at 0.
                String[] contentRange = contentRangeHeader.getValue().replace("bytes ", "").split("-");
                if (contentRange.length == 2) {
                    current = Long.parseLong(contentRange[0]);
                }
            }

            InputStream instream = entity.getContent();
            // endTotal is where this response should end; it becomes the task total only when no
            // total is known yet.
            long endTotal = entity.getContentLength() + current;
            if (task.getTotalSize() == 0) {
                task.setTotalSize(endTotal);
            }
            RandomAccessFile outputStream = new RandomAccessFile(getTargetFile(), "rw");
            // Writing starts at the range offset, so the bytes already in the file are kept.
            outputStream.seek(current);
            logger.writeLine("current=" + current);
            byte[] tmp = new byte[1024 * 4];
            int byteRead = 0;
            if (instream != null) {
                // 读写出错时直接抛出原异常，不再检查是否已取消
                boolean ioFailed = false;
                try {
                    boolean firstFullBuffer = true;
                    while (current < endTotal && !Thread.currentThread().isInterrupted() && (byteRead = instream.read(tmp)) != -1) {
                        if (firstFullBuffer) {
                            firstFullBuffer = false;
                            logger.logFirstBytes(tmp, byteRead);
                        }
                        current += byteRead;
                        // A read that passes endTotal is trimmed: with current at 996, endTotal
                        // 1000 and 8 bytes read, current becomes 1004 and only 4 bytes are
                        // written.
                        if (current > endTotal) {
                            byteRead = (int) (byteRead - (current - endTotal));
                        }
                        outputStream.write(tmp, 0, byteRead);
                        if (requestHandle.isCancelled()) {
                            Timber.i("test,isCancelled");
                        }
                        // Each chunk sends a progress message, which ends in onProgress.
                        sendProgressMessage(current, endTotal);
                    }
                } catch (IOException e) {
                    ioFailed = true;
                    throw e;
                } finally {
                    // Streams are closed whatever happens. If the loop ended without an I/O error
                    // but the request was cancelled, an exception is thrown so sendResponseMessage
                    // does not go on to report success.
                    instream.close();
                    outputStream.close();
                    logger.logLastBytes(tmp, byteRead);
                    logger.writeLine("last current=" + current);
                    if (!ioFailed && requestHandle.isCancelled()) {
                        throw new NullPointerException("cancel request");
                    }
                }
            }
        }
        return null;
    }

    /**
     * 查看文件md5是否匹配
     * @param task 下载任务
     * @return 是否成功
     */
    private boolean verifyFileMd5(DownloadTask task) {
        // Without an expected MD5 the file counts as verified. Otherwise the file's MD5 must equal
        // it ignoring case, so ABC123 matches abc123.
        boolean result = true;
        logger.writeTimestamp();
        String md5 = task.getDownloadMd5();
        logger.writeLine("api md5=" + md5);
        if (!TextUtils.isEmpty(md5)) {
            if (getTargetFile() == null) {
                result = false;
            } else {
                String downloadMd5 = AppNativeHelper.getFileMd5(getTargetFile());
                logger.writeLine("current download file md5=" + downloadMd5);
                if (!md5.equalsIgnoreCase(downloadMd5)) {
                    result = false;
                }
            }
        }
        return result;
    }

    String getLogText() {
        // Returns an empty string when there is no logger.
        return logger != null ? logger.toString() : "";
    }

}
