/*
 * Builds a fixed map from request path strings to redactors once, at class initialization. Eight
 * authentication paths each get a RuleSet of regex-and-replacement pairs that replace a JSON
 * secret value with "***", and "functions/call" gets the shared BodyRedactor instance. The map is
 * exposed through the static rules field, which RedactionRulesHolder reads.
 */
package app.sync;

import stdlib.Pair;

import collections.MapsKt;

import text.RegexPattern;

import java.util.Map;

public final class RedactionRules {

    public static final RedactionRules instance = new RedactionRules();

    public static final Map rules;

    private static final int ZERO_TIME = 0;
    private static final int ONE_TIME = 1;
    private static final int TWO_TIMES = 2;
    private static final int THREE_TIMES = 3;
    private static final int FOUR_TIMES = 4;
    private static final int FIVE_TIMES = 5;
    private static final int SIX_TIMES = 6;
    private static final int SEVEN_TIMES = 7;
    private static final int EIGHT_TIMES = 8;

    static {

        // There are nine slots, one per path: every index from 0 to 8 is assigned below, and no
        // path repeats.
        Pair[] bodyRedactorArr = new Pair[9];

        Pair[] ruleSetArr1 = new Pair[ONE_TIME];
        // The pattern matches "password":"hunter2" as a whole, and the paired replacement text is
        // "password":"***".
        ruleSetArr1[ZERO_TIME] = new Pair(new RegexPattern("((\"password\"):(\".+?\"))"), "\"password\":\"***\"");
        bodyRedactorArr[ZERO_TIME] = new Pair("auth/providers/local-userpass/register", new RuleSet(ruleSetArr1));

        Pair[] ruleSetArr2 = new Pair[ONE_TIME];
        ruleSetArr2[ZERO_TIME] = new Pair(new RegexPattern("((\"password\"):(\".+?\"))"), "\"password\":\"***\"");
        bodyRedactorArr[ONE_TIME] = new Pair("auth/providers/local-userpass/login", new RuleSet(ruleSetArr2));


        Pair[] ruleSetArr3 = new Pair[ONE_TIME];
        // \s? allows one optional whitespace character after the colon, so "key": "abc" also
        // matches; its replacement, "key":"***", has no space.
        ruleSetArr3[ZERO_TIME] = new Pair(new RegexPattern("((\"key\"):(\\s?\".+?\"))"), "\"key\":\"***\"");
        bodyRedactorArr[TWO_TIMES] = new Pair("auth/api_keys", new RuleSet(ruleSetArr3));

        Pair[] ruleSetArr4 = new Pair[ONE_TIME];
        ruleSetArr4[ZERO_TIME] = new Pair(new RegexPattern("((\"key\"):(\\s?\".+?\"))"), "\"key\":\"***\"");
        bodyRedactorArr[THREE_TIMES] = new Pair("auth/providers/api-key/login", new RuleSet(ruleSetArr4));


        Pair[] ruleSetArr5 = new Pair[ONE_TIME];
        ruleSetArr5[ZERO_TIME] = new Pair(new RegexPattern("((\"id_token\"):(\\s?\".+?\"))"), "\"id_token\":\"***\"");
        bodyRedactorArr[FOUR_TIMES] = new Pair("auth/providers/oauth2-apple/login", new RuleSet(ruleSetArr5));


        Pair[] ruleSetArr6 = new Pair[ONE_TIME];
        ruleSetArr6[ZERO_TIME] = new Pair(new RegexPattern("((\"accessToken\"):(\\s?\".+?\"))"), "\"accessToken\":\"***\"");
        bodyRedactorArr[FIVE_TIMES] = new Pair("auth/providers/oauth2-facebook/login", new RuleSet(ruleSetArr6));


        // The Google login path is the only one with two rules, which cover both authCode and
        // id_token.
        Pair[] ruleSetArr7 = new Pair[TWO_TIMES];
        ruleSetArr7[ZERO_TIME] = new Pair(new RegexPattern("((\"authCode\"):(\\s?\".+?\"))"), "\"authCode\":\"***\"");
        ruleSetArr7[ONE_TIME] = new Pair(new RegexPattern("((\"id_token\"):(\\s?\".+?\"))"), "\"id_token\":\"***\"");
        bodyRedactorArr[SIX_TIMES] = new Pair("auth/providers/oauth2-google/login", new RuleSet(ruleSetArr7));


        Pair[] ruleSetArr8 = new Pair[ONE_TIME];
        ruleSetArr8[ZERO_TIME] = new Pair(new RegexPattern("((\"token\"):(\\s?\".+?\"))"), "\"token\":\"***\"");
        bodyRedactorArr[SEVEN_TIMES] = new Pair("auth/providers/custom-token/login", new RuleSet(ruleSetArr8));

        BodyRedactor bodyRedactor = BodyRedactor.instance;
        // functions/call maps to BodyRedactor.instance rather than to a RuleSet.
        bodyRedactorArr[EIGHT_TIMES] = new Pair("functions/call", bodyRedactor);
        rules = MapsKt.mapOf(bodyRedactorArr);
    }
}
