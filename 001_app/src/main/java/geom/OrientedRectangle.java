package geom;

/**
 * A rectangle turned by its up vector: the anchor is the lower-left corner, the height runs along
 * the (unit) up vector and the width along the up vector turned clockwise. Up (0, -1) is upright.
 */
public class OrientedRectangle {
    private final double anchorX;
    private final double anchorY;
    private final Size size;
    private final double upX;
    private final double upY;

    public OrientedRectangle(double anchorX, double anchorY, Size size, double upX, double upY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        this.size = size;
        this.upX = upX;
        this.upY = upY;
    }

    public Size getSize() {
        return size;
    }

    /** The smallest axis-parallel rectangle holding the four corners. */
    public Rectangle getBoundingBox() {
        double w = size.getWidth(), h = size.getHeight(), rightX = -upY, rightY = upX;
        double[] xs = {anchorX, anchorX + upX * h, anchorX + upX * h + rightX * w, anchorX + rightX * w};
        double[] ys = {anchorY, anchorY + upY * h, anchorY + upY * h + rightY * w, anchorY + rightY * w};
        double minX = Math.min(Math.min(xs[0], xs[1]), Math.min(xs[2], xs[3]));
        double minY = Math.min(Math.min(ys[0], ys[1]), Math.min(ys[2], ys[3]));
        double maxX = Math.max(Math.max(xs[0], xs[1]), Math.max(xs[2], xs[3]));
        double maxY = Math.max(Math.max(ys[0], ys[1]), Math.max(ys[2], ys[3]));
        return new Rectangle(minX, minY, maxX - minX, maxY - minY);
    }
}
