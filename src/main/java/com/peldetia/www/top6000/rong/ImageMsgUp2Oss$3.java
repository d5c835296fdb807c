package com.peldetia.www.top6000.rong;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

class ImageMsgUp2Oss$3 implements OSSProgressCallback<PutObjectRequest> {
    final ImageMsgUp2Oss owner;

    ImageMsgUp2Oss$3(ImageMsgUp2Oss owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
        // Multiplying in long before dividing keeps the percent: 512 of 2048 bytes gives 25.
        this.owner.listener.update((int) (100L * currentSize / totalSize));
    }
}
