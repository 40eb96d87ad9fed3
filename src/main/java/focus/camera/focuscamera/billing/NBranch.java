package focus.camera.focuscamera.billing;

import android.content.Context;

import io.branch.referral.util.BranchEvent;

/**
 * Branch events of the lead pages and paywalls.
 */
public class NBranch {
    public static void Event(Context context, String name) {
        new BranchEvent(name).logEvent(context);
    }
}
