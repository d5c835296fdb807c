/*
 * Callbacks that report a file upload's success, byte progress or failure.
 */
package com.peldetia.www.top6000.oss;

import java.io.File;

public interface OnUploadListener {
    void onSuccess(File origin, long position);

    void onProgress(File origin, long uploaded, long total);

    void onFailure(File origin, org.wb.frame.config.Error error);
}
