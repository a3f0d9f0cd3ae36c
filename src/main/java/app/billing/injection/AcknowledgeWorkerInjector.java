/*
 * Sets the billing client helper on an AcknowledgeSubscriptionWorker by writing its field
 * directly, so that field must be public to be reached from this package.
 */
package app.billing.injection;

import com.cytario.tourmalet.base.billing.services.AcknowledgeSubscriptionWorker;

import app.billing4.BillingClientHelper;

public final class AcknowledgeWorkerInjector {

    public static void injectHelper(AcknowledgeSubscriptionWorker worker,
                                               BillingClientHelper billingClientHelper) {
        worker.billingClientHelper = billingClientHelper;
    }

}
