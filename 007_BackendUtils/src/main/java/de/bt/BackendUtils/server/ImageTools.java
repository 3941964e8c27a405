/*
 * Decodes an uploaded image, scales it down first by width and then by height with its aspect
 * ratio kept, and re-encodes it at falling quality until it fits a KB limit. It then
 * Base64-encodes the result and streams it to the servlet response. Overloads without imageType
 * pass null, which writeImage treats as "jpg". Only "png" selects the transparent scaling path,
 * and every encode uses JPEGImageWriteParam. createBase64StringAndSendItBack is the entry point
 * that runs the whole pipeline in that order.
 */
package de.bt.BackendUtils.server;

import de.bt.BackendUtils.shared.utils.StringUtils;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.Charset;
import java.util.Locale;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.plugins.jpeg.JPEGImageWriteParam;
import javax.imageio.stream.ImageOutputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.fileupload.FileItemStream;

public class ImageTools {

	/**
	 * MAIN METHOD is only for testing !!!<br>
	 * IS NOT NEEDED !!!
	 * 
	 * @param args
	 * @throws Exception
	 */
	public static void main(String[] args) throws Exception {
		// Robot needs a graphical environment; this captures the whole screen as test input.
		BufferedImage img = new Robot().createScreenCapture(new Rectangle(Toolkit.getDefaultToolkit().getScreenSize()));

		try {
			BufferedImage makeItSmall = ImageTools.makeItSmall(img, 200, 1600, 1200);
			ImageIO.write(makeItSmall, "jpg", new File("test.jpg"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static BufferedImage makeItSmall(BufferedImage img, int maxKb, int maxWidth, int maxHeight)
			throws Exception {
		return makeItSmall(null, img, maxKb, maxWidth, maxHeight);
	}

	/**
	 * Width is limited first and height second. For example, 1600x1200 with a 600x600 limit
	 * becomes 600x450 in the width step, and the height step leaves it unchanged. Each step's
	 * result is turned back into a BufferedImage because getScaledInstance returns a plain Image.
	 */
	public static BufferedImage makeItSmall(String imageType, BufferedImage img, int maxKb, int maxWidth,
			int maxHeight) throws Exception {
		System.out.println("MAXKB=" + maxKb + " MaxWidth=" + maxWidth + " MaxHeight=" + maxHeight);
		System.out.println("OLD IMAGE SIZE: " + "WIDTH:" + img.getWidth() + "  HEIGHT:" + img.getHeight());
		Image newImage = setMaxWidth(imageType, maxWidth, img);
		// Unless the width step returned a BufferedImage (the PNG path does), this draws it into a
		// TYPE_INT_BGR image, which has no alpha.
		newImage = setMaxHeight(imageType, maxHeight, ImageTools.toBufferedImage(newImage));
		System.out.println("NEW IMAGE SIZE: " + "WIDTH:" + newImage.getWidth(null) + "  HEIGHT:"
				+ newImage.getHeight(null));
		return ImageTools.maxKBSize(imageType, maxKb, ImageTools.toBufferedImage(newImage));
	}

	public static BufferedImage maxKBSize(int maxSize, BufferedImage img) throws IOException {
		return ImageTools.maxKBSize(null, maxSize, img);
	}

	public static BufferedImage maxKBSize(String imageType, int maxSize, BufferedImage img) throws IOException {
		DataBuffer buff = img.getRaster().getDataBuffer();
		// This is an estimate of raw pixel memory, not file size. A 600x450 TYPE_INT_BGR raster
		// holds 270000 ints at 32 bits, which is 1080000 bytes; integer division gives 1054 KB,
		// which exceeds 1024, so the image is re-encoded.
		int bytes = buff.getSize() * DataBuffer.getDataTypeSize(buff.getDataType()) / 8;
		// An image under the limit is returned as is, without any encoding.
		if (bytes / 1024 <= maxSize) {
			return img;
		}
		Float f = 0.99f;
		ByteArrayOutputStream out = new ByteArrayOutputStream(4095);
		ImageTools.writeImage(imageType, img, out, f);
		double newSize = out.size() / 1024.0;
		System.out.println("MEMORY OLD: " + newSize);
		// Each round lowers quality by 0.02, or by 0.12 while the encoded size is more than twice
		// the limit. For example, 3000 KB against 1024 takes quality from 0.99 to 0.87 in one
		// round.
		while (newSize > maxSize) {
			// The loop gives up with an exception once quality has fallen below 0.001.
			if (f < 0.001) {
				throw new IllegalArgumentException("GR\u00c3\u2013\u00c3\u0178E KANN NICHT ERREICHT WERDEN");
			}
			if (newSize / 2 > maxSize) {
				f -= 0.1f;
			}
			f -= 0.02f;
			out = new ByteArrayOutputStream(4095);
			ImageTools.writeImage(imageType, img, out, f);
			newSize = out.size() / 1024.0;
			System.out.println("MEMORY NEW: " + newSize);
		}
		System.out.println("MEMORY NEW: " + newSize);
		// Decoding the compressed bytes returns an image with that compression applied;
		// bufferedImageToBase64 later encodes it again at quality 1.0.
		InputStream in = new ByteArrayInputStream(out.toByteArray());
		BufferedImage image = ImageIO.read(in);
		in.close();
		out.close();
		return image;
	}

	public static void writeImage(BufferedImage img, ByteArrayOutputStream out, float quality) throws IOException {
		ImageTools.writeImage(null, img, out, quality);
	}

	public static void writeImage(String imageType, BufferedImage img, ByteArrayOutputStream out, float quality)
			throws IOException {
		// A blank type falls back to "jpg"; next() throws NoSuchElementException when ImageIO has
		// no writer for the type.
		ImageWriter writer = ImageIO.getImageWritersByFormatName(StringUtils.isBlank(imageType) ? "jpg" : imageType).next();
		ImageOutputStream ios = ImageIO.createImageOutputStream(out);
		try {
			writer.setOutput(ios);
			// JPEG write parameters are used for every format; explicit mode makes the writer
			// apply the 0–1 quality value.
			ImageWriteParam iwparam = new JPEGImageWriteParam(Locale.getDefault());
			iwparam.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
			iwparam.setCompressionQuality(quality); // alter the quality value
			writer.write(null, new IIOImage(img, null, null), iwparam);
			ios.flush();
			writer.dispose();
		} finally {
			ios.close();
		}
	}

	public static Image setMaxWidth(int maxWidth, Image img) throws IOException {
		return setMaxWidth(null, maxWidth, img);
	}

	public static Image setMaxWidth(String imageType, int maxWidth, Image img) throws IOException {
		BigDecimal bMaxWidth = BigDecimal.valueOf(maxWidth);
		BigDecimal one = BigDecimal.valueOf(1.0);
		BigDecimal bWidth = BigDecimal.valueOf(img.getWidth(null));
		BigDecimal bHeight = BigDecimal.valueOf(img.getHeight(null));
		// An image at or under the limit, including exactly equal, is returned unchanged.
		if (maxWidth >= img.getWidth(null)) {
			return img;
		} else {
			// newHeight is height × (1/width, rounded to 10 places) × maxWidth, truncated by
			// intValue. For 1600x1200 at 600: 1/1600 = 0.000625, × 600 = 0.375, × 1200 = 450.
			int newHeight = bHeight.multiply(one.divide(bWidth, 10, RoundingMode.HALF_UP).multiply(bMaxWidth))
					.intValue();
			Image newImage;
			// The transparent path needs a BufferedImage; otherwise getScaledInstance returns a
			// scaled plain Image.
			if (("png".equalsIgnoreCase(imageType)) && (img instanceof BufferedImage)) {
				newImage = ImageTools.getTransparentScaledImage((BufferedImage) img, maxWidth, newHeight);
			} else {
				newImage = img.getScaledInstance(maxWidth, newHeight, Image.SCALE_SMOOTH);
			}
			return newImage;
		}

	}

	public static Image setMaxHeight(int maxHeight, Image img) throws IOException {
		return setMaxHeight(null, maxHeight, img);
	}

	public static Image setMaxHeight(String imageType, int maxHeight, Image img) throws IOException {
		BigDecimal bMaxHeight = BigDecimal.valueOf(maxHeight);
		BigDecimal one = BigDecimal.valueOf(1.0);
		BigDecimal bWidth = BigDecimal.valueOf(img.getWidth(null));
		BigDecimal bHeight = BigDecimal.valueOf(img.getHeight(null));
		if (maxHeight >= img.getHeight(null)) {
			return img;
		} else {
			// Same formula as in setMaxWidth, with width and height swapped. For 600x900 at 600:
			// 1/900 rounds to 0.0011111111, × 600 × 600 = 399.99999960, and intValue gives 399.
			int newWidth = bWidth.multiply(one.divide(bHeight, 10, RoundingMode.HALF_UP).multiply(bMaxHeight))
					.intValue();
			Image newImage;
			if (("png".equalsIgnoreCase(imageType)) && (img instanceof BufferedImage)) {
				newImage = ImageTools.getTransparentScaledImage((BufferedImage) img, newWidth, maxHeight);
			} else {
				newImage = img.getScaledInstance(newWidth, maxHeight, Image.SCALE_SMOOTH);
			}
			return newImage;
		}
	}

	/**
	 * ImageIO.read returns null when no registered reader recognises the data; the part's stream
	 * is always closed.
	 */
	public static BufferedImage toBufferedImage(FileItemStream fileItemStream) throws IOException {
		InputStream in = fileItemStream.openStream();
		try {
			return ImageIO.read(in);
		} finally {
			in.close();
		}
	}

	/**
	 * A BufferedImage is returned as is; any other Image is drawn onto an opaque TYPE_INT_BGR
	 * canvas of the same size.
	 */
	public static BufferedImage toBufferedImage(Image img) {
		if (img instanceof BufferedImage) {
			return (BufferedImage) img;
		}
		BufferedImage bimage = new BufferedImage(img.getWidth(null), img.getHeight(null), BufferedImage.TYPE_INT_BGR);
		// Draw the image on to the buffered image
		Graphics2D bGr = bimage.createGraphics();
		bGr.drawImage(img, 0, 0, null);
		bGr.dispose();
		return bimage;
	}

	public static byte[] toByteArray(Image img) throws IOException {
		return toByteArray(null, img);
	}

	/**
	 * Encodes at quality 1.0 in the given format, or JPEG when the type is null.
	 */
	public static byte[] toByteArray(String imageType, Image img) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream(4095);
		try {
			BufferedImage bufferedImage = toBufferedImage(img);
			writeImage(imageType, bufferedImage, out, 1.0f);
			return out.toByteArray();
		} finally {
			out.close();
		}
	}

	public static String bufferedImageToBase64(BufferedImage bufferedImage) throws IOException {
		return ImageTools.bufferedImageToBase64(null, bufferedImage);
	}

	public static String bufferedImageToBase64(String imageType, BufferedImage bufferedImage) throws IOException {
		return Base64.encodeBase64String(toByteArray(imageType, bufferedImage));
	}

	/**
	 * The bytes come from whatever charset is passed in, regardless of the parameter name.
	 */
	public static InputStream base64ToInputStream(String base64, Charset utf8) {
		return new ByteArrayInputStream(base64.getBytes(utf8));
	}

	public static void createBase64StringAndSendItBack(HttpServletResponse response, FileItemStream fileItem,
			int bufferSize, int maxKB, int maxWidth, int maxHeight, Charset charset) throws Exception {
		ImageTools.createBase64StringAndSendItBack(response, fileItem, bufferSize, maxKB, maxWidth, maxHeight, charset,
				null, null);
	}

	public static void createBase64StringAndSendItBack(HttpServletResponse response, FileItemStream fileItem,
			int bufferSize, int maxKB, int maxWidth, int maxHeight, Charset charset, String base64Prefix,
			String imageType) throws Exception {
		// The servlet API only allows a buffer-size change before any body is written, so this
		// call comes first.
		response.setBufferSize(bufferSize);

		BufferedImage imBuff = ImageTools.toBufferedImage(fileItem);
		// ImageIO returns null for data it cannot decode, and the request then gets 415 instead of
		// an exception.
		if (imBuff == null) {
			response.sendError(HttpServletResponse.SC_UNSUPPORTED_MEDIA_TYPE, "not a readable image");
			return;
		}
		BufferedImage bufferedImage = ImageTools.makeItSmall(imageType, imBuff, maxKB, maxWidth, maxHeight);
		String base64 = ImageTools.bufferedImageToBase64(imageType, bufferedImage);
		// The prefix is added only when both the encoded text and the prefix are non-blank.
		if (StringUtils.isNotBlank(base64) && StringUtils.isNotBlank(base64Prefix)) {
			base64 = base64Prefix + base64;
		}
		InputStream base64Stream = ImageTools.base64ToInputStream(base64, charset);
		BufferedInputStream bis = new BufferedInputStream(base64Stream, bufferSize);
		ServletOutputStream out = response.getOutputStream();
		long length = 0;
		byte[] buffer = new byte[bufferSize];
		// Copies the text in chunks of bufferSize until read returns -1 and counts the bytes for
		// Content-Length.
		for (int bytes; (bytes = bis.read(buffer, 0, bufferSize)) >= 0;) {
			out.write(buffer, 0, bytes);
			if (bytes > 0) {
				length += bytes;
			}
		}
		// These headers only take effect while the response is uncommitted, that is, while the
		// whole body still fits in the buffer set above.
		response.setContentType("text/html");
		response.setContentLength(length > 0 && length <= Integer.MAX_VALUE ? (int) length : 0);
		bis.close();
		base64Stream.close();
		out.flush();
		out.close();
	}

	/**
	 * Returns the text after the last dot, lower-cased: "a.b.PNG" gives "png". A name with no dot,
	 * or whose only dot is the first character such as ".png", gives null. A null name throws
	 * inside the try and also yields null.
	 */
	public static String getFileTypFromFileName(FileItemStream fileItem) {
		if (fileItem == null) {
			return null;
		}
		String filename = fileItem.getName();
		try {
			int i = filename.lastIndexOf('.');
			if (i <= 0) {
				return null;
			} else {
				return filename.substring(i + 1).toLowerCase();
			}
		} catch (Exception e) {
			System.out.println("failed to read file type from filename: " + filename);
			return null;
		}
	}

	/**
	 * Scales the given image onto a transparent background of the given size.
	 *
	 * @return the scaled image, or the original one if it is empty or already has
	 *         the requested size
	 */
	public static BufferedImage getTransparentScaledImage(BufferedImage originalImage, int finalWidth, int finalHeight) {

		int originalWidth = originalImage.getWidth();
		int originalHeight = originalImage.getHeight();

		// A zero-sized source or an unchanged size is returned without a copy.
		if (0 == originalWidth || 0 == originalHeight || (originalWidth == finalWidth && originalHeight == finalHeight))
			return originalImage;

		// Create a intermediate image
		BufferedImage intermediateImage = new BufferedImage(finalWidth, finalHeight, BufferedImage.TYPE_INT_ARGB);
		// The ARGB canvas is cleared to fully transparent, and SrcOver then draws the scaled image
		// on top, so its alpha channel is kept.
		Graphics2D gi = intermediateImage.createGraphics();
		// Compose alpha image onto alpha image
		gi.setComposite(AlphaComposite.SrcOver);
		// Fill with Transparent
		gi.setColor(new Color(0, 0, 0, 0));
		gi.fillRect(0, 0, finalWidth, finalHeight);
		gi.drawImage(originalImage.getScaledInstance(finalWidth, finalHeight, Image.SCALE_SMOOTH), 0, 0, null);
		gi.dispose();

		return intermediateImage;

	}

}
