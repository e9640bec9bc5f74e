/*
 * Declares one check that decides, from a response string, whether it is acceptable.
 */
package com.ixneren.net.requestdata;

public interface IResponseJudger {
    boolean judge(String response);
}
