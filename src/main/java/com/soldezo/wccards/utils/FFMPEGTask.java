/*
 * A plain holder for a generated file and two optional callbacks, one for completion with a file
 * and one for integer progress. It does no work itself and only keeps what callers set.
 */
package com.soldezo.wccards.utils;

import java.io.File;

public class FFMPEGTask {

    OnDoneListener onDoneListener;
    ProgressListener progressListener;

    /**
     * There is no setter for this field, so it can only be assigned from code in the same package.
     */
    File generateFile;
    public File getGenerateFile(){
        return generateFile;
    }

    public void setOnDoneListener(OnDoneListener onDoneListener){
        this.onDoneListener = onDoneListener;
    }

    public OnDoneListener getOnDoneListener(){
        return onDoneListener;
    }

    public interface OnDoneListener{
        void onDone(File file);
    }

    public interface ProgressListener{
        void onProgress(int progress);
    }

    public ProgressListener getProgressListener() {
        return progressListener;
    }

    public void setProgressListener(ProgressListener progressLiner) {
        this.progressListener = progressLiner;
    }
}
