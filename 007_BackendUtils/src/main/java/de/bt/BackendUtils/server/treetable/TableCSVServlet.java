package de.bt.BackendUtils.server.treetable;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Date;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class TableCSVServlet extends HttpServlet {

    private static final long serialVersionUID = 5736708252534419316L;

    @Override
    protected void service(final HttpServletRequest req, final HttpServletResponse resp) throws ServletException, IOException {
        final Object valueObj = req.getParameter("value");
        final Object end = req.getParameter("end");

        String value = null;
        if (valueObj != null) {
            value = (String) valueObj;
        }

        if (valueObj != null) {
            // Teilstueck anhaengen, die Daten kommen in mehreren Requests
            String id = req.getParameter("id");
            if (id == null || id.isEmpty()) {
                id = new Date().getTime() + "";
            }
            if (getServletContext().getAttribute(id) == null) {
                getServletContext().setAttribute(id, valueObj);
            } else {
                getServletContext().setAttribute(id, (String) getServletContext().getAttribute(id) + valueObj);
            }
            resp.setHeader("id", id);
            if (end != null && end.toString().equals("1")) {
                resp.addHeader("end", end.toString());
            }
        } else {
            // Gesammelte Daten als CSV-Datei ausliefern
            final String id = req.getParameter("id");
            String name = req.getParameter("name");
            value = (String) getServletContext().getAttribute(id);
            getServletContext().removeAttribute(id);

            if (name == null || name.length() == 0) {
                name = "export";
            }
            if (name.length() > 30) {
                name = name.substring(0, 30);
            }
            name = name.replaceAll("/", "_");
            name = name.replace(".", "_");
            name = name.replace(",", "_");

            String filename = name + ".csv";


            ServletUtils.sendHeaders(filename.toLowerCase(), 0, req, resp);
            final ServletOutputStream out = resp.getOutputStream();
            resp.setCharacterEncoding("ISO-8859-1");
            resp.setBufferSize(8192);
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
