/*
 * Downloads a URL to a file in a given directory with one shared OkHttp client and reports through
 * a DownloadCallback. getInstance lazily builds the single instance, whose client has ten-minute
 * timeouts and whose Handler is bound to the looper of the thread that first creates it.
 * downLoadFile streams the body into a .tmp file and renames it onto the target only after the
 * whole body is written, so the target name appears only once the data is complete. downLoadBitmap
 * instead deletes any old copy and writes straight into the target. onStart and onProgress run on
 * OkHttp's worker thread, while the closing onSuccess/onFailure and onFinish calls are posted to
 * the Handler; each method first asks PatchProxy.proxy and returns early when it reports
 * isSupported.
 */
package com.jallevel.common.manager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.jallevel.utils.LogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件下载
 *
 */
public class DownloadManager {

    /**
     * Hook handed to every PatchProxy.proxy call in this class; each anonymous callback below
     * declares its own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private OkHttpClient mClient;
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile DownloadManager mInstance;
    /**
     * Seconds, so 600 s is ten minutes; it is used only for the connect timeout.
     */
    private final static int REQUEST_TIME_OUT = 10 * 60; //超时时间10分钟
    /**
     * Used for the read timeout as well as the write timeout.
     */
    private final static int WRITE_TIME_OUT = 10 * 60; //超时时间10分钟
    /**
     * Static but assigned in the constructor, so it belongs to the looper of whichever thread
     * built the singleton; every final callback of a download is posted here.
     */
    private static Handler mHandler;



    private DownloadManager() {
        mClient = new OkHttpClient();
        // newBuilder starts from the default client's settings and applies 600-second connect,
        // read and write timeouts; the built client replaces the first one.
        mClient = mClient.newBuilder().connectTimeout(REQUEST_TIME_OUT,TimeUnit.SECONDS)
                .readTimeout(WRITE_TIME_OUT,TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIME_OUT,TimeUnit.SECONDS)
                .build();
        // Looper.myLooper() is the calling thread's looper, so the first call to getInstance needs
        // a thread that has one, such as the main thread.
        mHandler = new Handler(Looper.myLooper());
    }

    public static DownloadManager getInstance() {
        // When PatchProxy reports isSupported, its result is returned and the lazy creation below
        // is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0],null,changeQuickRedirect,true,68,new Class[0],DownloadManager.class);
        if(result.isSupported){
            return (DownloadManager)result.result;
        }
        // The unsynchronized check avoids taking the lock once the instance exists; the second
        // check inside the lock stops two racing threads from each building one.
        if(mInstance == null) {
            synchronized(DownloadManager.class) {
                if(mInstance == null) {
                    mInstance = new DownloadManager();
                }
            }
        }
        return mInstance;
    }


