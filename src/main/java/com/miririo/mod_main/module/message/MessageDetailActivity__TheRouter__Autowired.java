/*
 * Copies the int found under the "messageId" key into a MessageDetailActivity's messageId field,
 * asking each registered TheRouter parser in turn.
 */
package com.miririo.mod_main.module.message;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

/**
 * Auto generated for {@link com.miririo.mod_main.module.message.MessageDetailActivity}
 */
@Keep
public class MessageDetailActivity__TheRouter__Autowired {
    public static final String TAG = "Created by kymjs, and APT Version is 1.2.1.";
    public static final String THEROUTER_APT_VERSION = "1.2.1";

    /**
     * Each parser from TheRouter.getParserList() is tried in turn. A later non-null result overwrites an
     * earlier one, and null leaves messageId unchanged.
     */
    public static void autowiredInject(Object target) {
        // A target of any other type is ignored and left untouched.
        if (target instanceof com.miririo.mod_main.module.message.MessageDetailActivity) {
            com.miririo.mod_main.module.message.MessageDetailActivity targetActivity = (com.miririo.mod_main.module.message.MessageDetailActivity) target;
            for (AutowiredParser parser : TheRouter.getParserList()) {
                try {
                    // If a parser returns something other than an Integer, this cast throws
                    // ClassCastException, which the catch absorbs before the loop moves on to the
                    // next parser. For example, parsers yielding 5 then null leave messageId at 5,
                    // while 5 then 7 leave 7.
                    java.lang.Integer tmpValue = (java.lang.Integer) parser.parse("int", target, new AutowiredItem("int", "messageId", 0, "", "com.miririo.mod_main.module.message.MessageDetailActivity", "messageId", false, "No desc."));
                    if (tmpValue != null) {
                        targetActivity.messageId = tmpValue;
                    }
                } catch (Exception e) {
                    // Failures are swallowed, and the stack trace prints only when
                    // TheRouter.isDebug() is true.
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
