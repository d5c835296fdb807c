/*
 * Writes a small PNG into the cache directory and starts an upload through UpImageService's
 * helper. It then runs the service's handler directly on the test thread. Progress events
 * collected from the default EventBus must end with -1 and include 100. The test server must hold
 * an opus row with the title, the uploader's id and type "3".
 */
package com.peldetia.www.top6000.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;

import com.peldetia.www.top6000.TestApplication;
import com.peldetia.www.top6000.TestUtil;
import com.peldetia.www.top6000.activitiy.PhotoDetailsTest;
import com.peldetia.www.top6000.activitiy.SingIn;
import com.peldetia.www.top6000.activitiy.SingInTest;
import com.peldetia.www.top6000.utils.Event;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhotoDetailsTest.Instant.class)
public class UpImageServiceTest {
    /**
     * EventBus delivers Event.Progress posts to onEvent by method name; the copy-on-write list
     * lets delivery and the test's reads happen on different threads.
     */
    public static class Sink {
        final List<Integer> seen = new CopyOnWriteArrayList<>();
        public void onEvent(Event.Progress p) { seen.add(p.getProgress()); }
    }

    @Test
    public void uploadPostsProgressAndPublishesThePhoto() throws Exception {
        SingIn s = SingInTest.signIn("13922220201", "x");
        File f = new File(s.getCacheDir(), "up.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A 40 by 30 bitmap keeps the upload small; PNG is lossless, so the quality argument
            // has no effect.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Sink sink = new Sink();
        EventBus.getDefault().register(sink);
        UpImageService.startUpload(s, f.getAbsolutePath(), "黄昏小巷", "傍晚", "街拍", "3", "0");
        // Under Robolectric startService only records the intent, so the intent is fetched and the
        // service is created and handled by hand.
        Intent i = shadowOf(s).getNextStartedService();
        UpImageService service = Robolectric.buildIntentService(UpImageService.class, i).create().get();
        service.onHandleIntent(i);
        // The wait ends on either -1 or -2; the assertion below then demands -1 as the final
        // event.
        TestUtil.waitFor("published", () -> sink.seen.contains(-1) || sink.seen.contains(-2));
        // Unregistering before the assertions keeps a failed test from leaving the sink subscribed
        // to the shared default bus.
        EventBus.getDefault().unregister(sink);
        assertEquals(Integer.valueOf(-1), sink.seen.get(sink.seen.size() - 1));
        assertTrue(sink.seen.contains(100));
        boolean found = false;
        // uid and type go through String.valueOf because the server map may hold them as numbers
        // while the expected values are strings.
        for (Map<String, Object> o : TestApplication.server.records("opus"))
            found |= "黄昏小巷".equals(o.get("title")) && String.valueOf(TestApplication.server.user("13922220201").get("id")).equals(String.valueOf(o.get("uid"))) && "3".equals(String.valueOf(o.get("type")));
        assertTrue(found);
    }
}
