/*
 * Robolectric tests for PayActivity's three paths: watching an ad, paying through the store, and a
 * purchase handed straight to onPurchasesUpdated. Each test checks toast text, the next started
 * activity, whether the activity is finishing, and the TinyDB key "purchased".
 */
package focus.camera.focuscamera.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import focus.camera.focuscamera.R;
import focus.camera.focuscamera.util.TinyDB;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the newest dialog, and fails unless it is showing and has a start button.
     */
    private static Dialog sheet() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing() && d.findViewById(R.id.btn_start) != null);
        return d;
    }

    @Test
    public void watchAdOpensTheSheetThenTheRewardedAdThenHome() {
        PayActivity a = Robolectric.buildActivity(PayActivity.class).setup().get();
        a.findViewById(R.id.btn_ads).performClick();
        idle();
        sheet().findViewById(R.id.btn_start).performClick();
        // Runs the rewarded ad's no-fill result, which is posted after the load call returns.
        idle();
        // no ad network: the rewarded ad fails to load and the user goes on to the home screen
        assertEquals("Ad load failed. Please Try After sometimes", ShadowToast.getTextOfLatestToast());
        assertEquals(OptionActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void payWithTheStoreUnpaidIsCancelledAndOffersTheSheet() {
        PayActivity a = Robolectric.buildActivity(PayActivity.class).setup().get();
        a.findViewById(R.id.btn_pay).performClick();
        // Runs the not-OK purchase result the billing client posted. The test expects it to
        // produce the cancel toast and the sheet, with the activity left open.
        idle();
        assertEquals("Payment Cancelled", ShadowToast.getTextOfLatestToast());
        sheet();
        assertFalse(new TinyDB(a).getBoolean("purchased"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void paidPurchaseSubscribesAndGoesHome() throws Exception {
        PayActivity a = Robolectric.buildActivity(PayActivity.class).setup().get();
        // Sends an OK result with one purchase whose purchaseState is 0, which the Purchase class
        // here reads as PURCHASED.
        a.onPurchasesUpdated(Paid.OK, Paid.purchases());
        assertTrue(new TinyDB(a).getBoolean("purchased"));
        assertEquals(OptionActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
