/*
 * Prints PDF bytes on a named system printer and lists the printers the Java print system can see.
 * printFromByteArray looks up the printer, then takes paper size, offsets and scaling from the
 * mapping it is given or from printerMappingConfigurationService. It then loads the PDF, detects
 * orientation from its first page and hands everything to print. print builds the page format and
 * runs the job on a background thread, so callers return before printing finishes. Failures are
 * written through ErrorFileCreator or the logger and are never rethrown to the caller.
 */
package com.telriza.vision.backend.service.report;

import com.telriza.vision.backend.service.configuration.PrinterMappingConfigurationService;
import com.telriza.vision.backend.service.filewatcher.ErrorFileCreator;
import com.telriza.vision.shared.client.config.PrinterDTO;
import com.telriza.vision.shared.client.config.PrinterMappingDTO;

import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterJob;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import javax.print.PrintService;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.printing.PDFPrintable;
import org.apache.pdfbox.printing.Scaling;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PrintingService {

	private final static Logger logger = LoggerFactory.getLogger(PrintingService.class);
	private final PrinterMappingConfigurationService printerMappingConfigurationService;

	@Autowired
	public PrintingService(PrinterMappingConfigurationService printerMappingConfigurationService) {
		this.printerMappingConfigurationService = printerMappingConfigurationService;
	}

	/**
	 * Builds one PrinterDTO per print service reported by PrinterJob, carrying only the service
	 * name; the list is empty when no printers are installed.
	 */
	public List<PrinterDTO> getPrinters() {
		List<PrinterDTO> printers = new ArrayList<>();
		PrintService[] lookupPrintServices = PrinterJob.lookupPrintServices();
		for (PrintService ps : lookupPrintServices) {
			PrinterDTO printer = new PrinterDTO();
			printer.setPrinterName(ps.getName());
			printers.add(printer);
		}
		return printers;
	}

	/**
	 * Scans every service without breaking, so if several share the name the last match wins;
	 * returns null when none matches.
	 */
	private PrintService getPrintService(String printername) {
		PrintService[] lookupPrintServices = PrinterJob.lookupPrintServices();
		PrintService matchingService = null;
		for (PrintService ps : lookupPrintServices) {
			if (ps.getName().equals(printername)) {
				matchingService = ps;
			}
		}
		return matchingService;
	}

	/**
	 * Errors never reach the caller: a missing printer, an unreadable PDF or a setup error are all
	 * caught below and written to the error file.
	 */
	public void printFromByteArray(String printername, PrinterMappingDTO printerMappingDTO, byte[] bytes, boolean dinA4) {
		try {
			PrintService service = getPrintService(printername);
			if (service == null) {
				throw new UnsupportedOperationException("PRINTER NOT FOUND: " + printername);
			}
			// Defaults are in millimetres: 210 x 297 (A4) when dinA4 is set, otherwise 105 x 148
			// (A6).
			int offsetX = 0, offsetY = 0, labelWidth = dinA4 ? 210 : 105, labelHeight = dinA4 ? 297 : 148;
			Scaling scaling = Scaling.ACTUAL_SIZE;
			// Config problems are isolated here so printing still proceeds. Fields already read
			// before a failure keep their new values, and the rest keep their defaults.
			try {
				if (printerMappingDTO == null) {
					printerMappingDTO = printerMappingConfigurationService.findByPrinterName(printername);
				}
				if (printerMappingDTO != null) {
					offsetX = printerMappingDTO.getOffsetX();
					offsetY = printerMappingDTO.getOffsetY();
					// Width and height are only taken as a pair; if either is null both defaults
					// stay.
					if (printerMappingDTO.getLabelHeight() != null && printerMappingDTO.getLabelWidth() != null) {
						labelWidth = printerMappingDTO.getLabelWidth();
						labelHeight = printerMappingDTO.getLabelHeight();
					}
					if (printerMappingDTO.getScaling() != null) {
						// The stored value must spell a Scaling constant name exactly, or valueOf
						// throws and the inner catch logs it.
						scaling = Scaling.valueOf(String.valueOf(printerMappingDTO.getScaling()));
					}
				}
			} catch (Exception e) {
				ErrorFileCreator.addErrorLine("failed to load config for printer " + printername, e);
			}
			boolean isLandscape = false;
			PDDocument document = PDDocument.load(bytes);
			try {
				// Orientation is judged from the first page only. An empty document makes
				// getPage(0) throw, which leaves isLandscape false.
				PDPage page = document.getPage(0);
				PDRectangle mediaBox = page.getMediaBox();
				isLandscape = mediaBox.getWidth() > mediaBox.getHeight() ||
						page.getRotation() == 90 || page.getRotation() == 270;
			} catch (Exception e2) {
				// ignore
			}
			// print takes ownership of document and closes it, either after the async job or on a
			// setup failure.
			print(document, service, offsetX, offsetY, labelWidth, labelHeight, scaling, isLandscape);
		} catch (Exception e) {
			ErrorFileCreator.addErrorLine("printFromByteArray failed", e);
		}
	}

	private void print(PDDocument doc, PrintService service, int offsetX, int offsetY,
	                  int labelWidth, int labelHeight, Scaling scaling, boolean isLandscape) {
		try {
			logger.info("Printing to: {} with width={}, height={}, offsetX={}, offsetY={}, pageCount={}, isLandscape={}, scaling={}",
					service.getName(), labelWidth, labelHeight, offsetX, offsetY, doc.getNumberOfPages(), isLandscape, scaling);
			PrinterJob job = PrinterJob.getPrinterJob();
			Paper paper = new Paper(); // create with default resolution (72 ppi)
			// Paper works in points, so millimetres are converted here.
			paper.setSize(fromMMToPoints(labelWidth), fromMMToPoints(labelHeight));
			// The offsets are passed to setImageableArea as they stand, in points, with no
			// conversion from millimetres.
			paper.setImageableArea(offsetX, offsetY, paper.getWidth(), paper.getHeight());

			PageFormat paperFormat = new PageFormat();
			paperFormat.setPaper(paper);
			if (isLandscape) {
				paperFormat.setOrientation(PageFormat.LANDSCAPE);
			}

			Book book = new Book();
			// One PageFormat is applied to every page of the document.
			book.append(new PDFPrintable(doc, scaling), paperFormat, doc.getNumberOfPages());
			job.setPageable(book);
			job.setPrintService(service);

			// The job runs on the common pool and this method returns at once. Print failures from
			// here on only reach the logger, not the error file.
			CompletableFuture.runAsync(() -> {
				try {
					long startTime = System.currentTimeMillis();
					job.print();
					logger.info("printing thread is done, duration: {} ms", System.currentTimeMillis() - startTime);
				} catch (Exception e) {
					logger.error("print failed", e);
				} finally {
					try {
						doc.close();
					} catch (Exception e) {
						// ignore
					}

				}
			});
		} catch (Exception e) {
			// Setup failed before the async task was scheduled, so the document is closed here
			// instead.
			ErrorFileCreator.addErrorLine("printing failed", e);
			try {
				doc.close();
			} catch (Exception e2) {
				// ignore
			}
		}
	}

	/**
	 * Truncates to hundredths of a point: 105 mm gives 105*7200/25.4 = 29763.78, cut to 29763,
	 * returned as 297.63; 148 mm gives 419.52.
	 */
	private double fromMMToPoints(double mm) {
		return ((int) (mm * 100 * 72 / 25.4)) / 100d;
	}

}