    public void downLoadFile(String url, String targetFileDir, DownloadCallback callback) {
        if(PatchProxy.proxy(new Object[]{url,targetFileDir,callback},this,changeQuickRedirect,false,69,new Class[]{String.class,String.class,DownloadCallback.class},Void.TYPE).isSupported){
            return;
        }
        // An empty file name makes the four-argument overload take the name from the URL.
        downLoadFile(url,targetFileDir,"",callback);
    }
    /**
     * 下载文件到指定路径
     * @param url 文件下载路径
     * @param targetFileDir 保存文件的目录
     * @param targetFileName 保存文件的文件名称
     * @param callback 下载回调
     */
    public void downLoadFile(String url, String targetFileDir, String targetFileName, final DownloadCallback callback) {
        if(PatchProxy.proxy(new Object[]{url,targetFileDir,targetFileName,callback},this,changeQuickRedirect,false,70,new Class[]{String.class,String.class,String.class,DownloadCallback.class},Void.TYPE).isSupported){
            return;
        }

        String fileName = "";
        if (TextUtils.isEmpty(targetFileName)) {
            fileName = url.substring(url.lastIndexOf("/"), url.length());
        } else {
            fileName = targetFileName;
        }
        final File target = new File(targetFileDir, fileName);
        // The body is written here first; the target name is reached only through the rename after
        // a complete write.
        final File temp = new File(targetFileDir, fileName + ".tmp");
        // An existing target counts as already downloaded: the success callbacks run at once on
        // the caller's thread, with no onStart, onProgress or network call.
        if (target.exists()) {
            callback.onSuccess();
            callback.onSuccess(target);
            callback.onFinish();
            return;
        }
        try {
            // A failure to create the empty temp file is only printed; FileOutputStream creates or
            // truncates the file when the body is written.
            temp.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder().url(url).build();
        // enqueue runs the request on OkHttp's worker threads and returns at once, so every
        // callback arrives after this method has returned.
        mClient.newCall(request).enqueue(new Callback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFailure(Call call, IOException e) {
                if(PatchProxy.proxy(new Object[]{call,e},this,changeQuickRedirect,false,72,new Class[]{Call.class,IOException.class},Void.TYPE).isSupported){
                    return;
                }
                // No response was received: the empty temp file is removed and the failure pair is
                // posted to the handler's thread.
                temp.delete();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure();
                        callback.onFinish();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(PatchProxy.proxy(new Object[]{call,response},this,changeQuickRedirect,false,73,new Class[]{Call.class,Response.class},Void.TYPE).isSupported){
                    return;
                }
                // onStart is called directly on OkHttp's worker thread rather than posted, like
                // onProgress below.
                callback.onStart();
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    long total = response.body().contentLength();
                    long current = 0;
                    is = response.body().byteStream();
                    // A non-2xx status becomes an IOException, so it takes the same cleanup and
                    // failure path as a broken stream, and nothing is written to the temp file.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    fos = new FileOutputStream(temp);
                    while ((len = is.read(buf)) != -1) {
                        current += len;
                        fos.write(buf, 0, len);
                        // Percent done from bytes so far: after 1024 of 4096 bytes, 1024 * 100 /
                        // 4096 = 25.
                        final long progressNum = current * 100 / total;
                        final long finalCurrent = current;
                        final long finalTotal = total;
                        // 进度在下载线程中回调
                        callback.onProgress(progressNum, finalCurrent, finalTotal);
                    }
                    // The data is flushed before the rename so that the target holds the whole
                    // body.
                    fos.flush();
                    // renameTo returns false instead of throwing; raising an IOException here
                    // sends the failure to the catch below, which deletes the temp file.
                    if (!temp.renameTo(target)) {
                        throw new IOException("rename failed");
                    }
                    // Success order on the handler's thread: onSuccess(), then onSuccess(File),
                    // then onFinish.
                    mHandler.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,74,new Class[0],Void.TYPE).isSupported){
                                return;
                            }
                            callback.onSuccess();
                            callback.onSuccess(target);
                            callback.onFinish();
                        }
                    });
                } catch (final IOException e) {
                    LogUtil.d("下载失败, e = " + e.toString());
                    // The partial temp file is removed and the target never received data, so a
                    // later call downloads again instead of taking the early return for an
                    // existing target.
                    temp.delete();
                    mHandler.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,75,new Class[0],Void.TYPE).isSupported){
                                return;
                            }
                            callback.onFailure();
                            callback.onFinish();

                        }
                    });
                } finally {
                    // Both streams are closed on success and on failure; a close error is only
                    // logged, because the callbacks have already been posted.
                    try {
                        if (is != null) {
                            is.close();
                        }
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        LogUtil.d("下载失败, e = " + e.toString());
                    }
                }
            }
        });
    }

    /**
     * 下载文件到指定路径，已存在的同名文件会被覆盖
     * @param url 文件下载路径
     * @param targetFileDir 保存文件的目录
     * @param targetFileName 保存文件的文件名称
     * @param callback 下载回调
     */
    public void downLoadBitmap(String url, String targetFileDir, String targetFileName, final DownloadCallback callback) {
        if(PatchProxy.proxy(new Object[]{url,targetFileDir,targetFileName,callback},this,changeQuickRedirect,false,71,new Class[]{String.class,String.class,String.class,DownloadCallback.class},Void.TYPE).isSupported){
            return;
        }
        // Same naming rule as downLoadFile: the last URL segment, leading slash included, when no
        // name is given.
        String fileName = "";
        if (TextUtils.isEmpty(targetFileName)) {
            fileName = url.substring(url.lastIndexOf("/"), url.length());
        } else {
            fileName = targetFileName;
        }
        File dir = new File(targetFileDir);
        if (!dir.exists()) {
            // mkdir creates only the last level of the path, so the parent of targetFileDir must
            // already exist.
            dir.mkdir();
        }
        final File target = new File(dir, fileName);
        try {
            // The old file is deleted and an empty one created up front, so unlike downLoadFile an
            // existing target is always downloaded again.
            if (target.exists()) {
                target.delete();
            }
            target.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder().url(url).build();
        // Same flow as downLoadFile, except that bytes go straight into target with no temp file
        // or rename.
        mClient.newCall(request).enqueue(new Callback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFailure(Call call, IOException e) {
                if(PatchProxy.proxy(new Object[]{call,e},this,changeQuickRedirect,false,76,new Class[]{Call.class,IOException.class},Void.TYPE).isSupported){
                    return;
                }
                // Nothing is deleted here; only the failure pair is posted to the handler's
                // thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure();
                        callback.onFinish();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(PatchProxy.proxy(new Object[]{call,response},this,changeQuickRedirect,false,77,new Class[]{Call.class,Response.class},Void.TYPE).isSupported){
                    return;
                }
                callback.onStart();
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    long total = response.body().contentLength();
                    long current = 0;
                    is = response.body().byteStream();
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // Writes over the empty file created before the request.
                    fos = new FileOutputStream(target);
                    while ((len = is.read(buf)) != -1) {
                        current += len;
                        fos.write(buf, 0, len);
                        final long progressNum = current * 100 / total;
                        final long finalCurrent = current;
                        final long finalTotal = total;
                        // 进度在下载线程中回调
                        callback.onProgress(progressNum, finalCurrent, finalTotal);
                    }
                    fos.flush();
                    mHandler.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,78,new Class[0],Void.TYPE).isSupported){
                                return;
                            }
                            callback.onSuccess();
                            callback.onSuccess(target);
                            callback.onFinish();
                        }
                    });
                } catch (final IOException e) {
                    LogUtil.d("下载失败, e = " + e.toString());
                    mHandler.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,79,new Class[0],Void.TYPE).isSupported){
                                return;
                            }
                            callback.onFailure();
                            callback.onFinish();

                        }
                    });
                } finally {
                    try {
                        if (is != null) {
                            is.close();
                        }
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        LogUtil.d("下载失败, e = " + e.toString());
                    }
                }
            }
        });
    }

    /**
     * Subclasses must supply onProgress, onSuccess() and onFailure; onStart, onSuccess(File) and
     * onFinish do nothing unless overridden. onFinish follows both the success and the failure
     * pair, so it suits cleanup shared by both outcomes.
     */
    public static abstract class DownloadCallback {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onStart() {
        }

        public abstract void onProgress(long progress, long currentSize, long totaSize);

        public abstract void onSuccess();

        public abstract void onFailure();

        public void onSuccess(File file) {
        }

        public void onFinish() {
        }
    }
}
