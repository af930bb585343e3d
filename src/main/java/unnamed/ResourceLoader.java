package unnamed;

/**
 * Loads the images of sprites.
 */
public interface ResourceLoader {
    Image loadImage(String name);
}
