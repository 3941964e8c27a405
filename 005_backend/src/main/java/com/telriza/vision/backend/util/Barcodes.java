/*
 * Renders text as barcode images and hands them back as in-memory PNG streams. Both public
 * encoders build a ZXing BitMatrix and pass it to getImage. getImage draws the matrix, encodes it
 * as PNG into a byte buffer and wraps the bytes in a ByteArrayInputStream, so nothing is written
 * to disk.
 */
package com.telriza.vision.backend.util;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.aztec.AztecWriter;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class Barcodes {

  private static final String IMAGE_FORMAT = "PNG";

  private static final AztecWriter AZTEC_WRITER = new AztecWriter();

  private static final Code128Writer CODE_128_WRITER = new Code128Writer();

  public static InputStream toAztec(final String text) throws IOException {
    // 500 by 500 here and 254 by 60 for Code 128 are the requested pixel dimensions passed to the
    // ZXing writers.
    BitMatrix aztecMatrix = AZTEC_WRITER.encode(text, BarcodeFormat.AZTEC, 500, 500);
    return getImage(aztecMatrix);
  }

  public static InputStream toCode128(final String text) throws WriterException, IOException {
    BitMatrix code128Matrix = CODE_128_WRITER.encode(text, BarcodeFormat.CODE_128, 254, 60);
    return getImage(code128Matrix);
  }

  private static InputStream getImage(final BitMatrix bitMatrix) throws IOException {
    BufferedImage bufferedImage = MatrixToImageWriter.toBufferedImage(bitMatrix);
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    ImageIO.write(bufferedImage, IMAGE_FORMAT, byteArrayOutputStream);
    return new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
  }
}
