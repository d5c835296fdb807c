/*
 * Names the object "photo/" plus the current time in milliseconds, an underscore and the file's
 * name. It sends the access token and client id as user headers, with null becoming empty, and
 * passes clientId as key id and accessToken as secret and security token.
 */
package net.http.client.util;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** Uploads a photo of the signed-in user to OSS (see lib.http.client.util.OssUploader), under photo/. */
public class OssUploader {

    public static void upload(String accessToken, String clientId, String localPath,
                              OSSCompletedCallback<PutObjectRequest, PutObjectResult> completed, OSSProgressCallback<PutObjectRequest> progress) {
        Map<String, String> headers = new HashMap<>();
        headers.put("access-token", accessToken == null ? "" : accessToken);
        headers.put("client-id", clientId == null ? "" : clientId);
        // localPath must not be null here, since new File(null) throws.
        String key = "photo/" + System.currentTimeMillis() + "_" + new File(localPath).getName();
        lib.http.client.util.OssUploader.put(clientId, accessToken, accessToken, headers, localPath, key, completed, progress);
    }
}
