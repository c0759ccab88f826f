// Stand-in for the push core, the program that loads this plug-in: its constants.
package com.brinomex.privates.common.constants;

public class MTCommonConstants {

    public static String getLogTag() {
        return "MTPush";
    }
}
