/*
 * Robolectric tests that drive NPay1Activity through its three exits: closing after the lead pages
 * open one by one, tapping subscribe when the billing client here never sells, and a paid purchase
 * handed straight to onPurchasesUpdated. Each test builds a fresh activity, clicks views and
 * advances the paused main looper, then checks the next started activity, whether the activity is
 * finishing, and the TinyDB key "purchased".
 */
package focus.camera.focuscamera.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import focus.camera.focuscamera.ApplicationLoader;
import focus.camera.focuscamera.R;
import focus.camera.focuscamera.util.TinyDB;

@RunWith(RobolectricTestRunner.class)
public class NPay1ActivityTest {

    /**
     * Moves the main looper's clock ahead by ms and runs every task that falls due, so reveals the
     * app posts with a delay actually fire.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void appStartsOnLeadPagesThatOpenInTurnAndCloseGoesHome() {
        NPay1Activity a = Robolectric.buildActivity(NPay1Activity.class).setup().get();
        assertNotNull(ApplicationLoader.applicationHandler);
        assertEquals(View.VISIBLE, a.findViewById(R.id.lay_1).getVisibility());
        // Each row holds the next button to click, the page it should reveal, and a view on that
        // page that must be visible once it opens.
        int[][] pages = {{R.id.card_next_1, R.id.lay_2, R.id.iv_muscle_1}, {R.id.card_next_2, R.id.lay_3, R.id.iv_pay_3_counter},
                {R.id.card_next_3, R.id.lay_4, R.id.iv_pay4_box}};
        for (int[] p : pages) {
            assertEquals(View.INVISIBLE, a.findViewById(p[1]).getVisibility());
            a.findViewById(p[0]).performClick();
            // Advances 3.5 seconds of looper time, so any delayed reveal the click scheduled runs
            // before the visibility checks.
            idle(3500);
            assertEquals(View.VISIBLE, a.findViewById(p[1]).getVisibility());
            assertEquals(View.VISIBLE, a.findViewById(p[2]).getVisibility());
        }
        View close = a.findViewById(R.id.iv_close);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OptionActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertFalse(new TinyDB(a).getBoolean("purchased"));
    }

    @Test
    public void subscribeWithTheStoreUnpaidGoesHomeUnsubscribed() {
        NPay1Activity a = Robolectric.buildActivity(NPay1Activity.class).setup().get();
        a.findViewById(R.id.card_next_4).performClick();
        // Runs only tasks already due, such as the not-OK purchase result that the billing client
        // posts after its call returns.
        idle(0);
        assertEquals(OptionActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertFalse(new TinyDB(a).getBoolean("purchased"));
    }

    @Test
    public void paidPurchaseSubscribesAndGoesHome() throws Exception {
        NPay1Activity a = Robolectric.buildActivity(NPay1Activity.class).setup().get();
        a.onPurchasesUpdated(Paid.OK, Paid.purchases());
        assertTrue(new TinyDB(a).getBoolean("purchased"));
        assertEquals(OptionActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
