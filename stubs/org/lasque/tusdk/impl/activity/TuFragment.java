/* Stand-in for the TuSdk image SDK (see org.lasque.tusdk.TuSdkGeeV1): the components' fragment. */
package org.lasque.tusdk.impl.activity;

import androidx.fragment.app.Fragment;

public class TuFragment extends Fragment {
}
