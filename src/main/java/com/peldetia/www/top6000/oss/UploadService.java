/*
 * Started service that lives only while UploadManager has work. onCreate registers a listener, and
 * every success or failure checks isIdle and calls stopSelf when nothing is queued or sending.
 * onDestroy unregisters the listener. start launches the service and also kicks the queue, and
 * onStartCommand kicks it again, so starting with an empty queue stops the service at once.
 */
package com.peldetia.www.top6000.oss;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import org.wb.frame.WApp;
import org.wb.frame.config.Error;

import java.io.File;

/**
 * Keeps the process alive while UploadManager sends its queue (also off Wi-Fi), and stops itself
 * once the queue is empty.
 */
public class UploadService extends Service {
    /**
     * Static flag that is true between onCreate and onDestroy, so callers can ask without binding.
     */
    private static boolean running;

    private final OnUploadListener listener = new OnUploadListener() {
        @Override
        public void onSuccess(File origin, long position) {
            stopIfIdle();
        }

        @Override
        public void onProgress(File origin, long uploaded, long total) {
        }

        @Override
        public void onFailure(File origin, Error error) {
            stopIfIdle();
        }
    };

    public static boolean isServiceRunning() {
        return running;
    }

    public static void start() {
        Context context = WApp.getInstance();
        context.startService(new Intent(context, UploadService.class));
        // Kicking the queue here as well means uploads begin before onStartCommand runs. start
        // ignores the extra call while a loop is running.
        UploadManager.getInstance().start();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
        UploadManager.getInstance().register(listener);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        UploadManager.getInstance().start();
        stopIfIdle();
        // START_NOT_STICKY: if the process is killed, the system does not recreate the service to
        // resume the queue.
        return START_NOT_STICKY;
    }

    private void stopIfIdle() {
        if (UploadManager.getInstance().isIdle())
            stopSelf();
    }

    @Override
    public void onDestroy() {
        UploadManager.getInstance().unregister(listener);
        running = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
