/*
 * Appends a per-task diagnostic log to a ".meta" file in the task's download directory, but only
 * when IS_REPORT_ERROR_LOG was true at construction. The file and writer open on the first
 * writeLine, and a newly created file starts with the download URL as a header. The request,
 * response, success, failure, retry and byte-dump methods all go through writeLine, which flushes
 * after every entry. toString reads the file back. close closes the writer, deletes the file and
 * clears the references.
 */
package com.m4399.download;

import com.m4399.framework.BaseApplication;
import com.m4399.framework.config.ConfigStore;
import com.m4399.framework.config.SysConfigKey;
import com.m4399.framework.utils.FileUtils;
import com.m4399.framework.utils.NetworkUtils;
import com.m4399.framework.utils.TimeUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Date;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * 下载错误日志
 */
class DownloadLogger {

    /**
     * The task whose URL and byte counts are logged; close sets it to null.
     */
    private DownloadTask task;
    private String metaPath;
    /**
     * The file and writer stay null until the first enabled writeLine opens the file, and close
     * resets them to null.
     */
    private File logFile = null;
    private BufferedWriter logWriter = null;
    /**
     * Read once from IS_REPORT_ERROR_LOG in the constructor; when false every write does nothing,
     * so no file is ever created.
     */
    private boolean enabled = false;

    public DownloadLogger(DownloadTask task) {
        this.task = task;
        File metaFile = DownloadTaskStore.getTaskFile(task);
        // The log sits beside the download as <task dir>/<app name>.meta; for example, an app
        // named Foo logs to Foo.meta in the directory DownloadTaskStore.getTaskFile returns.
        metaPath = metaFile.getAbsolutePath() + File.separator + task.getAppName() + ".meta";
        enabled = (Boolean) ConfigStore.getConfig(SysConfigKey.IS_REPORT_ERROR_LOG);
    }

    /**
     * Writes the current wall-clock time as its own entry; logRequest, logResponse and logSuccess
     * call it to start each block.
     */
    public void writeTimestamp() {
        Date date = new Date(System.currentTimeMillis());
        String timestamp = TimeUtils.formatTimeWithPattern("yyyy-MM-dd hh:mm:ss", date);
        writeLine(timestamp);
    }

    public void writeLine(String log) {
        if (enabled) {
            try {
                if (logFile == null) {
                    logFile = new File(metaPath);
                    // Existence is captured before createNewFile, so the URL header below is
                    // written only for a freshly created file, not when appending to one from an
                    // earlier run.
                    boolean exists = logFile.exists();
                    if (!exists) {
                        logFile.createNewFile();
                    }
                    // Append mode keeps the entries already in the file.
                    FileOutputStream outputStream = new FileOutputStream(logFile, true);
                    OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream, "UTF-8");
                    logWriter = new BufferedWriter(outputStreamWriter);

                    if (!exists) {
                        logWriter.newLine();
                        logWriter.write(task.getDownloadUrl());
                        logWriter.write("\r");
                        logWriter.newLine();
                    }
                }

                if (logWriter != null) {
                    // Each entry is a blank line, the text, then "\r" and a newline; flushing
                    // after every entry keeps the file current for toString and if the process
                    // dies.
                    logWriter.newLine();
                    logWriter.write(log);
                    logWriter.write("\r");
                    logWriter.newLine();
                    logWriter.flush();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing if no line was ever written; otherwise it closes the writer, deletes the log
     * file and clears task, file and writer, so it should be the last call on this logger.
     */
    public void close() {
        if (logFile != null) {
            try {
                if (logWriter != null) {
                    logWriter.close();
                }
                FileUtils.deleteRecursively(logFile);//删除日志文件
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                this.task = null;
                this.logFile = null;
                this.logWriter = null;
            }
        }
    }


    private void logServerIp() {
        String env = BaseApplication.getApplication().
                getStartupConfig().getDefaultEnv();
        if (env.equals("online")) {
            try {
                String host = task.getDownloadUrl().replace("http://", "").split("/")[0];
                String ip = NetworkUtils.resolveHostAddress(host);
                writeLine("ip:" + ip);
            } catch (Exception e) {
                writeLine("无法解决公网IP:" + e.getMessage());
            }
        }
    }

    private void logHeaders(Header[] headers) {
        if (headers != null) {
            for (Header header : headers)
                writeLine(header.toString());
        }
    }

    /**
     * Synchronized with logRequest, logSuccess, logFailure and logRetry so their multi-line blocks
     * from different threads do not interleave; a null response or null header array logs nothing.
     */
    public synchronized void logResponse(HttpResponse response) {
        if (response == null || response.getAllHeaders() == null)
            return;

        writeTimestamp();
        writeLine("==========Response=============");
        logServerIp();
        writeLine(response.getStatusLine().toString());
        logHeaders(response.getAllHeaders());
    }

    public synchronized void logRequest(HttpUriRequest request) {
        if (request == null || request.getAllHeaders() == null)
            return;

        writeTimestamp();
        writeLine("==========Request=============");
        writeLine("RequestLine=" + request.getRequestLine().toString());
        logHeaders(request.getAllHeaders());
    }

    public synchronized void logSuccess(int code) {
        writeTimestamp();
        writeLine("onSuccess,code=" + code);
        writeLine("TotalBytes=" + task.getTotalSize());
        writeLine("CurrentBytes=" + task.getDownloadedBytes());
    }

    /**
     * Unlike logSuccess this writes no timestamp, and the error line is skipped when error is
     * null.
     */
    public synchronized void logFailure(int code, Throwable error) {
        writeLine("onFailure,code=" + code);
        if (error != null)
            writeLine("error=" + error.getMessage());
    }

    public synchronized void logRetry(int retryNo) {
        writeLine("onRetry,executionCount=" + retryNo);
    }

    /**
     * Dumps at most the first 16 bytes in hex; a negative byte prints sign-extended, so 0xFF shows
     * as "ffffffff". bufferLength must not exceed responseBody.length.
     */
    public void logFirstBytes(byte[] responseBody, int bufferLength) {
        String log = "First few bytes:\n";
        for (int i = 0; i < bufferLength; i++) {
            if (i < 16)
                log += " " + Integer.toHexString(responseBody[i]);
            else
                break;
        }
        writeLine(log);
    }

    public void logLastBytes(byte[] responseBody, int bufferLength) {
        // Starts 16 bytes before the end, clamped to 0: with bufferLength 100, bytes 84 to 99 are
        // printed, and with 10 all of them are.
        int startPosition = bufferLength - 16;
        if (startPosition < 0)
            startPosition = 0;

        String log = "last few bytes:\n";
        for (int i = startPosition; i < bufferLength; i++) {
            log += " " + Integer.toHexString(responseBody[i]);
        }

        writeLine(log);
    }

    @Override
    public String toString() {
        String content = "";
        if (logFile == null)
            return content;

        try {
            InputStream instream = new FileInputStream(logFile);
            InputStreamReader inputreader = new InputStreamReader(instream);
            BufferedReader buffreader = new BufferedReader(inputreader);
            String line;
            while ((line = buffreader.readLine()) != null) {
                content += line + '\n';
            }
            buffreader.close();
            instream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return content;
    }
}
