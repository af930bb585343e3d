package unnamed;

import java.io.IOException;

/**
 * An image of the toolkit, wrapping the phone's image.
 */
public final class Image {
    final javax.microedition.lcdui.Image image;

    private Image(javax.microedition.lcdui.Image image) {
        this.image = image;
    }

    /**
     * Loads an image from the application's resources.
     *
     * @param name the resource name, e.g. "/icons/setup.png"
     * @return the image
     * @throws IOException when the resource is missing or no image
     */
    public static Image createImage(String name) throws IOException {
        return new Image(javax.microedition.lcdui.Image.createImage(name));
    }

    public int getWidth() {
        return image.getWidth();
    }

    public int getHeight() {
        return image.getHeight();
    }

    /**
     * Returns a copy of a region of this image.
     *
     * @param processAlpha not used: the copy keeps this image's transparency
     */
    public Image getSubImage(int x, int y, int width, int height, boolean processAlpha) {
        return new Image(javax.microedition.lcdui.Image.createImage(image, x, y, width, height, 0));
    }
}
