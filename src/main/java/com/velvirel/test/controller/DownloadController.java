/*
 * Controller with two GET handlers that read no request input: one returns a small map as the
 * response body, the other wraps a fixed local file in an HttpEntity as the response.
 */
package com.velvirel.test.controller;

import com.velvirel.common.annotation.GetMapping;
import com.velvirel.common.annotation.RestController;
import com.velvirel.web.http.HttpEntity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@RestController
public class DownloadController {

    private static Logger logger = LoggerFactory.getLogger(DownloadController.class);

    @GetMapping("/")
    public Object index() {
        // A new map is built on each call and holds two entries, both with the string value "1".
        Map<String, Object> objectObjectMap = new HashMap<>();
        objectObjectMap.put("key", "1");
        objectObjectMap.put("k3ey", "1");
        return objectObjectMap;
    }

    @GetMapping("/download")
    public HttpEntity<File> download() {
        // The path is absolute and Windows-style; constructing a File does not check that the file
        // exists.
        File file = new File("E:\\BaiduNetdiskDownload\\金秘书为何这样\\[TSKS][Why.Secretary.Kim][E005(720P)][KO_CN].mkv");
        logger.info("download file : {}", file);
        return new HttpEntity<>(file);
    }

}
