/*
 * Produces a one-page A4 PDF with a fixed heading, the code as text, the code as an Interleaved 2
 * of 5 barcode, and a logo image. The target is a file when dest is given. Otherwise it is an
 * in-memory buffer that is returned to the caller.
 */
package com.telriza.vision.backend.util;

import com.telriza.vision.backend.service.report.versandliste.VersandlistenService;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BarcodeInter25;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import de.bt.BackendUtils.shared.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;


public class PdfBarcodeGenerator {

    private PdfBarcodeGenerator() { }

    /**
     * Returns the filled buffer only when dest is blank. With a file destination the PDF goes to
     * dest and the result is null.
     */
    public static ByteArrayOutputStream createBarcodePdf(final String dest, String code, String phrasePrefix) throws IOException, DocumentException {
        OutputStream outputStream = StringUtils.isBlank(dest) ? new ByteArrayOutputStream() : new FileOutputStream(dest);
        // A non-blank prefix becomes a label before the code, so "Ref" and "123" print as "Ref:
        // 123".
        if (StringUtils.isBlank(phrasePrefix)) {
            phrasePrefix = "";
        } else {
            phrasePrefix = phrasePrefix + ": ";
        }
        final Document document = new Document(PageSize.A4);
        final PdfWriter writer = PdfWriter.getInstance(document, outputStream);
        document.open();
        PdfContentByte cb = writer.getDirectContent();
        PdfPTable table = new PdfPTable(1);
        BarcodeInter25 barcode = new BarcodeInter25();
        barcode.setGuardBars(true);
        // The barcode gets a check digit computed by iText and is drawn at twice its natural size.
        barcode.setGenerateChecksum(true);
        barcode.setCode(code);
        Image barcodeImage = barcode.createImageWithBarcode(cb, null, null);
        barcodeImage.scalePercent(200);
        PdfPCell cell = new PdfPCell();
        cell.setPadding(50);
        cell.setBorder(Rectangle.NO_BORDER);
        Phrase dpdLabelprint = new Phrase("DPD Labelprint");
        dpdLabelprint.setFont(FontFactory.getFont("Helvetica-Bold", 17));
        cell.addElement(dpdLabelprint);
        cell.addElement(new Phrase(Chunk.NEWLINE));
        cell.addElement(new Phrase(phrasePrefix + code));
        cell.addElement(new Phrase(Chunk.NEWLINE));
        cell.addElement(barcodeImage);
        table.addCell(cell);

        // resize and add dpd logo to the PDF
        Image img = Image.getInstance(VersandlistenService.getDPDLogo().getURL());
        // Coordinates are in points from the bottom-left corner. On A4 (595 by 842) this puts the
        // logo's lower-left corner at 420, 717, near the top right, before it is scaled to a
        // quarter.
        img.setAbsolutePosition(PageSize.A4.getWidth() - 175, PageSize.A4.getHeight() - 125);
        img.scalePercent(25);
        document.add(img);

        document.add(table);
        document.close();
        if (StringUtils.isBlank(dest)) {
            return (ByteArrayOutputStream) outputStream;
        } else {
            return null;
        }
    }
}
