/*
 * Robolectric tests for PayIntroActivity's carousel screen, trial offer and purchase callback.
 * Because the main looper never drains while the carousel runs, each test advances it by hand, one
 * task at a time, through stepUntil, waiting for timer text, a dialog or a started activity.
 */
package focus.camera.focuscamera.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import focus.camera.focuscamera.R;
import focus.camera.focuscamera.util.TinyDB;

/** autoScroll re-posts itself with no delay: never setup()/idle(), step one task at a time. */
@RunWith(RobolectricTestRunner.class)
public class PayIntroActivityTest {

    private static PayIntroActivity start() {
        // Runs only create, start and resume. Unlike setup(), this skips postCreate and visible.
        return Robolectric.buildActivity(PayIntroActivity.class).create().start().resume().get();
    }

    /** Runs main-looper tasks one by one until {@code done} holds (at most 2000). */
    private static void stepUntil(BooleanSupplier done) {
        // The 2000-step cap ends the loop when done never holds. The test's next assertion then
        // reports the failure.
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    @Test
    public void showsCarouselTimerAndPrice() {
        ActivityController<PayIntroActivity> controller = Robolectric.buildActivity(PayIntroActivity.class).create().start().resume();
        PayIntroActivity a = controller.get();
        TextView timer = a.findViewById(R.id.tv_timer);
        stepUntil(() -> timer.length() > 0);
        assertEquals(3, ((ViewPager) a.findViewById(R.id.pager)).getAdapter().getCount());
        assertEquals(800, ((RecyclerView) a.findViewById(R.id.recyler)).getAdapter().getItemCount());
        assertEquals("60 Left", timer.getText().toString());
        assertEquals("3 days free, then $29.99/year", ((TextView) a.findViewById(R.id.tv_payintro)).getText().toString());
        // leaving the screen stops the carousel's scrolling
        controller.pause().stop().destroy();
        // After destroy the looper must drain. A scroll that kept reposting itself would keep it
        // busy past 2000 steps and fail the assertion below.
        stepUntil(() -> shadowOf(Looper.getMainLooper()).isIdle());
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void unpaidTrialOffersTheDialogWhoseCloseGoesHome() {
        PayIntroActivity a = start();
        a.findViewById(R.id.btntrial).performClick();
        stepUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertNotNull(offer);
        assertTrue(offer.isShowing());
        // Only checks that the countdown text parses as an integer. A NumberFormatException fails
        // the test.
        Integer.parseInt(((TextView) offer.findViewById(R.id.tv_decrease)).getText().toString());
        offer.findViewById(R.id.iv_close).performClick();
        // Uses peek, which leaves the intent in place so the next line can take it.
        stepUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(OptionActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!new TinyDB(a).getBoolean("purchased") && a.isFinishing());
    }

    @Test
    public void paidPurchaseSubscribesAndGoesHome() throws Exception {
        PayIntroActivity a = start();
        // Sends an OK result with one purchased item, the same as in the other paywall tests.
        a.onPurchasesUpdated(Paid.OK, Paid.purchases());
        assertTrue(new TinyDB(a).getBoolean("purchased"));
        assertEquals(OptionActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
