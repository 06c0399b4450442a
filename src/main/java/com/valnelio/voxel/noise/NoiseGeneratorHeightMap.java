package com.valnelio.voxel.noise;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import net.minecraft.util.math.Vec3d;

/**
 * Noise read from a grey image: black is -1 and white is 1, plus an optional weighted detail
 * generator. The image is read once, when the generator is made.
 */
public class NoiseGeneratorHeightMap implements NoiseGenerator {

	private final double[][] grey;
	private final NoiseGenerator detail;
	private final double detailWeight;
	private double scale = 1;
	private double centerX;
	private double centerZ;

	public NoiseGeneratorHeightMap(Path image, NoiseGenerator detail, double detailWeight) {
		BufferedImage img;
		try {
			img = ImageIO.read(image.toFile());
		} catch (IOException e) {
			throw new UncheckedIOException("Couldn't read geomap " + image, e);
		}
		grey = new double[img.getWidth()][img.getHeight()];
		for (int px = 0; px < img.getWidth(); px++) {
			for (int pz = 0; pz < img.getHeight(); pz++) {
				int rgb = img.getRGB(px, pz);
				int level = (((rgb >> 16) & 0xff) + ((rgb >> 8) & 0xff) + (rgb & 0xff)) / 3;
				grey[px][pz] = level / 127.5 - 1;
			}
		}
		this.detail = detail;
		this.detailWeight = detailWeight;
		setCenter(null);
	}

	/**
	 * Blocks per pixel.
	 */
	public NoiseGeneratorHeightMap setScale(double scale) {
		this.scale = scale;
		return this;
	}

	/**
	 * The pixel (x, z) on which block 0,0 lies; null is the middle of the image.
	 */
	public NoiseGeneratorHeightMap setCenter(Vec3d center) {
		centerX = center != null ? center.field_72450_a : (grey.length - 1) / 2.0;
		centerZ = center != null ? center.field_72449_c : (grey[0].length - 1) / 2.0;
		return this;
	}

	@Override
	public double noise(double x, double z) {
		double px = centerX + x / scale;
		double pz = centerZ + z / scale;
		int x0 = (int) Math.floor(px);
		int z0 = (int) Math.floor(pz);
		double fx = px - x0;
		double fz = pz - z0;
		double top = pixel(x0, z0) * (1 - fx) + pixel(x0 + 1, z0) * fx;
		double bottom = pixel(x0, z0 + 1) * (1 - fx) + pixel(x0 + 1, z0 + 1) * fx;
		double value = top * (1 - fz) + bottom * fz;
		return detail != null ? value + detail.noise(x, z) * detailWeight : value;
	}

	/**
	 * Outside the image the nearest edge pixel counts.
	 */
	private double pixel(int px, int pz) {
		return grey[Math.max(0, Math.min(grey.length - 1, px))][Math.max(0, Math.min(grey[0].length - 1, pz))];
	}
}
