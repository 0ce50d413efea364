/*
 * Small working replacement of the image cropper library, which no registry serves: only the
 * members the app calls. start() opens CropImageActivity, which picks an image, lets the user
 * frame it and hands the cropped PNG back through getActivityResult.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Only guidelines can be set on the builder, unlike the library's many crop options. The request
 * and error codes are 3001 and 3002 rather than the library's 203 and 204.
 */
public final class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 3001;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 3002;
    static final String EXTRA_GUIDELINES = "CROP_GUIDELINES";
    static final String EXTRA_URI = "CROP_RESULT_URI";
    static final String EXTRA_ERROR = "CROP_RESULT_ERROR";

    private CropImage() {
    }

    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    /**
     * The crop result carried by the data of onActivityResult, or null when there is none.
     */
    public static ActivityResult getActivityResult(Intent data) {
        if (data == null) {
            return null;
        }
        return new ActivityResult((Uri) data.getParcelableExtra(EXTRA_URI),
                (Exception) data.getSerializableExtra(EXTRA_ERROR));
    }

    public static final class ActivityBuilder {
        private CropImageView.Guidelines guidelines = CropImageView.Guidelines.OFF;

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            this.guidelines = guidelines;
            return this;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class);
            intent.putExtra(EXTRA_GUIDELINES, guidelines);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {
        private final Uri uri;
        private final Exception error;

        ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
