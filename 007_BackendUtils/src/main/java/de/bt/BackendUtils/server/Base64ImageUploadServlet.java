/*
 * Accepts a multipart POST, checks the first part's file extension against a static allow-list,
 * and hands that part to ImageTools, which shrinks the image and writes it back as a Base64 string
 * with a data-URI prefix. The allow-list and size limits are static fields. addAllowedFileType and
 * setMaxSize change them for every instance and every later request. The HashSet and int fields
 * are not synchronized.
 */
package de.bt.BackendUtils.server;

import de.bt.BackendUtils.shared.utils.StringUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItemIterator;
import org.apache.commons.fileupload.FileItemStream;
import org.apache.commons.fileupload.servlet.ServletFileUpload;

public class Base64ImageUploadServlet extends HttpServlet {

	/**
	 * Entries are lower-case, and the extension from getFileTypFromFileName is lower-cased too, so
	 * "photo.PNG" matches "png".
	 */
	private static final Set<String> ALLOWED_FILE_TYPES = new HashSet<>(Arrays.asList("png", "jpg", "jpeg"));
	/**
	 * A wider or taller image is scaled down with its aspect ratio kept; maxKb is the size limit
	 * that makeItSmall works toward.
	 */
	private static int maxWidth = 600;
	private static int maxHeight = 600;
	private static int maxKb = 1024;

	@Override
	public void init() throws ServletException {
		System.out.println("INIT Base64ImageUploadServlet");
	}

	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		System.out.println("Base64ImageUploadServlet doPost");
		// Header
		response.addHeader("Access-Control-Allow-Origin", "*");
		response.addHeader("Access-Control-Allow-Methods", "GET, POST, DELETE, PUT");
		response.addHeader("Access-Control-Allow-Headers", "Content-Type");

		// The streaming parser only handles multipart bodies, so any other request gets 400 before
		// parsing starts.
		if (!ServletFileUpload.isMultipartContent(request)) {
			response.sendError(HttpServletResponse.SC_BAD_REQUEST, "Not a multipart request");
			return;
		}

		ServletFileUpload upload = new ServletFileUpload();
		try {
			FileItemIterator iter = upload.getItemIterator(request);
			// Only the first part is processed and later parts are ignored; a request with no
			// parts gets an empty response and no error.
			if (iter.hasNext()) {
				FileItemStream fileItem = iter.next();
				String fileTypFromFileName = ImageTools.getFileTypFromFileName(fileItem);
				if (StringUtils.isNotEmpty(fileTypFromFileName)) {
					if (ALLOWED_FILE_TYPES.contains(fileTypFromFileName)) {
						// For example, "photo.JPG" gives "jpg" and the prefix
						// "data:image/jpg;base64,".
						String prefix = "data:image/" + fileTypFromFileName + ";base64,";
						// 1024000 is both the response buffer size and the chunk size used to copy
						// the Base64 text out, in bytes.
						ImageTools.createBase64StringAndSendItBack(response, fileItem, 1024000, maxKb, maxWidth,
								maxHeight, StandardCharsets.UTF_8, prefix, fileTypFromFileName);
					} else
						response.sendError(HttpServletResponse.SC_UNSUPPORTED_MEDIA_TYPE,
								"Not supported file type: " + fileTypFromFileName + "!");
				} else {
					response.sendError(HttpServletResponse.SC_UNSUPPORTED_MEDIA_TYPE,
							"invalid file name: " + fileItem.getName() + "!");
				}
			}
		} catch (Exception caught) {
			// Any failure, including an IOException from the upload stream, is rethrown unchecked
			// and left for the container to report.
			throw new RuntimeException(caught);
		}

	}

	/**
	 * Types rejected by StringUtils.isBlank are skipped, and duplicates collapse in the set.
	 */
	public static void addAllowedFileType(String... types) {
		for (String type : types) {
			if (!StringUtils.isBlank(type))
				ALLOWED_FILE_TYPES.add(type.toLowerCase());
		}
	}

	/**
	 * The values are not range-checked and apply to every request handled after this call.
	 */
	public static void setMaxSize(int maxWidth, int maxHeight, int maxKb) {
		Base64ImageUploadServlet.maxWidth = maxWidth;
		Base64ImageUploadServlet.maxHeight = maxHeight;
		Base64ImageUploadServlet.maxKb = maxKb;
	}

}
