/*
 * Stand-in for the TuSdk image SDK (org.lasque.tusdk), a renderer and host not rebuilt here: the
 * model of one sticker, with the fields the app reads.
 */
package org.lasque.tusdk.modules.view.widget.sticker;

public class StickerData {
    public long categoryId;
    public long groupId;
    public long stickerId;
    public int stickerType;
}
