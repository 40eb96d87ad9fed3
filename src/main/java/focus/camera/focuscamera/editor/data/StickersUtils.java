/*
 * Catalogs sticker image paths grouped into eleven folders, each holding twenty PNG files named
 * after the folder plus a number from 1 to 20. getStickerName and getStickerCategory return
 * parallel lists in the same folder order, one giving the folder name and the other that folder's
 * first image. A position in those lists is the pos argument that getSticker expects for the
 * folder's full set. No state is kept between calls, and every call builds a new list, so a caller
 * can look up a name or preview by index and then pass that same index to getSticker.
 */
package focus.camera.focuscamera.editor.data;

import java.util.ArrayList;
import java.util.List;

/**
 * A category's position is fixed by its order in all three methods. Adding, removing or moving a
 * folder means changing each method at the same index, or names, previews and sticker sets fall
 * out of step.
 */
public class StickersUtils {

    /**
     * Returns one preview path per category; for example, index 4 is sticker/gogal/gogal1.png.
     * Each entry equals the first path that getSticker returns for the same position.
     */
    public static List<String> getStickerCategory() {
        List<String> stickerlist = new ArrayList<>();
        stickerlist.add("sticker/comp/comp1.png");
        stickerlist.add("sticker/cute/cute1.png");
        stickerlist.add("sticker/ear/ear1.png");
        stickerlist.add("sticker/em/em1.png");
        stickerlist.add("sticker/gogal/gogal1.png");
        stickerlist.add("sticker/hair/hair1.png");
        stickerlist.add("sticker/hat/hat1.png");
        stickerlist.add("sticker/love/love1.png");
        stickerlist.add("sticker/mask/mask1.png");
        stickerlist.add("sticker/tatto/tatto1.png");
        stickerlist.add("sticker/wish/wish1.png");
        // The list has eleven entries, matching the eleven names from getStickerName and the pos
        // values 0 to 10 that getSticker handles.
        return stickerlist;
    }

    /**
     * Returns the bare folder names. Each name is both the directory and the filename prefix used
     * in the paths of the other two methods, so index 6 gives hat, whose files run from
     * sticker/hat/hat1.png to sticker/hat/hat20.png.
     */
    public static List<String> getStickerName() {
        List<String> stickerlist = new ArrayList<>();
        stickerlist.add("comp");
        stickerlist.add("cute");
        stickerlist.add("ear");
        stickerlist.add("em");
        stickerlist.add("gogal");
        stickerlist.add("hair");
        stickerlist.add("hat");
        stickerlist.add("love");
        stickerlist.add("mask");
        stickerlist.add("tatto");
        stickerlist.add("wish");
        // If this order drifted from getStickerCategory, a name at index i would no longer match
        // the preview, or the stickers getSticker returns, for pos i.
        return stickerlist;
    }

