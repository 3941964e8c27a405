/*
 * Plain stand-in for the label service "TelrizaGeoLabelService" (a Windows label renderer; not
 * part of the product, not rebuilt): GET /SOAP names the service, and the SOAP 1.1 operation
 * PrintGeoLabelAsImage (namespace http://tempuri.org/) answers with one JPEG that shows the
 * label's parcel number, service, receiver, sender and route as text.
 */
package stubs;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class LabelServiceServer extends StubHttp {

    static final String NAMESPACE = "http://tempuri.org/";

    public LabelServiceServer(int port) throws IOException {
        super(port);
        route("/SOAP", ex -> "TelrizaGeoLabelService stand-in".getBytes(StandardCharsets.UTF_8));
        route("/soap", ex -> answer(render(body(ex))));
    }

    private static String text(Element parent, String localName) {
        NodeList nodes = parent.getElementsByTagNameNS("*", localName);
        return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent().trim();
    }

    /** The label's data drawn into a JPEG of 100 x 148 mm at 200 dpi. */
    static byte[] render(String soapRequest) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element label = (Element) factory.newDocumentBuilder().parse(new ByteArrayInputStream(soapRequest.getBytes(StandardCharsets.UTF_8)))
                .getElementsByTagNameNS("*", "aGeoLabelData").item(0);
        Element receiverCountry = (Element) label.getElementsByTagNameNS("*", "RCountry").item(0);
        String[] lines = {
                text(label, "ProductName") + "  (" + text(label, "ServiceCode") + ")",
                "Parcel " + text(label, "ParcelNumber") + "  " + text(label, "ParcelRank") + "/" + text(label, "MPSCount"),
                "To:",
                text(label, "RName1"),
                text(label, "RName2"),
                text(label, "RStreet") + " " + text(label, "RPropNum"),
                text(label, "RZipCode") + " " + text(label, "RTown") + " " + (receiverCountry == null ? "" : text(receiverCountry, "iso_3166a2")),
                "From: " + text(label, "SName1") + ", " + text(label, "SStreet") + " " + text(label, "SPropNum") + ", " + text(label, "SZipCode") + " " + text(label, "STown"),
                "Depot " + text(label, "SDepot") + " " + text(label, "SDepotName"),
                "Route: " + text(label, "RoutDCountry") + "-" + text(label, "RoutDDepotStr") + "  D-Sort " + text(label, "RoutDSort"),
                "Network " + text(label, "RoutNetworkcode") + "  Postcode " + text(label, "RoutBarcodePostcode"),
                "Barcode " + text(label, "BarcodeString"),
                "Ref " + text(label, "SendParcelRef1") + "  Weight " + text(label, "DeclaredWeight_dg") + " dg",
        };
        BufferedImage image = new BufferedImage(787, 1165, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.BLACK);
        g.drawRect(10, 10, image.getWidth() - 20, image.getHeight() - 20);
        int y = 70;
        for (int i = 0; i < lines.length; i++) {
            g.setFont(new Font(Font.SANS_SERIF, i < 2 ? Font.BOLD : Font.PLAIN, i < 2 ? 34 : 26));
            g.drawString(lines[i], 30, y);
            y += i < 2 ? 60 : 45;
        }
        g.dispose();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", jpeg);
        return jpeg.toByteArray();
    }

    private static byte[] answer(byte[] jpeg) {
        return ("<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\"><SOAP-ENV:Body>"
                + "<t:TelrizaGeoLabelService___PrintGeoLabelAsImageResponse xmlns:t=\"" + NAMESPACE + "\"><t:Result><t:TResultInfo>"
                + "<t:ResultType>resGeoLabel</t:ResultType><t:ResultBase64>" + Base64.getEncoder().encodeToString(jpeg) + "</t:ResultBase64>"
                + "</t:TResultInfo></t:Result></t:TelrizaGeoLabelService___PrintGeoLabelAsImageResponse></SOAP-ENV:Body></SOAP-ENV:Envelope>")
                .getBytes(StandardCharsets.UTF_8);
    }
}
