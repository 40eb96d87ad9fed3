/*
 * Stand-in for the TuSdk image SDK (see org.lasque.tusdk.TuSdkGeeV1): what a component hands its
 * delegate: the picture, its file and the file's path (imageSqlInfo.path).
 */
package org.lasque.tusdk.core;

import android.graphics.Bitmap;

import java.io.File;

public class TuSdkResult {
    public Bitmap image;
    public File imageFile;
    public ImageSqlInfo imageSqlInfo;

    public TuSdkResult(Bitmap image, File imageFile) {
        this.image = image;
        this.imageFile = imageFile;
        imageSqlInfo = new ImageSqlInfo();
        imageSqlInfo.path = imageFile.getPath();
    }

    public static class ImageSqlInfo {
        public String path;
    }
}
