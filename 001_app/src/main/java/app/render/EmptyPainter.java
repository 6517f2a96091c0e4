package app.render;

import java.awt.Graphics2D;

/**
 * An implementation of {@link Painter} that does not paint anything.
 */
final class EmptyPainter extends Painter {
	EmptyPainter(Painter parent) {
		super(parent);
	}

	/**
	 * Painting is deliberately a no-op.
	 */
	public void paint(final Graphics2D g, final Page page) {}
}
