/*
 * Adapts one DownloadProgressListener to the DownloadListenerFactory contract. Each createListener
 * call builds a fresh listener that forwards start, error, progress and completion unchanged to
 * the delegate given at construction.
 */
package com.syvetor.business.download.update;

import android.app.Activity;

import java.io.File;

import unnamed.DownloadListenerFactory;
import unnamed.DownloadProgressListener;
import unnamed.DownloadRequest;

public class DownloadListenerProxy extends DownloadListenerFactory {

    private DownloadProgressListener delegate;

    public DownloadListenerProxy(DownloadProgressListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public DownloadProgressListener createListener(DownloadRequest request, Activity activity) {
        // The request and activity are ignored, so every listener this proxy creates reports to
        // the same delegate. A null delegate only fails once a callback fires.
        return new DownloadProgressListener() {

            @Override
            public void onStart() {
                delegate.onStart();
            }

            @Override
            public void onError(Throwable error) {
                delegate.onError(error);
            }

            @Override
            public void onProgress(long bytesRead, long totalBytes) {
                delegate.onProgress(bytesRead, totalBytes);
            }

            @Override
            public void onComplete(File file) {
                delegate.onComplete(file);
            }
        };
    }
}
