/*
 * Exposes the same map object as RedactionRules.rules, so first reading it initializes
 * RedactionRules.
 */
package app.sync;

import java.util.Map;

public final class RedactionRulesHolder {

    public static final RedactionRulesHolder instance = new RedactionRulesHolder();

    public static final Map rules;

    static {
        rules = RedactionRules.rules;
    }

}
