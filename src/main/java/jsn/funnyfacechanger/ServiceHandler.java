/*
 * Sends a blocking HTTP request and returns the whole response body decoded as UTF-8.
 */
package jsn.funnyfacechanger;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ServiceHandler
{
	// method 1 is GET, any other POST; the response body, or null when the request fails
	public String makeServiceCall(String url, int method)
	{
		try
		{
			HttpURLConnection con=(HttpURLConnection) new URL(url).openConnection();
			con.setRequestMethod(method==1 ? "GET" : "POST");
			// For error statuses such as 404 getInputStream throws, and the catch turns that into
			// null.
			InputStream in=con.getInputStream();
			String body=new String(in.readAllBytes(), "UTF-8");
			in.close();
			return body;
		}
		catch (Exception e)
		{
			return null;
		}
	}
}
