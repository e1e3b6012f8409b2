/*
 * Contract for redacting a string; defaultRules is an implicitly static constant pointing at
 * RedactionRules.instance.
 */
package app.sync;

public interface Redactor {
    public RedactionRules defaultRules = RedactionRules.instance;

    public abstract String redact(String input);
}
