import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.function.Consumer;

/**
 * Zeichnet wie Calculator (Schrift TE.fC, schwarz auf weiss) in ein Bild, ohne Bildschirm.
 */
class Drawing {

	static BufferedImage draw(Consumer<Graphics> painter) {
		BufferedImage im = new BufferedImage(800, 200, BufferedImage.TYPE_INT_RGB);
		Graphics g = im.createGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, 800, 200);
		g.setColor(Color.black);
		g.setFont(TE.fC);
		painter.accept(g);
		return im;
	}

	/** The same picture as the plain text s drawn at (x, y). */
	static void assertDrawnAs(String s, int x, int y, BufferedImage im) {
		BufferedImage text = draw(g -> g.drawString(s, x, y));
		for (int i = 0; i < 800; i++)
			for (int j = 0; j < 200; j++)
				if (im.getRGB(i, j) != text.getRGB(i, j))
					throw new AssertionError("not drawn as \"" + s + "\": pixel " + i + "," + j);
	}

	/** Some pixel of colour c in row y between x1 and x2. */
	static boolean has(BufferedImage im, Color c, int x1, int x2, int y) {
		for (int i = x1; i <= x2; i++)
			if (im.getRGB(i, y) == c.getRGB()) return true;
		return false;
	}
}
