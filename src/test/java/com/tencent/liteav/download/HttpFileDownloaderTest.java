/*
 * Checks a file downloader against a local HTTP server that serves a 20000-byte body at /video.mp4
 * and answers 404 for every other path. The listener turns each callback into a string in events,
 * so each test compares the exact order of callbacks. The hits counter shows whether a request
 * reached the server at all. setUp builds the body, starts the server and registers free space
 * before each test, and tearDown stops the server.
 */
package com.tencent.liteav.download;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

// The downloader is a Runnable that calls its listener on the thread that runs it, so run() is called directly.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpFileDownloaderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Filled with a repeating byte pattern, so a truncated, shifted or reordered copy fails the
     * byte comparison.
     */
    private final byte[] body = new byte[20000];
    /**
     * Stays 0 in the tests where the download must fail before any connection is made.
     */
    private final AtomicInteger hits = new AtomicInteger();
    private final List<String> events = new ArrayList<>();
    private HttpServer server;
    private String base;
    private Context context;

    private final DownloadListener listener = new DownloadListener() {
        public void onSuccess(File savePath) {
            events.add("success " + savePath.getName());
        }

        public void onProgress(int percent) {
            events.add("progress " + percent);
        }

        public void onFinish() {
            events.add("finish");
        }

        public void onError(File to, Exception e) {
            events.add("error " + (to == null ? null : to.getName()) + (e == null ? "" : " " + e.getClass().getSimpleName()));
        }
    };

    @Before
    public void setUp() throws Exception {
        // The cast wraps each index to a byte, for example 256 becomes 0 and 300 becomes 44.
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) i;
        }
        // Port 0 makes the system pick a free port, and base is later built from the port it
        // chose.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            boolean found = exchange.getRequestURI().getPath().equals("/video.mp4");
            // A length of -1 sends the 404 with no body, while the 200 announces exactly 20000
            // bytes.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (found) {
                    out.write(body);
                }
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        context = RuntimeEnvironment.getApplication();
        // Robolectric's StatFs reports no free space unless told otherwise
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 100000, 100000);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void download(String url, File dir) {
        // run() is called on the test thread, so every event is already recorded when this
        // returns.
        new HttpFileDownloader(context, url, dir.getPath(), "video.mp4", listener, true).run();
    }

    @Test
    public void downloadsIntoFolderReportingProgress() throws Exception {
        // The nested folder does not exist yet, so reading the file afterwards proves the
        // downloader created both levels.
        File dir = new File(tmp.getRoot(), "new/sub");
        download(base + "video.mp4", dir);

        assertArrayEquals(body, Files.readAllBytes(new File(dir, "video.mp4").toPath()));
        List<String> tail = events.subList(events.size() - 3, events.size());
        assertEquals(Arrays.asList("progress 100", "success video.mp4", "finish"), tail);
        int last = 0;
        // Every event before success and finish must parse as a progress value, or parseInt
        // throws. Values must rise strictly, except that 100 may repeat: 40, 80, 100, 100 passes,
        // while 40, 40 fails.
        for (String e : events.subList(0, events.size() - 2)) {
            int p = Integer.parseInt(e.substring("progress ".length()));
            assertTrue(events.toString(), p > last || p == 100);
            last = p;
        }
        // More than 4 events means at least 3 progress reports besides success and finish, so
        // progress was reported along the way.
        assertTrue(events.toString(), events.size() > 4);
    }

    @Test
    public void reportsMalformedUrls() {
        // A URL with no scheme gives a single error with neither a file nor an exception, and no
        // finish.
        download("video.mp4", tmp.getRoot());
        assertEquals(Arrays.asList("error null"), events);

        events.clear();
        // With the colon missing, finish comes first and is then followed by an error naming the
        // target file.
        download("http//127.0.0.1/video.mp4", tmp.getRoot());
        assertEquals(Arrays.asList("finish", "error video.mp4 MalformedURLException"), events);
        assertEquals(0, hits.get());
    }

    @Test
    public void reportsNoNetwork() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is reported as disconnected, so the download must fail without
        // sending a request.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        download(base + "video.mp4", tmp.getRoot());
        assertEquals(Arrays.asList("error null"), events);
        assertEquals(0, hits.get());
    }

    @Test
    public void reportsHttpErrorStatus() {
        // Exactly one request is made, and the 404 surfaces as an HttpStatusException after
        // finish.
        download(base + "missing.mp4", tmp.getRoot());
        assertEquals(Arrays.asList("finish", "error video.mp4 HttpStatusException"), events);
        assertEquals(1, hits.get());
    }

    @Test
    public void reportsFolderThatIsAFile() throws Exception {
        // An existing plain file is passed as the folder, so the error names that file and nothing
        // is fetched.
        File notADir = tmp.newFile("plain");
        download(base + "video.mp4", notADir);
        assertEquals(Arrays.asList("error plain"), events);
        assertEquals(0, hits.get());
    }
}
