package com.chimoap.sdk.log.logging;

import org.apache.commons.logging.Log;

/**
 * Hands out the logger of a class.
 */
public class LogFactory {

    public static Log getLogger(Class<?> clazz) {
        return org.apache.commons.logging.LogFactory.getLog(clazz);
    }
}
