/* Stand-in for the TuSdk image SDK (see org.lasque.tusdk.TuSdkGeeV1): the edit modules. */
package org.lasque.tusdk.modules.components.edit;

public enum TuEditActionType {
    TypeCuter, TypeFilter, TypeSticker, TypeText, TypeSmudge, TypeAdjust, TypeWipeFilter,
    TypeSharpness, TypeVignette, TypeHolyLight, TypeHDR, TypeTurn, TypeEdit, TypePaint, TypeAperture
}
