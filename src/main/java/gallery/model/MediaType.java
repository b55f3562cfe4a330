/*
 * The three media kinds. getAll returns a new array in declaration order.
 */
package gallery.model;

public enum MediaType {
    IMAGE,
    AUDIO,
    VIDEO;

    public static MediaType[] getAll() {
        return new MediaType[]{IMAGE, AUDIO, VIDEO};
    }
}
