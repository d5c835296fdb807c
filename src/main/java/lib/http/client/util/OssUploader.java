/*
 * Builds a new OSS client for each upload, with STS-style credentials, the server address as
 * endpoint and a default configuration, then queues an asynchronous put of a local file into the
 * fixed bucket. The request asks OSS to post the object name, size, mime type and image size to
 * the server's oss/callback path, and it carries optional user headers as object metadata.
 * upload() uses the callbacks stored by setCallback, so setCallback must run before it.
 */
package lib.http.client.util;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.peldetia.www.top6000.ApiService;

import org.wb.frame.WApp;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Puts a local file into OSS at the server address (ApiService.Creator.getServer()) with a server
 * callback, whose reply body (Status, img, img2, md5, width, height, she_1..she_9) the completion
 * callback reads. upload(token, ..) reports to the callbacks set with setCallback.
 */
public class OssUploader {

    public static final String BUCKET = "top6000";
    /**
     * Static: one setCallback applies to every later upload() in the process until it is replaced.
     */
    private static OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback;
    private static OSSProgressCallback<PutObjectRequest> progressCallback;

    public static void setCallback(OSSCompletedCallback<PutObjectRequest, PutObjectResult> completed, OSSProgressCallback<PutObjectRequest> progress) {
        completedCallback = completed;
        progressCallback = progress;
    }

    public static void upload(String token, String localPath, String ossFolder, String ossFile) {
        // The key joins folder and file with a slash, e.g. "avatar" and "a.jpg" give
        // "avatar/a.jpg". The same token string serves as key id, secret and security token.
        put(token, token, token, null, localPath, ossFolder + "/" + ossFile, completedCallback, progressCallback);
    }

    /** puts localPath (a path or file:// uri) under key, credited to the user of accessToken/clientId */
    public static void put(String keyId, String secret, String token, Map<String, String> userHeaders, String localPath, String key,
                           OSSCompletedCallback<PutObjectRequest, PutObjectResult> completed, OSSProgressCallback<PutObjectRequest> progress) {
        String server = ApiService.Creator.getServer();
        // orDash replaces null or empty credentials with "-", so the provider never receives a
        // null or empty value.
        OSSClient client = new OSSClient(WApp.getInstance(), server, new OSSStsTokenCredentialProvider(orDash(keyId), orDash(secret), orDash(token)), new ClientConfiguration());
        String path = localPath != null && localPath.startsWith("file://") ? localPath.substring(7) : localPath;
        // A null path becomes an empty string instead of a File.
        PutObjectRequest request = new PutObjectRequest(BUCKET, key, path == null ? "" : new File(path).getAbsolutePath());
        Map<String, String> callback = new HashMap<>();
        // "oss/callback" is appended directly, so the server address must end with a slash.
        callback.put("callbackUrl", server + "oss/callback");
        // The ${...} placeholders are filled in by OSS when it calls the server.
        callback.put("callbackBody", "object=${object}&size=${size}&mimeType=${mimeType}&width=${imageInfo.width}&height=${imageInfo.height}");
        request.setCallbackParam(callback);
        if (userHeaders != null) {
            ObjectMetadata meta = new ObjectMetadata();
            // Each user header is set on the object metadata that is sent with the put.
            for (Map.Entry<String, String> h : userHeaders.entrySet()) meta.setHeader(h.getKey(), h.getValue());
            request.setMetadata(meta);
        }
        if (progress != null) request.setProgressCallback(progress);
        client.asyncPutObject(request, completed);
    }

    private static String orDash(String s) {
        return s == null || s.isEmpty() ? "-" : s;
    }
}
