/*
 * Collects CSV text that arrives in pieces over several requests and then serves it as a file
 * download. A request with a "value" parameter appends that piece to a String kept in the servlet
 * context under the prefix plus an id. The id is returned in the "id" response header, so the
 * client can send it with the following pieces. A request without "value" reads the collected text
 * for its id and removes it from the context. It then sends the text as a lower-case ".csv"
 * attachment encoded as ISO-8859-1.
 */
package de.bt.BackendUtils.server.treetable;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.UUID;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class TableCSVServlet extends HttpServlet {

    private static final long serialVersionUID = 5736708252534419316L;
    /**
     * Keys look like the class's full name, then ".", then the id, for example
     * "de.bt.BackendUtils.server.treetable.TableCSVServlet.abc".
     */
    private static final String ATTRIBUTE_PREFIX = TableCSVServlet.class.getName() + ".";

    @Override
    protected void service(final HttpServletRequest req, final HttpServletResponse resp) throws ServletException, IOException {
        String value = req.getParameter("value");
        final String end = req.getParameter("end");

        if (value != null) {
            // Teilstueck anhaengen, die Daten kommen in mehreren Requests
            String id = req.getParameter("id");
            // A missing or empty id starts a new export under a random UUID, which the client must
            // echo on later pieces to append to the same text.
            if (id == null || id.isEmpty()) {
                id = UUID.randomUUID().toString();
            }
            // Exports are kept under their own prefix, apart from every other context attribute.
            if (getServletContext().getAttribute(ATTRIBUTE_PREFIX + id) == null) {
                getServletContext().setAttribute(ATTRIBUTE_PREFIX + id, value);
            } else {
                getServletContext().setAttribute(ATTRIBUTE_PREFIX + id, (String) getServletContext().getAttribute(ATTRIBUTE_PREFIX + id) + value);
            }
            resp.setHeader("id", id);
            // The "end" header is echoed only for the exact value "1"; any other value is ignored.
            if (end != null && end.equals("1")) {
                resp.addHeader("end", end);
            }
        } else {
            // Gesammelte Daten als CSV-Datei ausliefern
            final String id = req.getParameter("id");
            String name = req.getParameter("name");
            value = (String) getServletContext().getAttribute(ATTRIBUTE_PREFIX + id);
            // The attribute is removed before the null check, so an export can be fetched only
            // once; a second fetch of the same id gets the 404 below.
            getServletContext().removeAttribute(ATTRIBUTE_PREFIX + id);
            if (value == null) {
                resp.sendError(HttpServletResponse.SC_NOT_FOUND, "no export " + id);
                return;
            }

            if (name == null || name.length() == 0) {
                name = "export";
            }
            // Truncation happens before the replacements, which are one character for one
            // character, so a 35-character name ends up as its first 30 characters.
            if (name.length() > 30) {
                name = name.substring(0, 30);
            }
            // Slashes, dots and commas all become underscores, so "a/b.c,d" becomes "a_b_c_d" and
            // the name can't add its own extension.
            name = name.replaceAll("/", "_");
            name = name.replace(".", "_");
            name = name.replace(",", "_");

            String filename = name + ".csv";


            ServletUtils.sendHeaders(filename.toLowerCase(), 0, req, resp);
            final ServletOutputStream out = resp.getOutputStream();
            resp.setCharacterEncoding("ISO-8859-1");
            resp.setBufferSize(8192);
            // Characters that ISO-8859-1 cannot represent are written as the charset's replacement
            // byte rather than failing.
            out.write(value.getBytes(Charset.forName("ISO-8859-1")));
            out.flush();
            out.close();
        }
    }

    @Override
    public void init(final ServletConfig config) throws ServletException {
        super.init(config);
    }
}
