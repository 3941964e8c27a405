/*
 * Sets the headers for sending a file as a download. The content type comes from the servlet
 * context's MIME mapping for the file name, so the result depends on which mappings that context
 * has registered.
 */
package de.bt.BackendUtils.server.treetable;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ServletUtils {

    private ServletUtils() {
    }

    /**
     * Download headers for a file of that name: content type by its ending, attachment
     * disposition (the plain name and the encoded one), no caching; a length of 0 is left open.
     */
    public static void sendHeaders(final String fileName, final int length, final HttpServletRequest req, final HttpServletResponse resp) {
        String contentType = req.getServletContext().getMimeType(fileName);
        resp.setContentType(contentType == null ? "application/octet-stream" : contentType);
        // URLEncoder writes a space as '+', which in an RFC 5987 filename* value would not mean a
        // space; replacing it gives, for example, "my file.csv" -> "my%20file.csv".
        String encoded = URLEncoder.encode(fileName, StandardCharsets.UTF_8).replace("+", "%20");
        resp.setHeader("Content-Disposition", "attachment; filename=\"" + fileName + "\"; filename*=UTF-8''" + encoded);
        resp.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
        resp.setHeader("Pragma", "no-cache");
        // An Expires date of 0 (the epoch) marks the response as already expired, which backs the
        // no-cache headers above.
        resp.setDateHeader("Expires", 0);
        if (length > 0) {
            resp.setContentLength(length);
        }
    }
}
