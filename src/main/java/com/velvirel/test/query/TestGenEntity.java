/*
 * Holds a static no-op method and an instance method that takes string, list, map and nested
 * generic parameters and returns null.
 */
package com.velvirel.test.query;

import java.util.List;
import java.util.Map;

public class TestGenEntity {

    public static void f() {
    }

    public Object test(String ab, List<String> list, Map<String, Integer> map, Map<String, List<String>> listMap, Map<Long, Map<Integer, List<Short>>> test) {
        return null;
    }

}
