/*
 * Gives a MessagingService its SaveNotificationUseCase by storing a provider and, on each
 * injectMembers call, assigning a use case fetched from it.
 */
package com.velvavik.model.firebase;

import com.velvavik.cleanarchitecture.domain.usecases.notifications.SaveNotificationUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagingService_MembersInjector implements MembersInjector<MessagingService> {
    /**
     * A provider is held rather than an instance, so the use case is resolved only when injection
     * runs.
     */
    private final Provider<SaveNotificationUseCase> saveNotificationUseCaseProvider;

    public MessagingService_MembersInjector(Provider<SaveNotificationUseCase> saveNotificationUseCaseProvider) {
        this.saveNotificationUseCaseProvider = saveNotificationUseCaseProvider;
    }

    @Override
    public void injectMembers(MessagingService messagingService) {
        injectSaveNotificationUseCase(messagingService, saveNotificationUseCaseProvider.get());
    }

    /**
     * This assigns the field directly, so MessagingService's saveNotificationUseCase cannot be
     * private.
     */
    public static void injectSaveNotificationUseCase(MessagingService instance, SaveNotificationUseCase useCase){
        instance.saveNotificationUseCase = useCase;
    }

    public static MembersInjector<MessagingService> create(Provider<SaveNotificationUseCase> saveNotificationUseCaseProvider) {
        return new MessagingService_MembersInjector(saveNotificationUseCaseProvider);
    }
}
