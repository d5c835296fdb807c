/*
 * Calls publishOpus directly through the API with three picture ids: a freshly inserted picture,
 * an existing id and an id the server lacks. The counts it returns are passed to the completion
 * screen, which must show one line per count under a success heading. With success set to zero and
 * the error key removed, the heading must change to failure and the error line must go away.
 */
package com.peldetia.www.top6000.ui.publish;

import static com.peldetia.www.top6000.ui.opus.Works.hasText;
import static com.peldetia.www.top6000.ui.user.ProfileTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.TestApplication;
import com.peldetia.www.top6000.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PublishOpusCompletedTest {

    @Test
    public void completedScreenCountsPublishedFailedAndRepeatedPictures() {
        login("13800000002");
        // A new picture record with a unique md5 string, so this picture counts as a success.
        long fresh = TestApplication.server.insert("pic", "uid", User.getCurrent().getId(), "opus", 0, "md5", "completed-fresh", "src", "img/p13_800x533.png");
        Map<String, String> params = new HashMap<>();
        params.put("name", "完成页");
        params.put("content", "一张新图");
        // The three ids must give one success, one failure and one repeat, as the expected text
        // below shows.
        params.put("oss_id", fresh + ",13,99999");
        // toBlocking().first() waits for the response on this thread, so the counts are ready
        // before the screen starts.
        Map<String, Integer> counts = ApiService.Creator.get().publishOpus(params).toBlocking().first().body().getData();

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PublishOpusCompletedActivity.start(host, counts);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(PublishOpusCompletedActivity.class.getName(), next.getComponent().getClassName());
        View shown = Robolectric.buildActivity(PublishOpusCompletedActivity.class, next).setup().get().getWindow().getDecorView();
        assertTrue(hasText(shown, "发布成功\n成功上传1张图片\n上传失败1张图片\n重复上传1张图片"));

        // The same map is changed and passed again, so the second screen sees zero successes and
        // no error key.
        counts.put("success", 0);
        counts.remove("error");
        PublishOpusCompletedActivity.start(host, counts);
        shown = Robolectric.buildActivity(PublishOpusCompletedActivity.class, shadowOf(host).getNextStartedActivity()).setup().get().getWindow().getDecorView();
        assertTrue(hasText(shown, "发布失败\n重复上传1张图片"));
        // A missing key must produce no line at all, not a line with zero.
        assertFalse(hasText(shown, "上传失败"));
    }
}
