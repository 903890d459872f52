/*
 * Declares three Koin modules for the community screens. View models, use cases and repositories
 * are built on demand, and each get() inside them is resolved by type when the object is created.
 * So the modules that supply those types must be loaded into the same Koin container, or creation
 * fails at runtime.
 */
package com.velvavik.model.di

import com.velvavik.cleanarchitecture.data.repositories.TaskRepositoryImpl
import com.velvavik.main.community.viewModel.CommunityResponseViewModel
import com.velvavik.main.community.viewModel.CommunityViewModel
import com.velvavik.model.data.repositories.CommunityQuestionRepositoryImpl
import com.velvavik.model.database.realm.CommunityQuestionDatabase
import com.velvavik.model.domain.repositories.CommunityQuestionRepository
import com.velvavik.model.domain.repositories.TaskRepository
import com.velvavik.model.domain.usecases.community.FetchCommunityQuestionUseCase
import com.velvavik.model.domain.usecases.community.FetchCommunityQuestionsUseCase
import com.velvavik.model.domain.usecases.community.FetchCommunityResponsesUseCase
import com.velvavik.model.domain.usecases.questions.RequestQuestionActiveUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelsModule = module {
    // Each ViewModel owner gets its own instance through Android's ViewModel store, not one shared
    // app-wide.
    viewModel { CommunityViewModel(get(), get()) }

    viewModel { CommunityResponseViewModel(get(), get()) }
}

val useCasesModule = module {
    // single keeps one lazily created instance per Koin container, so every consumer shares it.
    single { FetchCommunityQuestionsUseCase() }

    single { FetchCommunityQuestionUseCase() }

    single { FetchCommunityResponsesUseCase() }

    single { RequestQuestionActiveUseCase() }
}

val repositoriesModule = module {
    single { CommunityQuestionDatabase() }

    // The interface binding makes requests for CommunityQuestionRepository return this
    // implementation, and its get() receives the CommunityQuestionDatabase singleton above.
    single<CommunityQuestionRepository> { CommunityQuestionRepositoryImpl(get()) }

    single<TaskRepository> { TaskRepositoryImpl() }
}
