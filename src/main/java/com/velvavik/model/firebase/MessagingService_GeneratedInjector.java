/*
 * Declares one method that supplies dependencies to a MessagingService instance.
 */
package com.velvavik.model.firebase;

public interface MessagingService_GeneratedInjector {
    void injectMessagingService(MessagingService messagingService);
}
