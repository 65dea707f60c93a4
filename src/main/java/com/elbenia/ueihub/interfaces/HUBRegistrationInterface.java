/*
 * A callback contract that hands one boolean result back to its caller.
 */
package com.elbenia.ueihub.interfaces;

public interface HUBRegistrationInterface {

    void postResult(boolean progress);
}
