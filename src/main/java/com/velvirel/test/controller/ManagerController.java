/*
 * Handlers that bind the request parameter "key" in different shapes (a Long with a default, an
 * Integer array, a List of String and a plain String). Each logs what it received and returns the
 * fixed text "loginSuccess". The class-level annotation carries "/m" alongside each method's own
 * path.
 */
package com.velvirel.test.controller;

import com.velvirel.common.annotation.GetMapping;
import com.velvirel.common.annotation.PostMapping;
import com.velvirel.common.annotation.RequestParam;
import com.velvirel.common.annotation.RestController;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@RestController("/m")
public class ManagerController {

    private static Logger logger = LoggerFactory.getLogger(ManagerController.class);

    @GetMapping("/login")
    public Object login(@RequestParam(value = "key", defaultValue = "12") Long key) {
        logger.debug("ManagerController.login. key = {}", key);
        return "loginSuccess";
    }

    @GetMapping("/listStringArray")
    @PostMapping("/listStringArray")
    public Object listStringArray(@RequestParam("key") Integer[] key) {
        // The element count goes to standard output, while the loop below logs each element at
        // debug level.
        System.out.println(key.length);
        for (Integer s : key) {
            logger.debug("ManagerController.listStringArray. key = {}", s);
        }
        return "loginSuccess";
    }

    @GetMapping("/arrayList")
    public Object arrayList(@RequestParam("key") List<String> key) {
        // Logs the size first, then one debug line per element in list order.
        logger.debug("ManagerController.arrayList. size  = {}", key.size());
        for (String o : key) {
            logger.debug("ManagerController.arrayList. key = {}", o);
        }
        return "loginSuccess";
    }

    @GetMapping("/listString")
    public Object listString(@RequestParam("key") String key) {
        logger.debug("ManagerController.login. key = [{}]", key);
        return "loginSuccess";
    }

}
