/* Stand-in for the TuSdk image SDK (see org.lasque.tusdk.TuSdkGeeV1): a component and its delegate. */
package org.lasque.tusdk.modules.components;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.impl.activity.TuFragment;

public abstract class TuSdkComponent {

    public interface TuSdkComponentDelegate {
        void onComponentFinished(TuSdkResult result, Error error, TuFragment fragment);
    }

    public abstract void showComponent();
}
