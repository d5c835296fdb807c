/*
 * Process-wide queue that sends files to the server one at a time on a single background thread.
 * add queues files and calls start. start launches one drain loop unless one is already running.
 * next, under the same lock, either hands out the first file or clears working when the queue is
 * empty. Each upload first asks by md5 whether the server already has the file, and otherwise
 * posts a multipart form. Progress, success and failure are posted to the main-thread handler and
 * passed to every registered listener.
 */
package com.peldetia.www.top6000.oss;

import android.os.Handler;
import android.os.Looper;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.config.TopResponse;
import com.peldetia.www.top6000.util.MD5;
import com.google.gson.reflect.TypeToken;

import org.wb.frame.config.Error;
import org.wb.frame.config.NetConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * Upload queue: files added here go to the server's MobileAppv2/upload one at a time (a file the
 * server already holds, found by md5 through get_token, is not sent again). Uploads run at once on
 * any network; UploadService keeps the process alive while they run. Listeners hear progress, id or
 * failure on the main thread.
 */
public class UploadManager {
    /**
     * Created lazily under the class lock in getInstance.
     */
    private static UploadManager instance;
    /**
     * Copy-on-write, so the main-thread loops can iterate while register or unregister run on any
     * thread.
     */
    private final List<OnUploadListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Guarded by this object's monitor: every method that reads or changes it is synchronized.
     */
    private final LinkedList<File> queue = new LinkedList<>();
    /**
     * A single worker thread, so at most one drain loop and one upload run at any time.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True from start until next finds the queue empty. It is guarded by the same monitor as
     * queue.
     */
    private boolean working;

    public static synchronized UploadManager getInstance() {
        if (instance == null)
            instance = new UploadManager();
        return instance;
    }

    public void register(OnUploadListener listener) {
        // The contains check means registering the same listener twice has no further effect.
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    public void unregister(OnUploadListener listener) {
        listeners.remove(listener);
    }

    /**
     * Wraps the file in a list so the duplicate check and the start call in the list version apply
     * to it.
     */
    public void add(File file) {
        List<File> files = new ArrayList<>();
        files.add(file);
        add(files);
    }

    public synchronized void add(List<File> files) {
        // A file already waiting is not queued twice (File.equals compares paths). A file that is
        // currently uploading has already left the queue, so it can be added again.
        for (File file : files)
            if (!queue.contains(file))
                queue.add(file);
        // Called while this lock is held. start synchronizes on the same monitor, which works
        // because Java locks are reentrant.
        start();
    }

    public synchronized void clear() {
        // Drops only the waiting files. The file being sent keeps going, and the loop then finds
        // the queue empty and stops.
        queue.clear();
    }

    public synchronized boolean isIdle() {
        // Both checks are needed: the queue is empty as soon as the last file is taken, but
        // working stays true until next runs again after that upload ends.
        return queue.isEmpty() && !working;
    }

    /** Sends every queued file, the ones added later too, until the queue is empty. */
    public synchronized void start() {
        // Returning while working is true prevents a second drain loop; files added meanwhile are
        // picked up by the running loop.
        if (working || queue.isEmpty())
            return;
        // Set inside the lock before the task is submitted, so a second start cannot slip in
        // before the worker begins.
        working = true;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                File file;
                // working goes false only inside next, under the lock, at the moment the queue is
                // seen empty. An add after that finds working false and starts a new loop.
                while ((file = next()) != null)
                    upload(file);
            }
        });
    }

    private synchronized File next() {
        if (queue.isEmpty()) {
            working = false;
            return null;
        }
        return queue.removeFirst();
    }

    private void upload(final File file) {
        try {
            // The md5 of the whole file is computed on the worker thread. It serves as both the
            // lookup key and a form field.
            String md5 = MD5.getMD5(file);
            // toBlocking().first() makes the worker wait for the lookup reply.
            retrofit2.Response<TopResponse<UploadFile>> had = ApiService.Creator.get().gUploadFile(md5).toBlocking().first();
            // Only a 200 code with a non-zero id counts as already held. An unsuccessful reply, a
            // missing body or data, or an id of 0 falls through to a full upload.
            if (had.isSuccessful() && had.body() != null && had.body().getCode() == 200
                    && had.body().getData() != null && had.body().getData().getId() != 0) {
                success(file, had.body().getData().getId());
                return;
            }
            RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("md5", md5)
                    .addFormDataPart("file", file.getName(), new ProgressBody(file))
                    .build();
            Request request = new Request.Builder().url(ApiService.Creator.getServer() + "MobileAppv2/upload").post(body).build();
            // execute blocks the worker until the reply arrives, so the next file waits for this
            // one.
            Response response = NetConfig.getInstance().getClient().newCall(request).execute();
            try {
                // A non-2xx reply becomes an Error carrying the HTTP code and message, which the
                // outer catch reports.
                if (!response.isSuccessful())
                    throw new Error(response.code(), response.message());
                TopResponse<UploadFile> res = NetConfig.getInstance().getGson().fromJson(response.body().string(),
                        new TypeToken<TopResponse<UploadFile>>() { }.getType());
                // A null parse result is reported as -1 with a fixed message. A parsed reply with
                // another code, or with no data, keeps the server's code and info.
                if (res == null || res.getCode() != 200 || res.getData() == null)
                    throw new Error(res == null ? -1 : res.getCode(), res == null ? "上传失败" : res.getInfo());
                success(file, res.getData().getId());
            } finally {
                // Closes the response on every path, including the thrown Errors, before the catch
                // below reports them.
                response.close();
            }
        } catch (final Exception e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (OnUploadListener l : listeners)
                        l.onFailure(file, Error.get(e));
                }
            });
        }
    }

    private void success(final File file, final long id) {
        // Every callback is posted rather than called directly, so listeners always run on the
        // main thread in the order the worker raised them.
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (OnUploadListener l : listeners)
                    l.onSuccess(file, id);
            }
        });
    }

    private void progress(final File file, final long uploaded, final long total) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (OnUploadListener l : listeners)
                    l.onProgress(file, uploaded, total);
            }
        });
    }

    /** The file's bytes, reporting progress every 8 KB. */
    private class ProgressBody extends RequestBody {
        private final File file;

        ProgressBody(File file) {
            this.file = file;
        }

        @Override
        public MediaType contentType() {
            // Every file part is labelled image/jpeg, whatever the file holds.
            return MediaType.parse("image/jpeg");
        }

        @Override
        public long contentLength() {
            // The length must match the bytes writeTo sends, since it is the declared body size.
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = file.length(), done = 0;
            // Each read of up to 8192 bytes posts one progress update. For example, a 20000-byte
            // file reports 8192, 16384 and 20000.
            byte[] buffer = new byte[8192];
            InputStream in = new FileInputStream(file);
            try {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    sink.write(buffer, 0, n);
                    done += n;
                    progress(file, done, total);
                }
            } finally {
                in.close();
            }
        }
    }
}
