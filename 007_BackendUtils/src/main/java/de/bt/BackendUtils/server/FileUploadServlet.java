/*
 * Returns the first multipart part's raw bytes as plain-text Base64, with no type check and no
 * resizing. The whole part is read into memory and then encoded, so memory use grows with the
 * upload: the byte array plus a string about four thirds its size.
 */
package de.bt.BackendUtils.server;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.fileupload.FileItemIterator;
import org.apache.commons.fileupload.FileItemStream;
import org.apache.commons.fileupload.servlet.ServletFileUpload;

public class FileUploadServlet extends HttpServlet {

	@Override
	public void init() throws ServletException {
		System.out.println("INIT UPLOAD SERVLET");
	}

	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		System.out.println("UPLOAD SERVLET doPost");
		// Header
		response.addHeader("Access-Control-Allow-Origin", "*");
		response.addHeader("Access-Control-Allow-Methods", "GET, POST, DELETE, PUT");
		response.addHeader("Access-Control-Allow-Headers", "Content-Type");

		// Non-multipart requests are rejected with 400 before any parsing.
		if (!ServletFileUpload.isMultipartContent(request)) {
			response.sendError(HttpServletResponse.SC_BAD_REQUEST, "Not a multipart request");
			return;
		}

		ServletFileUpload upload = new ServletFileUpload();
		try {
			FileItemIterator iterator = upload.getItemIterator(request);
			// Only the first part is used; with no parts the response stays empty.
			if (iterator.hasNext()) {

				FileItemStream fileItemStream = iterator.next();
				InputStream inputStream = fileItemStream.openStream();
				// 512000 is only the buffer size; readAllBytes still reads the part to its end.
				BufferedInputStream bis = new BufferedInputStream(inputStream, 512000);

				byte[] b = bis.readAllBytes();
				String base64 = Base64.encodeBase64String(b);

				ServletOutputStream out = response.getOutputStream();

				// The Base64 alphabet is ASCII, so the UTF-8 byte count equals the character
				// count; 3 input bytes give 4 characters and a Content-Length of 4.
				byte[] buffer = base64.getBytes(Charset.forName("UTF-8"));
				long length = buffer.length;

				// Type and length are set before the write, while headers can still be changed.
				response.setContentType("text/plain");
				// An empty upload encodes to an empty string, so the length is 0 and the header is
				// set to 0.
				response.setContentLength(length > 0 && length <= Integer.MAX_VALUE ? (int) length : 0);
				out.write(buffer);
				bis.close();
				out.flush();
				out.close();

			}

		} catch (Exception caught) {
			// The error is logged twice and then rethrown unchecked, leaving the error response to
			// the container.
			caught.printStackTrace();
			System.out.println(caught.getMessage());
			throw new RuntimeException(caught);
		}

	}

}
