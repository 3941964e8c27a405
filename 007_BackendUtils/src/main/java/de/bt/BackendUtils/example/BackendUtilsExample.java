/*
 * Starts an embedded Tomcat that serves the library's image upload, file upload and table CSV
 * servlets, then prints sample results of several helpers as a demonstration. serve builds the
 * server, starts it and returns it running, so both main and the test class can reuse it. main
 * takes the port from its first argument and falls back to 9095 when there is none. At the end it
 * blocks on the server until the server is shut down.
 */
package de.bt.BackendUtils.example;

import de.bt.BackendUtils.server.Base64ImageUploadServlet;
import de.bt.BackendUtils.server.FileUploadServlet;
import de.bt.BackendUtils.server.ImageTools;
import de.bt.BackendUtils.server.treetable.TableCSVServlet;
import de.bt.BackendUtils.server.util.LevenshteinCheck;
import de.bt.BackendUtils.server.util.memory.MemoryCache;
import de.bt.BackendUtils.server.util.memory.MemoryReader;
import de.bt.BackendUtils.shared.utils.HTMLHelper;
import de.bt.BackendUtils.shared.utils.NumberUtils;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;

/**
 * Example: serves the three servlets of this library on an embedded Tomcat (port as first
 * argument, default 9095) and prints what its utilities return.
 */
public class BackendUtilsExample {

	/** /imageUpload, /fileUpload and /tableCSV on the given port (0: a free one). */
	public static Tomcat serve(int port) throws Exception {
		Tomcat tomcat = new Tomcat();
		tomcat.setPort(port);
		// Tomcat keeps its work files under this base directory. A fixed folder inside the temp
		// directory keeps them out of the working directory, and later runs reuse it.
		tomcat.setBaseDir(new File(System.getProperty("java.io.tmpdir"), "backendutils-tomcat").getAbsolutePath());
		// In embedded Tomcat, this first getConnector call is what creates the default HTTP
		// connector; without it the server would start but listen on no port.
		tomcat.getConnector();
		// A root context (empty path) with no document base, so requests are answered only through
		// the servlet mappings added below.
		Context context = tomcat.addContext("", null);
		// Registers the standard file-ending MIME types for this context. Lookups through
		// getMimeType, such as the one in ServletUtils.sendHeaders, depend on them.
		Tomcat.addDefaultMimeTypeMappings(context);
		// Load-on-startup 1 creates and initialises the image servlet during start(); the other
		// two servlets are created on their first request.
		Tomcat.addServlet(context, "image", new Base64ImageUploadServlet()).setLoadOnStartup(1);
		context.addServletMappingDecoded("/imageUpload", "image");
		Tomcat.addServlet(context, "file", new FileUploadServlet());
		context.addServletMappingDecoded("/fileUpload", "file");
		Tomcat.addServlet(context, "csv", new TableCSVServlet());
		context.addServletMappingDecoded("/tableCSV", "csv");
		tomcat.start();
		return tomcat;
	}

	public static void main(String[] args) throws Exception {
		Tomcat tomcat = serve(args.length > 0 ? Integer.parseInt(args[0]) : 9095);
		// getLocalPort reports the port actually bound, which differs from the argument when 0 was
		// passed.
		String base = "http://localhost:" + tomcat.getConnector().getLocalPort();
		System.out.println("serving " + base + "/imageUpload, " + base + "/fileUpload and " + base + "/tableCSV");

		System.out.println("LevenshteinCheck: " + LevenshteinCheck.checkLevenshtein("Jonas Brückenmeier", "Jonas Brueckenmeier"));
		System.out.println("NumberUtils: " + NumberUtils.tryParseLong("42") + " " + NumberUtils.tryParseInteger("4x") + " " + NumberUtils.tryParseDouble("2.5"));
		System.out.println("HTMLHelper: " + HTMLHelper.makeBold("label") + HTMLHelper.getBrNbsp(2, 3));

		BufferedImage image = new BufferedImage(1600, 1000, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.ORANGE);
		g.fillOval(100, 100, 1400, 800);
		g.dispose();
		BufferedImage small = ImageTools.makeItSmall(image, 50, 600, 600);
		System.out.println("ImageTools: 1600x1000 -> " + small.getWidth() + "x" + small.getHeight() + ", base64 length " + ImageTools.bufferedImageToBase64(small).length());

		MemoryReader.start();
		// Waits a second so the memory reader started above has time to record before the cache is
		// printed.
		Thread.sleep(1000);
		System.out.println("MemoryCache: " + MemoryCache.getMemoryInformationString());
		// Blocks the main thread until the server receives its shutdown command, which keeps the
		// process alive.
		tomcat.getServer().await();
	}
}
