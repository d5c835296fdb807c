package com.peldetia.www.top6000.rong;

import lib.http.client.util.OssUploader;
import lib.http.client.util.callback.TokenCallback;

import com.squareup.okhttp.Request;

import io.rong.message.ImageMessage;

/**
 * Fetches an upload token first, then uploads the message's local image with it into the owner's
 * OSS folder and file.
 */
class ImageMsgUp2Oss$1 extends TokenCallback {
    final ImageMsgUp2Oss owner;

    ImageMsgUp2Oss$1(ImageMsgUp2Oss owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Request request, Exception e) {
        // A token error goes through the OSS failure path with all three arguments null.
        this.owner.getOssCallback().onFailure(null, null, null);
    }

    @Override
    public void onResponse(TokenCallback.TokenResponse response) {
        OssUploader.upload(response.getToken(), ((ImageMessage) this.owner.message.getContent()).getLocalUri().toString(), this.owner.ossFolder, this.owner.ossFile);
    }
}
