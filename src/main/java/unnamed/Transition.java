package unnamed;

/**
 * A value that moves from a start to an end over a duration, either with the clock once
 * started or by the time handed to {@link #advance(int)}.
 */
public final class Transition {
    private final int from;
    private final int to;
    private final boolean quadratic;
    private long duration;
    private int delay;
    private long startTime = -1;
    private long position;

    private Transition(int from, int to, long duration, boolean quadratic) {
        this.from = from;
        this.to = to;
        this.duration = duration;
        this.quadratic = quadratic;
    }

    /**
     * Creates a transition from 0 to 100 percent over the given time, as screens use to
     * appear.
     */
    public static Transition create(int duration) {
        return createLinear(0, 100, duration);
    }

    public static Transition createLinear(int from, int to, int duration) {
        return new Transition(from, to, duration, false);
    }

    public static Transition createQuadratic(int from, int to, int duration) {
        return new Transition(from, to, duration, true);
    }

    /**
     * Starts the clock of this transition.
     */
    public void start() {
        startTime = System.currentTimeMillis();
    }

    /**
     * @return the time run so far
     */
    public long getPosition() {
        return startTime < 0 ? position : System.currentTimeMillis() - startTime;
    }

    public void advance(int elapsed) {
        position += elapsed;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public int getValue() {
        long t = Math.min(Math.max(getPosition() - delay, 0), duration);
        if (duration <= 0 || t == duration) {
            return to;
        }
        long f = quadratic ? t * t * 1000 / (duration * duration) : t * 1000 / duration;
        return (int) (from + (to - from) * f / 1000);
    }
}
