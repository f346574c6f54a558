// Stand-in for the app-list server, which can't be had here: serves the files of stubs/apps by request path.
// Start it from the project's folder with `java stubs/AppServer.java PORT`; the app reaches it through
// -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT.
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class AppServer
{
	public static void main(String[] args) throws Exception
	{
		Path root=Paths.get("stubs", "apps");
		HttpServer server=HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/", ex ->
		{
			Path file=root.resolve("." + ex.getRequestURI().getPath());
			byte[] body=Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
			ex.sendResponseHeaders(body==null ? 404 : 200, body==null ? -1 : body.length);
			if (body!=null)
			{
				try (OutputStream out=ex.getResponseBody())
				{
					out.write(body);
				}
			}
			ex.close();
		});
		server.start();
		System.out.println("ready");
	}
}
