/*
 * Forwards messages to Printer.logger at error, debug, info, verbose and warn levels, prepending
 * the tag with no separator. Nothing is logged unless the static debug flag is true; it starts
 * false and nothing in this class sets it.
 */
package com.pelrerel.glasses.phone.utils;

public final class NLog {
    private static boolean debug = false;

    public static void e(String tag, String msg, Object... args) {
        if (debug) Printer.logger.error(tag + buildWholeMessage(msg, args));
    }

    public static void e(String tag, Throwable tr) {
        if (debug) Printer.logger.error(tag + tr.getMessage());
    }

    /**
     * String.format runs only when arguments are given, so a message containing % with no args
     * passes through unchanged.
     */
    private static String buildWholeMessage(String msg, Object... args) {
        return args == null || args.length == 0 ? msg : String.format(msg, args);
    }

    public static void d(String tag, String msg, Object... args) {
        if (debug) Printer.logger.debug(tag + buildWholeMessage(msg, args));
    }

    public static void i(String tag, String msg, Object... args) {
        if (debug) Printer.logger.info(tag + buildWholeMessage(msg, args));
    }

    public static void printStackTrace(Exception e) {
        if (debug) Printer.logger.error(e.getMessage());
    }

    public static void v(String tag, String msg, Object... args) {
        if (debug) Printer.logger.verbose(tag + buildWholeMessage(msg, args));
    }


    public static void w(String tag, String msg, Object... args) {
        if (debug) Printer.logger.warn(tag + buildWholeMessage(msg, args));
    }

}
