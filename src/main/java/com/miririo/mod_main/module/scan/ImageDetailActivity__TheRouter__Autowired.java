/*
 * Copies the int under "imagePosition" into ImageDetailActivity.position and the string under
 * "imageParam" into its json field, querying each registered TheRouter parser in turn.
 */
package com.miririo.mod_main.module.scan;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

/**
 * Auto generated for {@link com.miririo.mod_main.module.scan.ImageDetailActivity}
 */
@Keep
public class ImageDetailActivity__TheRouter__Autowired {
    public static final String TAG = "Created by kymjs, and APT Version is 1.2.1.";
    public static final String THEROUTER_APT_VERSION = "1.2.1";

    /**
     * Fills position from the "imagePosition" key and json from "imageParam", trying each parser
     * from TheRouter.getParserList() in turn. A later non-null value overwrites an earlier one.
     */
    public static void autowiredInject(Object target) {
        // Targets of any other type are skipped without change.
        if (target instanceof com.miririo.mod_main.module.scan.ImageDetailActivity) {
            com.miririo.mod_main.module.scan.ImageDetailActivity targetActivity = (com.miririo.mod_main.module.scan.ImageDetailActivity) target;
            for (AutowiredParser parser : TheRouter.getParserList()) {
                // Each key has its own try block, so a failing position lookup still lets the same
                // parser try imageParam.
                try {
                    // A non-Integer result throws ClassCastException, which is caught below. For
                    // example, parsers yielding 3 then null leave position at 3.
                    java.lang.Integer tmpValue = (java.lang.Integer) parser.parse("int", target, new AutowiredItem("int", "imagePosition", 0, "", "com.miririo.mod_main.module.scan.ImageDetailActivity", "imagePosition", false, "No desc."));
                    if (tmpValue != null) {
                        targetActivity.position = tmpValue;
                    }
                } catch (Exception e) {
                    // Errors are dropped silently unless TheRouter.isDebug() is true.
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    // A null result keeps whatever json already held, so a parser that lacks the
                    // key never clears a value found earlier.
                    java.lang.String tmpValue = (java.lang.String) parser.parse("java.lang.String", target, new AutowiredItem("java.lang.String", "imageParam", 0, "", "com.miririo.mod_main.module.scan.ImageDetailActivity", "imageParam", false, "No desc."));
                    if (tmpValue != null) {
                        targetActivity.json = tmpValue;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
