/*
 * Handlers keyed on URL templates whose {name} segments are bound to parameters by matching
 * @PathVariable names. The GET template has two segments, the second bound as an Integer. POST,
 * DELETE and PUT share one single-segment template and are told apart by HTTP method.
 */
package com.velvirel.test.controller;

import com.velvirel.common.annotation.DeleteMapping;
import com.velvirel.common.annotation.GetMapping;
import com.velvirel.common.annotation.PathVariable;
import com.velvirel.common.annotation.PostMapping;
import com.velvirel.common.annotation.PutMapping;
import com.velvirel.common.annotation.RestController;

@RestController("/path")
public class PathController {

    @GetMapping("/index/{path}/{two}/img")
    public Object index(@PathVariable("path") String path, @PathVariable("two") Integer two) {
        // For path "a" and two 3 this yields "path get a  -  3", with two spaces on each side of
        // the dash.
        return "path get " + path + "  -  " + two;
    }

    @PostMapping("/index/{path}/img")
    public Object indexPost(@PathVariable("path") String path) {
        return "path post " + path;
    }

    @DeleteMapping("/index/{path}/img")
    public Object indexDelete(@PathVariable("path") String path) {
        return "path delete " + path;
    }

    @PutMapping("/index/{path}/img")
    public Object indexPut(@PathVariable("path") String path) {
        return "path put " + path;
    }

}
