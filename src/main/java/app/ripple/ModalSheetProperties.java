/*
 * Holds two dismissal flags, both set to true by the only constructor. Equality, hashing and the
 * text form depend on these two flags alone.
 */
package app.ripple;

public final class ModalSheetProperties {
    public final boolean dismissOnBackPress;
    public final boolean dismissOnClickOutside;

    public ModalSheetProperties() {
        this.dismissOnBackPress = true;
        this.dismissOnClickOutside = true;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ModalSheetProperties)) {
            return false;
        }
        ModalSheetProperties modalSheetProperties = (ModalSheetProperties) object;
        return this.dismissOnBackPress == modalSheetProperties.dismissOnBackPress && this.dismissOnClickOutside == modalSheetProperties.dismissOnClickOutside;
    }

    public final int hashCode() {
        // The hash is 31 times the back-press flag's hash plus the outside-click flag's hash, so
        // equal objects always hash equal.
        return Boolean.hashCode(this.dismissOnClickOutside) + (Boolean.hashCode(this.dismissOnBackPress) * 31);
    }

    public final String toString() {
        return "ModalSheetProperties(dismissOnBackPress=" + this.dismissOnBackPress + ", dismissOnClickOutside=" + this.dismissOnClickOutside + ")";
    }
}
