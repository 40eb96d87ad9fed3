/*
 * Stand-in for the TuSdk image SDK (see org.lasque.tusdk.TuSdkGeeV1): the multiple-edit options.
 * The SDK's editor modules are not rebuilt, so there is nothing to disable.
 */
package org.lasque.tusdk.impl.components.edit;

import org.lasque.tusdk.modules.components.edit.TuEditActionType;

public class TuEditMultipleOption {
    public void disableModule(TuEditActionType type) {
    }
}
