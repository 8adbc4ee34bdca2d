/*
 * Part of the replacement for the app's backend, which can't be had (see StubServer): member
 * photos and posters, served as plain placeholder images of one colour.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

class Images {

	/**
	 * name is "<key>_<size>.png": the key picks the colour, the size (as in
	 * TrueLovePlatform.getOtherSizePhoto) the edge, 40 pixels a step.
	 */
	static void send(HttpExchange exchange, String name) throws IOException {
		String key = name.endsWith(".png") ? name.substring(0, name.length() - 4) : name;
		int size = 1;
		int cut = key.lastIndexOf('_');
		if (cut > 0) {
			try {
				size = Math.max(1, Math.min(10, Integer.parseInt(key.substring(cut + 1))));
				key = key.substring(0, cut);
			} catch (NumberFormatException e) {
				size = 1;
			}
		}
		int edge = 40 * size;
		BufferedImage image = new BufferedImage(edge, edge, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.HSBtoRGB((key.hashCode() & 0xff) / 255f, 0.35f, 0.9f);
		for (int y = 0; y < edge; y++) {
			for (int x = 0; x < edge; x++) {
				image.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		StubServer.send(exchange, 200, "image/png", out.toByteArray());
	}
}
