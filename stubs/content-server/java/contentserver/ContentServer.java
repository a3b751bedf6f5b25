// Stand-in for the content hosts the app names (content.example, cards.example, cards-storage.example, mirror1..3.example, api.example): one HTTPS static server for all of them.
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Serves stubs/content-server/content on 127.0.0.1:443 for every host, with the self-signed
 * certificate of keystore.p12. The JVM reaches it through -Djdk.net.hosts.file=.../hosts and trusts
 * it through -Djavax.net.ssl.trustStore=.../truststore.p12 (see the pom's surefire argLine).
 * A missing file is answered 404, with a JSON body as the app's error reader expects.
 */
public class ContentServer {
    static final Path DIR = Paths.get("stubs/content-server");
    static final Path CONTENT = DIR.resolve("content").toAbsolutePath().normalize();
    // Robolectric loads this class once per sandbox; System properties are shared by them all.
    static final String RUNNING = "contentserver.running";
    static final String FAILING = "contentserver.failing";

    public static synchronized void start() throws Exception {
        if (Boolean.getBoolean(RUNNING)) {
            return;
        }
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(DIR.resolve("keystore.p12"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", ContentServer::serve);
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "content-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        System.setProperty(RUNNING, "true");
    }

    /**
     * While failing, every request is answered 500, as a server in trouble would.
     */
    public static void setFailing(boolean failing) {
        System.setProperty(FAILING, String.valueOf(failing));
    }

    static void serve(HttpExchange exchange) throws IOException {
        Path file = CONTENT.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
        int status = 200;
        byte[] body;
        if (Boolean.getBoolean(FAILING)) {
            status = 500;
            body = "{\"message\":\"Server error\"}".getBytes(StandardCharsets.UTF_8);
        } else if (Files.isRegularFile(file)) {
            body = Files.readAllBytes(file);
        } else {
            status = 404;
            body = "{\"message\":\"Not found\"}".getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
