/*
 * Maps the path "/index" under GET, POST, DELETE and PUT, with each handler returning a distinct
 * fixed string so the response shows which method was matched. The class annotation carries
 * "/test".
 */
package com.velvirel.test.controller;

import com.velvirel.common.annotation.DeleteMapping;
import com.velvirel.common.annotation.GetMapping;
import com.velvirel.common.annotation.PostMapping;
import com.velvirel.common.annotation.PutMapping;
import com.velvirel.common.annotation.RestController;

@RestController("/test")
public class TestController {

    @GetMapping("/index")
    public Object index() {
        return "index";
    }

    @PostMapping("/index")
    public Object indexPost() {
        return "postIndex";
    }

    @DeleteMapping("/index")
    public Object indexDelete() {
        return "delete";
    }

    @PutMapping("/index")
    public Object indexPut() {
        return "put";
    }

}