    /**
     * Returns the twenty paths of the category at pos, built as sticker/NAME/NAMEN.png for N from
     * 1 to 20, where NAME is the entry of getStickerName at pos. For example, pos 0 gives
     * sticker/comp/comp1.png through sticker/comp/comp20.png.
     */
    public static List<String> getSticker(int pos) {
        // Any pos outside 0 to 10, including negative values, matches no branch, so the method
        // returns this list empty instead of throwing. A caller that indexes into the result must
        // allow for that.
        List<String> stickers = new ArrayList<>();
        // The chain tests pos against each index in turn. Each branch adds its twenty paths in
        // ascending number order, so position k in the result holds file number k+1.
        if (pos == 0) {
            // The two literals are joined at compile time into the same string as
            // sticker/comp/comp1.png in getStickerCategory, so the category preview and this first
            // entry are equal strings.
            stickers.add("sticker/comp/comp1" + ".png");
            stickers.add("sticker/comp/comp2" + ".png");
            stickers.add("sticker/comp/comp3" + ".png");
            stickers.add("sticker/comp/comp4" + ".png");
            stickers.add("sticker/comp/comp5" + ".png");
            stickers.add("sticker/comp/comp6" + ".png");
            stickers.add("sticker/comp/comp7" + ".png");
            stickers.add("sticker/comp/comp8" + ".png");
            stickers.add("sticker/comp/comp9" + ".png");
            stickers.add("sticker/comp/comp10" + ".png");
            stickers.add("sticker/comp/comp11" + ".png");
            stickers.add("sticker/comp/comp12" + ".png");
            stickers.add("sticker/comp/comp13" + ".png");
            stickers.add("sticker/comp/comp14" + ".png");
            stickers.add("sticker/comp/comp15" + ".png");
            stickers.add("sticker/comp/comp16" + ".png");
            stickers.add("sticker/comp/comp17" + ".png");
            stickers.add("sticker/comp/comp18" + ".png");
            stickers.add("sticker/comp/comp19" + ".png");
            stickers.add("sticker/comp/comp20" + ".png");
        } else if (pos == 1) {
            // pos 1 selects cute. Its first path here is also entry 1 of getStickerCategory, so
            // the preview a user sees matches the first sticker listed.
            stickers.add("sticker/cute/cute1" + ".png");
            stickers.add("sticker/cute/cute2" + ".png");
            stickers.add("sticker/cute/cute3" + ".png");
            stickers.add("sticker/cute/cute4" + ".png");
            stickers.add("sticker/cute/cute5" + ".png");
            stickers.add("sticker/cute/cute6" + ".png");
            stickers.add("sticker/cute/cute7" + ".png");
            stickers.add("sticker/cute/cute8" + ".png");
            stickers.add("sticker/cute/cute9" + ".png");
            stickers.add("sticker/cute/cute10" + ".png");
            stickers.add("sticker/cute/cute11" + ".png");
            stickers.add("sticker/cute/cute12" + ".png");
            stickers.add("sticker/cute/cute13" + ".png");
            stickers.add("sticker/cute/cute14" + ".png");
            stickers.add("sticker/cute/cute15" + ".png");
            stickers.add("sticker/cute/cute16" + ".png");
            stickers.add("sticker/cute/cute17" + ".png");
            stickers.add("sticker/cute/cute18" + ".png");
            stickers.add("sticker/cute/cute19" + ".png");
            stickers.add("sticker/cute/cute20" + ".png");
        } else if (pos == 2) {
            // pos 2 selects ear, giving ear1.png to ear20.png. Result index 2 is
            // sticker/ear/ear3.png, because numbering starts at 1.
            stickers.add("sticker/ear/ear1" + ".png");
            stickers.add("sticker/ear/ear2" + ".png");
            stickers.add("sticker/ear/ear3" + ".png");
            stickers.add("sticker/ear/ear4" + ".png");
            stickers.add("sticker/ear/ear5" + ".png");
            stickers.add("sticker/ear/ear6" + ".png");
            stickers.add("sticker/ear/ear7" + ".png");
            stickers.add("sticker/ear/ear8" + ".png");
            stickers.add("sticker/ear/ear9" + ".png");
            stickers.add("sticker/ear/ear10" + ".png");
            stickers.add("sticker/ear/ear11" + ".png");
            stickers.add("sticker/ear/ear12" + ".png");
            stickers.add("sticker/ear/ear13" + ".png");
            stickers.add("sticker/ear/ear14" + ".png");
            stickers.add("sticker/ear/ear15" + ".png");
            stickers.add("sticker/ear/ear16" + ".png");
            stickers.add("sticker/ear/ear17" + ".png");
            stickers.add("sticker/ear/ear18" + ".png");
            stickers.add("sticker/ear/ear19" + ".png");
            stickers.add("sticker/ear/ear20" + ".png");
        } else if (pos == 3) {
            // pos 3 selects em. Only index 3 of getStickerName and getStickerCategory leads here,
            // so renaming this folder means editing all three methods.
            stickers.add("sticker/em/em1" + ".png");
            stickers.add("sticker/em/em2" + ".png");
            stickers.add("sticker/em/em3" + ".png");
            stickers.add("sticker/em/em4" + ".png");
            stickers.add("sticker/em/em5" + ".png");
            stickers.add("sticker/em/em6" + ".png");
            stickers.add("sticker/em/em7" + ".png");
            stickers.add("sticker/em/em8" + ".png");
            stickers.add("sticker/em/em9" + ".png");
            stickers.add("sticker/em/em10" + ".png");
            stickers.add("sticker/em/em11" + ".png");
            stickers.add("sticker/em/em12" + ".png");
            stickers.add("sticker/em/em13" + ".png");
            stickers.add("sticker/em/em14" + ".png");
            stickers.add("sticker/em/em15" + ".png");
            stickers.add("sticker/em/em16" + ".png");
            stickers.add("sticker/em/em17" + ".png");
            stickers.add("sticker/em/em18" + ".png");
            stickers.add("sticker/em/em19" + ".png");
            stickers.add("sticker/em/em20" + ".png");
        } else if (pos == 4) {
            // pos 4 selects gogal, with the same spelling that getStickerName uses at index 4 and
            // that the preview path gogal1.png uses.
            stickers.add("sticker/gogal/gogal1" + ".png");
            stickers.add("sticker/gogal/gogal2" + ".png");
            stickers.add("sticker/gogal/gogal3" + ".png");
            stickers.add("sticker/gogal/gogal4" + ".png");
            stickers.add("sticker/gogal/gogal5" + ".png");
            stickers.add("sticker/gogal/gogal6" + ".png");
            stickers.add("sticker/gogal/gogal7" + ".png");
            stickers.add("sticker/gogal/gogal8" + ".png");
            stickers.add("sticker/gogal/gogal9" + ".png");
            stickers.add("sticker/gogal/gogal10" + ".png");
            stickers.add("sticker/gogal/gogal11" + ".png");
            stickers.add("sticker/gogal/gogal12" + ".png");
            stickers.add("sticker/gogal/gogal13" + ".png");
            stickers.add("sticker/gogal/gogal14" + ".png");
            stickers.add("sticker/gogal/gogal15" + ".png");
            stickers.add("sticker/gogal/gogal16" + ".png");
            stickers.add("sticker/gogal/gogal17" + ".png");
            stickers.add("sticker/gogal/gogal18" + ".png");
            stickers.add("sticker/gogal/gogal19" + ".png");
            stickers.add("sticker/gogal/gogal20" + ".png");
        } else if (pos == 5) {
            // pos 5 selects hair. The last entry added, at result index 19, is
            // sticker/hair/hair20.png.
            stickers.add("sticker/hair/hair1" + ".png");
            stickers.add("sticker/hair/hair2" + ".png");
            stickers.add("sticker/hair/hair3" + ".png");
            stickers.add("sticker/hair/hair4" + ".png");
            stickers.add("sticker/hair/hair5" + ".png");
            stickers.add("sticker/hair/hair6" + ".png");
            stickers.add("sticker/hair/hair7" + ".png");
            stickers.add("sticker/hair/hair8" + ".png");
            stickers.add("sticker/hair/hair9" + ".png");
            stickers.add("sticker/hair/hair10" + ".png");
            stickers.add("sticker/hair/hair11" + ".png");
            stickers.add("sticker/hair/hair12" + ".png");
            stickers.add("sticker/hair/hair13" + ".png");
            stickers.add("sticker/hair/hair14" + ".png");
            stickers.add("sticker/hair/hair15" + ".png");
            stickers.add("sticker/hair/hair16" + ".png");
            stickers.add("sticker/hair/hair17" + ".png");
            stickers.add("sticker/hair/hair18" + ".png");
            stickers.add("sticker/hair/hair19" + ".png");
            stickers.add("sticker/hair/hair20" + ".png");
        } else if (pos == 6) {
            // pos 6 selects hat and adds twenty paths, the same count as every other branch, so
            // the result size is always 20 for a handled pos.
            stickers.add("sticker/hat/hat1" + ".png");
            stickers.add("sticker/hat/hat2" + ".png");
            stickers.add("sticker/hat/hat3" + ".png");
            stickers.add("sticker/hat/hat4" + ".png");
            stickers.add("sticker/hat/hat5" + ".png");
            stickers.add("sticker/hat/hat6" + ".png");
            stickers.add("sticker/hat/hat7" + ".png");
            stickers.add("sticker/hat/hat8" + ".png");
            stickers.add("sticker/hat/hat9" + ".png");
            stickers.add("sticker/hat/hat10" + ".png");
            stickers.add("sticker/hat/hat11" + ".png");
            stickers.add("sticker/hat/hat12" + ".png");
            stickers.add("sticker/hat/hat13" + ".png");
            stickers.add("sticker/hat/hat14" + ".png");
            stickers.add("sticker/hat/hat15" + ".png");
            stickers.add("sticker/hat/hat16" + ".png");
            stickers.add("sticker/hat/hat17" + ".png");
            stickers.add("sticker/hat/hat18" + ".png");
            stickers.add("sticker/hat/hat19" + ".png");
            stickers.add("sticker/hat/hat20" + ".png");
        } else if (pos == 7) {
            // pos 7 selects love. As in the other branches, the numbers run without gaps from 1 to
            // 20, so result positions map directly to file numbers.
            stickers.add("sticker/love/love1" + ".png");
            stickers.add("sticker/love/love2" + ".png");
            stickers.add("sticker/love/love3" + ".png");
            stickers.add("sticker/love/love4" + ".png");
            stickers.add("sticker/love/love5" + ".png");
            stickers.add("sticker/love/love6" + ".png");
            stickers.add("sticker/love/love7" + ".png");
            stickers.add("sticker/love/love8" + ".png");
            stickers.add("sticker/love/love9" + ".png");
            stickers.add("sticker/love/love10" + ".png");
            stickers.add("sticker/love/love11" + ".png");
            stickers.add("sticker/love/love12" + ".png");
            stickers.add("sticker/love/love13" + ".png");
            stickers.add("sticker/love/love14" + ".png");
            stickers.add("sticker/love/love15" + ".png");
            stickers.add("sticker/love/love16" + ".png");
            stickers.add("sticker/love/love17" + ".png");
            stickers.add("sticker/love/love18" + ".png");
            stickers.add("sticker/love/love19" + ".png");
            stickers.add("sticker/love/love20" + ".png");
        } else if (pos == 8) {
            // pos 8 selects mask. Index 8 of getStickerCategory is mask1.png, which is this
            // branch's first entry.
            stickers.add("sticker/mask/mask1" + ".png");
            stickers.add("sticker/mask/mask2" + ".png");
            stickers.add("sticker/mask/mask3" + ".png");
            stickers.add("sticker/mask/mask4" + ".png");
            stickers.add("sticker/mask/mask5" + ".png");
            stickers.add("sticker/mask/mask6" + ".png");
            stickers.add("sticker/mask/mask7" + ".png");
            stickers.add("sticker/mask/mask8" + ".png");
            stickers.add("sticker/mask/mask9" + ".png");
            stickers.add("sticker/mask/mask10" + ".png");
            stickers.add("sticker/mask/mask11" + ".png");
            stickers.add("sticker/mask/mask12" + ".png");
            stickers.add("sticker/mask/mask13" + ".png");
            stickers.add("sticker/mask/mask14" + ".png");
            stickers.add("sticker/mask/mask15" + ".png");
            stickers.add("sticker/mask/mask16" + ".png");
            stickers.add("sticker/mask/mask17" + ".png");
            stickers.add("sticker/mask/mask18" + ".png");
            stickers.add("sticker/mask/mask19" + ".png");
            stickers.add("sticker/mask/mask20" + ".png");
        } else if (pos == 9) {
            // pos 9 selects tatto, written exactly as in getStickerName at index 9.
            stickers.add("sticker/tatto/tatto1" + ".png");
            stickers.add("sticker/tatto/tatto2" + ".png");
            stickers.add("sticker/tatto/tatto3" + ".png");
            stickers.add("sticker/tatto/tatto4" + ".png");
            stickers.add("sticker/tatto/tatto5" + ".png");
            stickers.add("sticker/tatto/tatto6" + ".png");
            stickers.add("sticker/tatto/tatto7" + ".png");
            stickers.add("sticker/tatto/tatto8" + ".png");
            stickers.add("sticker/tatto/tatto9" + ".png");
            stickers.add("sticker/tatto/tatto10" + ".png");
            stickers.add("sticker/tatto/tatto11" + ".png");
            stickers.add("sticker/tatto/tatto12" + ".png");
            stickers.add("sticker/tatto/tatto13" + ".png");
            stickers.add("sticker/tatto/tatto14" + ".png");
            stickers.add("sticker/tatto/tatto15" + ".png");
            stickers.add("sticker/tatto/tatto16" + ".png");
            stickers.add("sticker/tatto/tatto17" + ".png");
            stickers.add("sticker/tatto/tatto18" + ".png");
            stickers.add("sticker/tatto/tatto19" + ".png");
            stickers.add("sticker/tatto/tatto20" + ".png");
        } else if (pos == 10) {
            // pos 10 is the last value handled. pos 11 or higher falls past this branch and yields
            // an empty list.
            stickers.add("sticker/wish/wish1" + ".png");
            stickers.add("sticker/wish/wish2" + ".png");
            stickers.add("sticker/wish/wish3" + ".png");
            stickers.add("sticker/wish/wish4" + ".png");
            stickers.add("sticker/wish/wish5" + ".png");
            stickers.add("sticker/wish/wish6" + ".png");
            stickers.add("sticker/wish/wish7" + ".png");
            stickers.add("sticker/wish/wish8" + ".png");
            stickers.add("sticker/wish/wish9" + ".png");
            stickers.add("sticker/wish/wish10" + ".png");
            stickers.add("sticker/wish/wish11" + ".png");
            stickers.add("sticker/wish/wish12" + ".png");
            stickers.add("sticker/wish/wish13" + ".png");
            stickers.add("sticker/wish/wish14" + ".png");
            stickers.add("sticker/wish/wish15" + ".png");
            stickers.add("sticker/wish/wish16" + ".png");
            stickers.add("sticker/wish/wish17" + ".png");
            stickers.add("sticker/wish/wish18" + ".png");
            stickers.add("sticker/wish/wish19" + ".png");
            stickers.add("sticker/wish/wish20" + ".png");
        }
        // The result is a new ArrayList on every call, so changing it does not affect the next
        // call's result.
        return stickers;
    }
}
