package focus.camera.focuscamera.startup;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.Collections;
import java.util.List;

/** A paid store answer, built in test code only (the store stand-in never sells). */
final class Paid {
    static final BillingResult OK = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();

    static List<Purchase> purchases() throws Exception {
        return Collections.singletonList(new Purchase("{\"productId\":\"kiwi.yearly.com\",\"purchaseState\":0,"
                + "\"purchaseToken\":\"token-1\",\"orderId\":\"GPA.1\",\"acknowledged\":false}", "signature"));
    }
}
