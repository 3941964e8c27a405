package com.telriza.vision.backend.util;

import com.telriza.vision.backend.geolabelws.soap.TImageType;
import com.telriza.vision.backend.geolabelws.soap.TResultInfo;
import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.RectangleReadOnly;
import com.itextpdf.text.pdf.PdfWriter;

import de.bt.BackendUtils.shared.multi.Pair;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.tools.imageio.ImageIOUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helper class for converting images/pdf-files to pdf/images
 *
 */
public class PdfImageConverter {

	private static final Logger logger = LoggerFactory.getLogger(PdfImageConverter.class);

	private PdfImageConverter() {

		super();
	}

	/**
	 * Transforms the first page of a pdf-file to the given image-type. Returns null if the pdf-file cannot be read
	 * 
	 * @param pdf the pdf-file content
	 * @param type the image format name
	 * @return the rendered image, or null on failure
	 */
	public static ByteArrayOutputStream pdfToImage(byte[] pdf, String type) {

		long start = System.currentTimeMillis();
		try (PDDocument document = PDDocument.load(pdf)) {
			PDFRenderer pdfRenderer = new PDFRenderer(document);
			// Only page index 0 is rendered. At 300 DPI an A4 page (8.27 x 11.69 in) comes out at
			// about 2481 x 3508 pixels.
			BufferedImage pageImage = pdfRenderer.renderImageWithDPI(0, 300f, ImageType.RGB);
			ByteArrayOutputStream imageData = new ByteArrayOutputStream();
			ImageIOUtil.writeImage(pageImage, type, imageData);
			return imageData;
		} catch (Exception ex) {
			logger.warn("failed to transform pdf to " + type);
		} finally {
			logger.info("duration for transforming pdf to {}: {} ms", type, System.currentTimeMillis() - start);
		}
		// This is reached only when loading, rendering or writing throws. The finally block logs
		// the duration on both paths.
		return null;
	}

	/**
	 * transforms base64 pdf files to a pdf file, ordered by their printing index
	 * 
	 * @param imageType the image type of the results
	 * @param result the results to put on the pages
	 * @return the pdf content and the number of pages, or null and 0 on failure
	 */
	public static Pair<byte[], Integer> imageToPdf(TImageType imageType, List<TResultInfo> result) {

		try {
			// Entries without a result type are dropped because sorting reads the printing index
			// from it. If none remain, null and 0 are returned and no document is created.
			List<TResultInfo> resultsWithType = result.stream().filter(info -> info.getResultType() != null)
					.collect(Collectors.toList());
			if (resultsWithType.isEmpty()) {
				return new Pair<byte[], Integer>(null, 0);
			}

			// The page is 285 x 420 points at 72 points per inch, about 3.96 x 5.83 inches.
			Document document = new Document(new RectangleReadOnly(285, 420));
			ByteArrayOutputStream bos = new ByteArrayOutputStream();

			PdfWriter.getInstance(document, bos);
			document.open();

			// A lambda cannot reassign a local variable, so the count is kept in a mutable holder.
			AtomicInteger counter = new AtomicInteger(0);

			resultsWithType.stream().sorted(Comparator.comparingInt(o -> o.getResultType().getPrintingIndex()))
					.forEachOrdered(info -> {
						LocalPDFCache.cachePDF(info.getResultBase64(), imageType.getEnding());
						// The count rises before the page is added and falls again when its image
						// fails, so only added pages are counted.
						counter.incrementAndGet();
						try {
							document.newPage();
							Image image = Image.getInstance(info.getResultBase64());
							image.setAbsolutePosition(0, 0);
							image.setBorderWidth(0);
							image.scaleToFit(document.getPageSize());
							document.add(image);
						} catch (Exception ex) {
							// A failed page is only logged, and the remaining entries are still
							// processed.
							logger.warn("failed to transform page " + counter.get() + " to pdf", ex);
							counter.decrementAndGet();
						}
					});

			// The document must be closed before reading bos, so the writer has flushed the
			// finished PDF.
			document.close();

			return new Pair<byte[], Integer>(bos.toByteArray(), counter.get());

		} catch (Exception e) {
			logger.warn("failed to transform " + imageType + " to pdf", e);
			return new Pair<byte[], Integer>(null, 0);
		}

	}
}
