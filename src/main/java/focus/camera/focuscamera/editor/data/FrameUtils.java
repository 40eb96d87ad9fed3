/*
 * Lists the frame images as two parallel sets of 25 paths: small thumbnails under frame/thumb and
 * full frames under frame/frame. Both methods build new lists on every call and share no state.
 * Entry i of one list matches entry i of the other, so a position chosen among the thumbnails can
 * index the full-frame list directly.
 */
package focus.camera.focuscamera.editor.data;

import java.util.ArrayList;
import java.util.List;

public class FrameUtils {

    /**
     * Returns thumbnails numbered 1 to 25, so position 0 holds framethumb_1.jpg and position 24
     * holds framethumb_25.jpg. A new thumbnail must go at the same position as its frame in
     * getFrame.
     */
    public static List<String> getFrameThumbs() {
        List<String> frames = new ArrayList<>();
        frames.add("frame/thumb/framethumb_1.jpg");
        frames.add("frame/thumb/framethumb_2.jpg");
        frames.add("frame/thumb/framethumb_3.jpg");
        frames.add("frame/thumb/framethumb_4.jpg");
        frames.add("frame/thumb/framethumb_5.jpg");
        frames.add("frame/thumb/framethumb_6.jpg");
        frames.add("frame/thumb/framethumb_7.jpg");
        frames.add("frame/thumb/framethumb_8.jpg");
        frames.add("frame/thumb/framethumb_9.jpg");
        frames.add("frame/thumb/framethumb_10.jpg");
        frames.add("frame/thumb/framethumb_11.jpg");
        frames.add("frame/thumb/framethumb_12.jpg");
        frames.add("frame/thumb/framethumb_13.jpg");
        frames.add("frame/thumb/framethumb_14.jpg");
        frames.add("frame/thumb/framethumb_15.jpg");
        frames.add("frame/thumb/framethumb_16.jpg");
        frames.add("frame/thumb/framethumb_17.jpg");
        frames.add("frame/thumb/framethumb_18.jpg");
        frames.add("frame/thumb/framethumb_19.jpg");
        frames.add("frame/thumb/framethumb_20.jpg");
        frames.add("frame/thumb/framethumb_21.jpg");
        frames.add("frame/thumb/framethumb_22.jpg");
        frames.add("frame/thumb/framethumb_23.jpg");
        frames.add("frame/thumb/framethumb_24.jpg");
        frames.add("frame/thumb/framethumb_25.jpg");
        // The result is a new ArrayList, so a caller may change it without affecting what the next
        // call returns.
        return frames;
    }

    /**
     * Returns full frames in the same order as getFrameThumbs. Position equals the file number
     * minus one, so position 4 maps to frame_5.jpg here and to framethumb_5.jpg there.
     */
    public static List<String> getFrame() {
        List<String> frames = new ArrayList<>();
        frames.add("frame/frame/frame_1.jpg");
        frames.add("frame/frame/frame_2.jpg");
        frames.add("frame/frame/frame_3.jpg");
        frames.add("frame/frame/frame_4.jpg");
        frames.add("frame/frame/frame_5.jpg");
        frames.add("frame/frame/frame_6.jpg");
        frames.add("frame/frame/frame_7.jpg");
        frames.add("frame/frame/frame_8.jpg");
        frames.add("frame/frame/frame_9.jpg");
        frames.add("frame/frame/frame_10.jpg");
        frames.add("frame/frame/frame_11.jpg");
        frames.add("frame/frame/frame_12.jpg");
        frames.add("frame/frame/frame_13.jpg");
        frames.add("frame/frame/frame_14.jpg");
        frames.add("frame/frame/frame_15.jpg");
        frames.add("frame/frame/frame_16.jpg");
        frames.add("frame/frame/frame_17.jpg");
        frames.add("frame/frame/frame_18.jpg");
        frames.add("frame/frame/frame_19.jpg");
        frames.add("frame/frame/frame_20.jpg");
        frames.add("frame/frame/frame_21.jpg");
        frames.add("frame/frame/frame_22.jpg");
        frames.add("frame/frame/frame_23.jpg");
        frames.add("frame/frame/frame_24.jpg");
        frames.add("frame/frame/frame_25.jpg");
        return frames;
    }
}
