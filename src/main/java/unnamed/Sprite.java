package unnamed;

/**
* The Sprite class holds an image, optionally partitioned into frames, whose
* x and y positions and further values follow time-based motions.
*/

public final class Sprite {
    /**
    * The name of the image resource to load.
    */
    private String resourceName;

    /**
    * The loader for the image resource.  Cleared once the image is loaded.
    */
    private ResourceLoader resourceLoader;

    /**
    * The image drawn for this Sprite.  When created from a resource, this is
    * <code>null</code> until the image is first requested.
    */
    Image image;

    /**
    * The image frames for this Sprite, partitioned from <code>image</code>
    * when a frame size has been set.
    */
    private Image[] frames;

    /**
    * The horizontal transition for this Sprite.  This calculates the x
    * position given the current time.
    */
    Transition xMotion;

    /**
    * The vertical transition for this Sprite.  This calculates the y position
    * given the current time.
    */
    Transition yMotion;

    /**
    * Additional motions, advanced together with the x and y motions.
    */
    Transition motionC, motionE, motionD, motionF;

    /**
    * The width of each frame in this sprite.
    */
    private int frameWidth;

    /**
    * The height of each frame in this sprite.
    */
    private int frameHeight;

    /**
    * The number of msec between frames, or negative if the image is not
    * partitioned into frames.
    */
    private int frameInterval = -1;

    /**
    * True until a frame size has been set.
    */
    private boolean unsized = true;

    /**
    * An index hint that users may set to store state in this sprite.
    */
    private int sequenceIndex = -1;

    /**
    * This sprite's anchor for XY positions.
    */
    private int anchor = -1;

    private Sprite() {}

    /**
    * Creates a <code>Sprite</code> for the specified image, placed at the
    * given position.
    */
    public static Sprite createFromImage(Image i, int x, int y) {
        Sprite s = new Sprite();

        s.image = i;
        s.xMotion = Transition.createLinear(x, x, 1);
        s.xMotion.setDuration(Long.MAX_VALUE);
        s.yMotion = Transition.createLinear(y, y, 1);
        s.yMotion.setDuration(Long.MAX_VALUE);

        return s;
    }

    /**
    * Sets the frame size and interval, which causes the image to be
    * partitioned into frames.
    */
    public final void setFrameSize(int w, int h, int interval) {
        frameWidth = w;
        frameHeight = h;
        frameInterval = interval;
        unsized = false;
    }

    /**
    * Creates a <code>Sprite</code> for the specified resource, placed at the
    * given position.  The image is loaded when first requested.
    */
    public static Sprite createFromResource(String res, ResourceLoader loader,
            int x, int y) {
        Sprite s = new Sprite();
        s.resourceName = res;
        s.resourceLoader = loader;

        s.xMotion = Transition.createLinear(x, x, 1);
        s.xMotion.setDuration(Long.MAX_VALUE);
        s.yMotion = Transition.createLinear(y, y, 1);
        s.yMotion.setDuration(Long.MAX_VALUE);

        return s;
    }

    /**
    * Returns the current image to draw.  Partitions it into frames if
    * required.  Returns <code>null</code> if the image has not been loaded,
    * meaning that nothing can be drawn at this time.
    */
    final Image currentFrame() {
        if (image == null && resourceLoader != null) {
            image = resourceLoader.loadImage(resourceName);

            if (image == null) {
                return null;
            }

            //  Remove reference to loader.
            resourceLoader = null;
        }

        int index = 0, x = 0, y = 0;

        if (frameInterval >= 0) {
            //  This is a framed Sprite.
            if (!unsized && image != null) {
                //  Partition the image.
                int col = image.getWidth() / frameWidth;

                frames = new Image[col * (image.getHeight() / frameHeight)];

                for (index = 0; index < frames.length; ++index) {
                    frames[index] = image.getSubImage(x, y, frameWidth,
                            frameHeight, true);

                    x += frameWidth;
                    if (x + frameWidth > image.getWidth()) {
                        x = 0;
                        y += frameHeight;
                    }

                }

                //  On a Java ME platform, throw away the full art.
                if (System.getProperty("microedition.platform") != null) {
                    image = null;
                }
            }

            //  Determine which frame to draw.
            long time = xMotion.getPosition();
            int count = Math.max(1, frames.length);
            int fi = (int)(time / Math.max(1, frameInterval) % count);

            //  Safety clamping.
            fi = Math.max(0, fi);
            fi = Math.min(fi, count - 1);

            return frames[fi];
        }
        else {
            //  Not a framed Sprite.
            return image;
        }
    }

    /**
    * Advances a single motion, if it is set.
    */
    private final static void advanceMotion(Transition m, int elapsed) {
        if (m != null) {
            m.advance(elapsed);
        }
    }

    /**
    * Advances all of this Sprite's motions by the given elapsed time.
    */
    final void update(int elapsed) {
        xMotion.advance(elapsed);
        yMotion.advance(elapsed);

        advanceMotion(motionC, elapsed);
        advanceMotion(motionD, elapsed);
        advanceMotion(motionE, elapsed);
        advanceMotion(motionF, elapsed);
    }

    /**
    * Sets the X motion to the given type, beginning at the given time,
    * lasting for the given duration and beginning and terminating at the
    * given X coordinates.
    */
    public final void setXMotion(int type, int begin, int duration,
            int start, int end) {
        xMotion = createMotion(type, begin, duration, start, end);
    }

    /**
    * Sets the Y motion.  This behaves like the X motion.
    */
    public final void setYMotion(int type, int begin, int duration,
            int begin2, int end) {
        yMotion = createMotion(type, begin, duration, begin2, end);
    }

    /**
    * Sets the C motion.  This behaves like the X motion.
    */
    public final void setMotionC(int type, int begin, int duration,
            int begin2, int end) {
        motionC = createMotion(type, begin, duration, begin2, end);
    }

    /**
    * Sets the F motion.  This behaves like the X motion.
    */
    public final void setMotionF(int type, int begin, int duration,
            int begin2, int end) {
        motionF = createMotion(type, begin, duration, begin2, end);
    }

    /**
    * Sets the D motion.  This behaves like the X motion.
    */
    public final void setMotionD(int type, int begin, int duration,
            int begin2, int end) {
        motionD = createMotion(type, begin, duration, begin2, end);
    }

    /**
    * Sets the E motion.  This behaves like the X motion.
    */
    public final void setMotionE(int type, int begin, int duration,
            int begin2, int end) {
        motionE = createMotion(type, begin, duration, begin2, end);
    }

    /**
    * Creates a motion with the given type, beginning at the given time,
    * lasting for the given duration and starting and terminating at the
    * given coordinates.
    */
    private final static Transition createMotion(int type, int begin,
            int duration, int start, int end) {
        Transition t;
        switch (type) {
        case 1:
            t = Transition.createLinear(start, end,
                    begin + duration);
            break;

        case 2:
            t = Transition.createQuadratic(start, end,
                    begin + duration);
            break;

        default:
            throw new IllegalArgumentException("Motion type: " + type);
        }

        t.setDelay(begin);

        return t;
    }

    /**
    * Returns the index hint for this sprite.
    */
    public final int getSequenceIndex() {
        return sequenceIndex;
    }

    /**
    * Sets the sequence index, which lets users store additional state in
    * this sprite.
    */
    public final void setSequenceIndex(int i) {
        sequenceIndex = i;
    }

    /**
    * Gets the anchor for this sprite.
    */
    public final int getAnchor() {
        return anchor;
    }

    /**
    * Sets the anchor for this sprite.
    */
    public final void setAnchor(int a) {
        anchor = a;
    }
}
