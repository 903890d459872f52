/*
 * Declares one method that supplies dependencies to an UploadCompletedActivity instance.
 */
package com.velvavik.main.upload;

public interface UploadCompletedActivity_GeneratedInjector {
    void injectUploadCompletedActivity(UploadCompletedActivity uploadCompletedActivity);
}
