/*
 * Supplies VoyaService to Hilt's singleton component. The provider has no scope annotation, so
 * create() runs for each injection.
 */
package com.teldano.android.di.appmodule

import com.teldano.android.data.remote.VoyaService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object TripAndExpenseModule {

    @Provides
    fun provideRetrofit(): VoyaService {
        return VoyaService.create()
    }

}
