/*
 * Stand-in for the app's content servers (not to be had here): answers a GET or POST with the
 * file at the request's path under a catalog folder, or 404, on a loopback port. Point the JVM's
 * http.proxyHost / http.proxyPort at it and the app's fixed addresses reach it.
 * Alone: java -cp target/classes contentserver.CatalogServer FOLDER PORT
 */
package contentserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class CatalogServer {
	private final HttpServer server;

	public CatalogServer(File folder, int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			exchange.getRequestBody().readAllBytes();
			String method = exchange.getRequestMethod();
			File file = new File(folder, exchange.getRequestURI().getPath());
			if ((method.equals("GET") || method.equals("POST")) && file.isFile()) {
				byte[] body = Files.readAllBytes(file.toPath());
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		CatalogServer server = new CatalogServer(new File(args[0]), Integer.parseInt(args[1]));
		System.out.println("serving " + args[0] + " on 127.0.0.1:" + server.getPort());
	}
}
