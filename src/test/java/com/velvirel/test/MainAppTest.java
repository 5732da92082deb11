/*
 * Starts the server once on a free port for MainApp's package, then checks each route by the
 * status code and body it returns, covering verbs, path and request parameters, JSON output, file
 * download and error answers.
 */
package com.velvirel.test;

import static org.junit.Assert.assertEquals;

import com.velvirel.test.controller.DownloadController;
import com.velvirel.web.NtingApplication;

import java.io.File;
import java.io.PrintStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpRequest.BodyPublishers;
import java.net.http.HttpResponse.BodyHandlers;

import org.junit.BeforeClass;
import org.junit.Test;

public class MainAppTest {

    private static int port;

    @BeforeClass
    public static void start() throws Exception {
        port = NtingApplication.runAsync(0, MainApp.class, new String[0]).port();
    }

    /**
     * Compares "status body" as one string, e.g. "200 postIndex"; the form text is sent as the
     * body for every method, GET and DELETE included.
     */
    private static void check(String answer, String method, String path, String form) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://localhost:" + port + path))
                .method(method, BodyPublishers.ofString(form)).build();
        var response = HttpClient.newHttpClient().send(request, BodyHandlers.ofString());
        assertEquals(answer, response.statusCode() + " " + response.body());
    }

    @Test
    public void routesByMethodAndPath() throws Exception {
        check("200 postIndex", "POST", "/test/index", "");
        check("200 delete", "DELETE", "/test/index", "");
        check("200 path get a  -  2", "GET", "/path/index/a/2/img", "");
        check("200 path put a", "PUT", "/path/index/a/img", "");
    }

    @Test
    public void readsRequestParams() throws Exception {
        check("200 loginSuccess", "GET", "/m/login", "");
        // The same key given twice fills a list parameter, whether it arrives in the query or in
        // the form body.
        check("200 loginSuccess", "GET", "/m/listStringArray?key=1&key=2", "");
        check("200 loginSuccess", "POST", "/m/listStringArray", "key=1&key=2");
    }

    @Test
    public void writesObjectsAsJson() throws Exception {
        check("200 {\"k3ey\":\"1\",\"key\":\"1\"}", "GET", "/", "");
    }

    @Test
    public void sendsTheFile() throws Exception {
        // Uses the controller's own file so the test writes exactly the file that the route
        // streams.
        File file = new DownloadController().download().getBody();
        // Before the file exists, the route fails with 500.
        check("500 Server Error", "GET", "/download", "");
        // The file is deleted in the finally block even if the check fails.
        new PrintStream(file).append("movie").close();
        try {
            check("200 movie", "GET", "/download", "");
        } finally {
            file.delete();
        }
    }

    @Test
    public void answersErrors() throws Exception {
        // Unmatched routes get Javalin's 404 message, while failed conversions and missing values
        // give 500.
        check("404 Endpoint GET /none not found", "GET", "/none", "");
        check("500 Server Error", "GET", "/m/login?key=abc", "");
        check("500 Server Error", "GET", "/m/listStringArray", "");
    }
}
