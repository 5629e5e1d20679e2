/*
 * Stand-in for the catalog's update server, which is not here: a small HTTP server over a folder.
 * A request for NAME.xml.gz answers with the folder's NAME.xml gzipped; changes_android.xml.gz
 * is made from the folder's .xml files and their modification times (seconds since 1970); any
 * other file (images) is served as it is. Only the last segment of the path counts, so the app's
 * URLs stay as written and reach it through the JVM's proxy setting
 * (http.proxyHost=127.0.0.1, http.proxyPort=its port).
 *
 * Run: java -cp target/classes updateserver.UpdateServer FOLDER PORT
 */
package updateserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.GZIPOutputStream;

public final class UpdateServer implements HttpHandler {
    private static final String CHANGES = "changes_android.xml.gz";

    private final File folder;
    private final HttpServer server;

    private UpdateServer(File folder, int port) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.start();
    }

    /** Starts serving the folder on 127.0.0.1; port 0 picks a free port. */
    public static UpdateServer start(File folder, int port) throws IOException {
        return new UpdateServer(folder, port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Points this JVM's HTTP connections at the server. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        byte[] body = null;
        if (name.equals(CHANGES)) {
            body = gzip(changes().getBytes(StandardCharsets.UTF_8));
        } else if (name.endsWith(".xml.gz") && new File(folder, xmlName(name)).isFile()) {
            body = gzip(Files.readAllBytes(new File(folder, xmlName(name)).toPath()));
        } else if (!name.isEmpty() && new File(folder, name).isFile()) {
            body = Files.readAllBytes(new File(folder, name).toPath());
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
        exchange.close();
    }

    private static String xmlName(String gzName) {
        return gzName.substring(0, gzName.length() - ".gz".length());
    }

    private String changes() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<changes>\n");
        File[] files = folder.listFiles();
        Arrays.sort(files);
        for (File file : files) {
            if (file.isFile() && file.getName().endsWith(".xml")) {
                xml.append("  <file><name>").append(file.getName()).append(".gz</name><mod_time>")
                        .append(file.lastModified() / 1000).append("</mod_time></file>\n");
            }
        }
        return xml.append("</changes>\n").toString();
    }

    private static byte[] gzip(byte[] data) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        GZIPOutputStream out = new GZIPOutputStream(bytes);
        out.write(data);
        out.close();
        return bytes.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        UpdateServer server = start(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("Serving " + args[0] + " on 127.0.0.1:" + server.port());
    }
}
