// Part of the stand-in for the app's backend (see BackendServer): the placeholder image that the
// image hosts serve, a small PNG made in code, tinted by the requested path.
package com.evbemex.aoe.backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

final class Png {

    private Png() {
    }

    static byte[] placeholder(String path) throws IOException {
        int size = 32;
        int rgb = path.hashCode() & 0x7f7f7f | 0x404040;
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                boolean border = x == 0 || y == 0 || x == size - 1 || y == size - 1;
                image.setRGB(x, y, border ? 0xffffff : rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }
}
