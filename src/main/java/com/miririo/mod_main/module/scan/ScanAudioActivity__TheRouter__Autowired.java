/*
 * Copies the int under "typeParams" into ScanAudioActivity.sourceId and the string under "title"
 * into its title field, querying each registered TheRouter parser in turn.
 */
package com.miririo.mod_main.module.scan;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

/**
 * Auto generated for {@link com.miririo.mod_main.module.scan.ScanAudioActivity}
 */
@Keep
public class ScanAudioActivity__TheRouter__Autowired {
    public static final String TAG = "Created by kymjs, and APT Version is 1.2.1.";
    public static final String THEROUTER_APT_VERSION = "1.2.1";

    /**
     * Fills typeParams and title from keys of the same names, trying each parser from
     * TheRouter.getParserList() in turn. A later non-null value overwrites an earlier one.
     */
    public static void autowiredInject(Object target) {
        // Targets of other types pass through untouched.
        if (target instanceof com.miririo.mod_main.module.scan.ScanAudioActivity) {
            com.miririo.mod_main.module.scan.ScanAudioActivity targetActivity = (com.miririo.mod_main.module.scan.ScanAudioActivity) target;
            for (AutowiredParser parser : TheRouter.getParserList()) {
                // Each key has its own try block, so one failing lookup does not stop the same
                // parser from trying the other key.
                try {
                    // The value lands in sourceId, not in a field named typeParams. A non-Integer
                    // result throws ClassCastException, which the catch absorbs before the next
                    // parser runs.
                    java.lang.Integer tmpValue = (java.lang.Integer) parser.parse("int", target, new AutowiredItem("int", "typeParams", 0, "", "com.miririo.mod_main.module.scan.ScanAudioActivity", "typeParams", false, "No desc."));
                    if (tmpValue != null) {
                        targetActivity.sourceId = tmpValue;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    // For example, parsers returning "A" then null leave title as "A", while "A"
                    // then "B" leave "B".
                    java.lang.String tmpValue = (java.lang.String) parser.parse("java.lang.String", target, new AutowiredItem("java.lang.String", "title", 0, "", "com.miririo.mod_main.module.scan.ScanAudioActivity", "mTitle", false, "No desc."));
                    if (tmpValue != null) {
                        targetActivity.title = tmpValue;
                    }
                } catch (Exception e) {
                    // Stack traces are printed only when TheRouter.isDebug() is true; otherwise
                    // the failure is silent.
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
