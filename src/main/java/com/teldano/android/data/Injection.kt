/*
 * Builds the shared data objects. Both repository factories pass a remote source and
 * LocalDataSource.getInstance() to VoyaRepository.getInstance. They differ only in whether the
 * remote source receives a SendBird connection manager.
 */
package com.teldano.android.data

import com.teldano.android.data.local.LocalDataSource
import com.teldano.android.data.remote.RemoteDataSource
import com.teldano.android.sendbird.SendBirdConnectionManager

/**
 * Provides the repository, backed by the remote and local data sources, and the scheduler provider.
 */
object Injection {
    fun provideRepository(): VoyaRepository {
        return VoyaRepository.getInstance(RemoteDataSource.getInstance(), LocalDataSource.getInstance())
    }

    /**
     * Hands back the same ScheduleProvider reference on every call, typed as
     * BaseSchedulerProvider.
     */
    fun provideSchedulerProvider(): BaseSchedulerProvider {
        return ScheduleProvider
    }

    /**
     * Identical to provideRepository except that the remote source is built through
     * getInstanceWithSendBird with the given manager.
     */
    fun provideRepositoryWithSendBird(sendBirdConnectionManager: SendBirdConnectionManager): VoyaRepository {
        return VoyaRepository.getInstance(RemoteDataSource.getInstanceWithSendBird(sendBirdConnectionManager), LocalDataSource.getInstance())
    }
}
