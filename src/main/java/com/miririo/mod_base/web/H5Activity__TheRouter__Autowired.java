/*
 * Fills H5Activity's url and title fields from its launch data through TheRouter's parsers.
 * BaseApplication's indexAutowired maps H5Activity to autowiredInject here, so TheRouter.inject
 * reaches it.
 */
package com.miririo.mod_base.web;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

/**
 * Written in the form TheRouter generates, for {@link com.miririo.mod_base.web.H5Activity}: the
 * "url" and "title" extras fill the fields of the same names.
 */
@Keep
public class H5Activity__TheRouter__Autowired {
    public static void autowiredInject(Object target) {
        if (target instanceof com.miririo.mod_base.web.H5Activity) {
            com.miririo.mod_base.web.H5Activity targetActivity = (com.miririo.mod_base.web.H5Activity) target;
            // Every registered parser is asked in turn, so a later parser's non-null result
            // overwrites an earlier one.
            for (AutowiredParser parser : TheRouter.getParserList()) {
                try {
                    java.lang.String tmpValue = (java.lang.String) parser.parse("java.lang.String", target, new AutowiredItem("java.lang.String", "url", 0, "", "com.miririo.mod_base.web.H5Activity", "url", false, "No desc."));
                    // A null parse leaves the field's current value in place.
                    if (tmpValue != null) {
                        targetActivity.url = tmpValue;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    java.lang.String tmpValue = (java.lang.String) parser.parse("java.lang.String", target, new AutowiredItem("java.lang.String", "title", 0, "", "com.miririo.mod_base.web.H5Activity", "title", false, "No desc."));
                    if (tmpValue != null) {
                        targetActivity.title = tmpValue;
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
