package dropbox;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * Stand-in for the Dropbox host: serves https://dl.dropboxusercontent.com/PATH from the file
 * stubs/dropbox/PATH (or under the folder in the property dropbox.root); any other host, or a
 * missing file, fails as a connection would.
 */
public final class DropboxHost extends URLStreamHandler {
    public static void install() {
        try {
            URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new DropboxHost() : null);
        } catch (Error alreadyInstalled) {
            // an earlier start or test set the JVM's one factory
        }
    }

    @Override
    protected URLConnection openConnection(URL url) {
        final File file = new File(System.getProperty("dropbox.root", "stubs/dropbox"), url.getPath());
        return new HttpURLConnection(url) {
            @Override
            public void connect() throws IOException {
                if (!"dl.dropboxusercontent.com".equals(url.getHost()) || !file.isFile())
                    throw new ConnectException("no answer from " + url);
                connected = true;
            }

            @Override
            public int getResponseCode() throws IOException {
                connect();
                return HTTP_OK;
            }

            @Override
            public InputStream getInputStream() throws IOException {
                connect();
                return new FileInputStream(file);
            }

            @Override
            public void disconnect() {
            }

            @Override
            public boolean usingProxy() {
                return false;
            }
        };
    }
}
