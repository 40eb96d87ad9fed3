/* Stand-in for the TuSdk image SDK (see org.lasque.tusdk.TuSdkGeeV1): the multiple-edit options. */
package org.lasque.tusdk.impl.components.edit;

import org.lasque.tusdk.modules.components.edit.TuEditActionType;

import java.util.EnumSet;
import java.util.Set;

public class TuEditMultipleOption {
    private final Set<TuEditActionType> disabled = EnumSet.noneOf(TuEditActionType.class);

    public void disableModule(TuEditActionType type) {
        disabled.add(type);
    }
}
