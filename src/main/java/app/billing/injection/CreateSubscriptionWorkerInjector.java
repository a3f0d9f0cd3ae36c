/*
 * Fills four fields of a CreateSubscriptionWorker, one per static method, by direct assignment;
 * the fields must be public since the worker lives in another package, and no method checks its
 * argument for null.
 */
package app.billing.injection;

import config.remote.RemoteConfigParser;
import config.remote.RemoteConfigReader;

import com.cytario.tourmalet.base.billing.services.CreateSubscriptionWorker;

import subscriptionusecase.CreateSubscriptionUseCase;
import auth.usecase.GetFirebaseAuthCredentialsUseCase;

public final class CreateSubscriptionWorkerInjector {

    public static void injectHandler(CreateSubscriptionWorker worker,
                                     CreateSubscriptionUseCase createSubscriptionUseCase) {
        worker.createSubscriptionUseCase = createSubscriptionUseCase;
    }

    /**
     * Despite its name, this stores the Firebase credentials use case in firebaseIdUseCase.
     */
    public static void injectRepository(CreateSubscriptionWorker worker,
                                        GetFirebaseAuthCredentialsUseCase firebaseIdUseCase) {
        worker.firebaseIdUseCase = firebaseIdUseCase;
    }

    /**
     * Stores the parser under the field remoteConfigMapper.
     */
    public static void injectSettings(CreateSubscriptionWorker worker,
                                      RemoteConfigParser remoteConfigMapper) {
        worker.remoteConfigMapper = remoteConfigMapper;
    }

    public static void injectConfig(CreateSubscriptionWorker worker,
                                    RemoteConfigReader remoteConfigReader) {
        worker.remoteConfigReader = remoteConfigReader;
    }

}
