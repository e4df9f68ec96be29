// Stand-in for the KTV box and its picture server, on this machine only (a device and a server
// that can't be had here). It prints each song order that reaches the box's port, one ID a line,
// and serves the files of a folder at /Ktv/singer_picture/ over HTTP on port 2012.
// Start: java stubs/KtvBox.java [box port, 8888] [picture folder, stubs/singer_picture]
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class KtvBox {
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8888;
		Path folder = Paths.get(args.length > 1 ? args[1] : "stubs/singer_picture").toAbsolutePath().normalize();
		InetAddress loopback = InetAddress.getLoopbackAddress();

		HttpServer pictures = HttpServer.create(new InetSocketAddress(loopback, 2012), 0);
		pictures.createContext("/Ktv/singer_picture/", exchange -> {
			String name = exchange.getRequestURI().getPath().substring("/Ktv/singer_picture/".length());
			Path file = folder.resolve(name).normalize();
			if (file.startsWith(folder) && Files.isRegularFile(file)) {
				byte[] body = Files.readAllBytes(file);
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		pictures.start();

		try (ServerSocket box = new ServerSocket(port, 50, loopback)) {
			System.out.println("KTV box on " + loopback.getHostAddress() + ":" + port + ", pictures from " + folder + " on port 2012");
			while (true) {
				try (Socket order = box.accept();
						BufferedReader in = new BufferedReader(new InputStreamReader(order.getInputStream(), StandardCharsets.UTF_8))) {
					for (String id; (id = in.readLine()) != null;) {
						System.out.println("点歌 " + id);
					}
				}
			}
		}
	}
}
