/*
 * Holds a three-state consent value per ConsentType: TRUE for granted, FALSE for denied, and null
 * for no decision. Instances come from explicit values, a Bundle of "granted"/"denied" strings, or
 * a compact policy string made of "G1" plus one character per policy type. Every combining method
 * builds a new instance and leaves both inputs unchanged. equals and hashCode treat a missing
 * entry the same as an explicit null.
 */
package app.consent;

import android.os.Bundle;

import java.util.EnumMap;

public final class ConsentSettings {
    /**
     * Holds null for both storage types, and isGranted reports null as granted.
     */
    public static final ConsentSettings DENIED_ALL = new ConsentSettings((Boolean) null, null);
    /**
     * Keyed by the enum, so iteration and toString follow the ConsentType declaration order.
     */
    public final EnumMap<ConsentType, Boolean> settings = new EnumMap(ConsentType.class);

    public ConsentSettings(Boolean bool, Boolean isInternal) {
        settings.put(ConsentType.AD_STORAGE, bool);
        settings.put(ConsentType.ANALYTICS_STORAGE, isInternal);
    }

    public ConsentSettings(EnumMap<ConsentType, Boolean> consentMap) {
        settings.putAll(consentMap);
    }

    /**
     * A null bundle yields the shared DENIED_ALL instance rather than a new object.
     */
    public static ConsentSettings fromBundle(Bundle bundle) {
        if (bundle == null) {
            return DENIED_ALL;
        }

        EnumMap<ConsentType, Boolean> settings = new EnumMap<>(ConsentType.class);

        for (ConsentType consentType : ConsentType.values()) {
            String key = bundle.getString(consentType.key);

            Boolean value = null;
            // Any string other than exactly "granted" or "denied", including a missing key, is
            // stored as null.
            if (key != null) {
                if (key.equals("granted")) {
                    value = Boolean.TRUE;
                } else if (key.equals("denied")) {
                    value = Boolean.FALSE;
                }
            }

            settings.put(consentType, value);
        }

        return new ConsentSettings(settings);
    }

    /**
     * Reads one character per policy type starting at index 2, e.g. "G10" gives the first policy
     * type TRUE and the second FALSE; the prefix itself is not checked.
     */
    public static ConsentSettings fromPolicyString(String str) {
        EnumMap<ConsentType, Boolean> settings = new EnumMap<ConsentType, Boolean>(ConsentType.class);

        if (str != null) {
            for (int i = 0; i < ConsentType.policyTypes.length; i++) {
                ConsentType consentType = ConsentType.policyTypes[i];

                // The first two characters are the "G1" prefix; each following one is '1', '0' or '-'.
                int charIndex = i + 2;
                // A string shorter than the policy list leaves the remaining types absent, which
                // reads back as null; a null string gives all types absent.
                if (charIndex < str.length()) {
                    Boolean value = null;

                    // Characters other than '0' and '1', such as '-', store null.
                    switch (str.charAt(charIndex)) {
                        case '0':
                            value = Boolean.FALSE;
                            break;
                        case '1':
                            value = Boolean.TRUE;
                            break;
                    }

                    settings.put(consentType, value);
                }
            }

        }

        return new ConsentSettings(settings);
    }

    /**
     * Combines per type: a null side defers to the other, and two decisions are ANDed, e.g. TRUE
     * with FALSE gives FALSE, and null with TRUE gives TRUE.
     */
    public final ConsentSettings intersect(ConsentSettings otherSettings) {
        EnumMap<ConsentType, Boolean> settings = new EnumMap(ConsentType.class);

        for (ConsentType consentType : ConsentType.values()) {
            Boolean currValue = this.settings.get(consentType);
            Boolean otherValue = otherSettings.settings.get(consentType);

            Boolean value;

            if (currValue == null) {
                value = otherValue;
            } else if (otherValue == null) {
                value = currValue;
            } else {
                value = currValue && otherValue;
            }

            settings.put(consentType, value);
        }

        return new ConsentSettings(settings);
    }

    /**
     * Keeps this object's value wherever it is set and takes the other object's value only where
     * this one is null.
     */
    public final ConsentSettings withFallback(ConsentSettings otherSettings) {
        EnumMap<ConsentType, Boolean> settings = new EnumMap(ConsentType.class);

        for (ConsentType consentType : ConsentType.values()) {
            Boolean currValue = this.settings.get(consentType);

            Boolean value;

            if (currValue == null) {
                value = otherSettings.settings.get(consentType);
            } else {
                value = currValue;
            }

            settings.put(consentType, value);
        }

        return new ConsentSettings(settings);
    }

    /**
     * Inverse of fromPolicyString: with two policy types, granted then undecided, the result is
     * "G11-".
     */
    public final String toPolicyString() {
        StringBuilder stringBuilder = new StringBuilder("G1");

        for (ConsentType consentType : ConsentType.policyTypes) {
            Boolean value = settings.get(consentType);
            stringBuilder.append(value == null ? '-' : value ? '1' : '0');
        }

        return stringBuilder.toString();
    }

    /**
     * An undecided type counts as granted, so only an explicit FALSE returns false.
     */
    public final boolean isGranted(ConsentType consentType) {
        Boolean bool = settings.get(consentType);
        return bool == null || bool;
    }

    /**
     * True when some listed type is denied here but was granted or undecided in the other
     * settings, e.g. FALSE here against null there; an empty list returns false.
     */
    public final boolean hasNewDenial(ConsentSettings otherSettings, ConsentType... consentTypes) {
        for (ConsentType consentType : consentTypes) {
            Boolean currValue = settings.get(consentType);
            Boolean otherValue = otherSettings.settings.get(consentType);

            // Compares by identity with Boolean.FALSE, which matches the canonical constants that
            // the factories and the boxed AND in intersect store.
            if (currValue == Boolean.FALSE && otherValue != Boolean.FALSE) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof ConsentSettings)) {
            return false;
        }

        ConsentSettings otherSettings = (ConsentSettings) object;

        for (ConsentType consentType : ConsentType.values()) {
            Boolean value = settings.get(consentType);
            // Maps null, TRUE and FALSE to 0, 1 and 2 so an absent key and an explicit null
            // compare equal.
            int hashValue = value == null ? 0 : value ? 1 : 2;

            Boolean otherValue = otherSettings.settings.get(consentType);
            int otherHashValue = otherValue == null ? 0 : otherValue ? 1 : 2;

            if (hashValue != otherHashValue) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes every type on its three states, as equals compares them, so a missing key and an
        // explicit null hash alike.
        int hashCode = 17;

        for (ConsentType consentType : ConsentType.values()) {
            Boolean value = settings.get(consentType);
            int hashValue = value == null ? 0 : value ? 1 : 2;
            hashCode = hashCode * 31 + hashValue;
        }
        return hashCode;
    }

    @Override
    public final String toString() {
        // Undecided types print as "uninitialized" rather than null.
        StringBuilder sb = new StringBuilder("settings: ");

        ConsentType[] consentTypes = ConsentType.values();
        for (int i = 0; i < consentTypes.length; i++) {
            ConsentType consentType = consentTypes[i];
            if (i != 0) {
                sb.append(", ");
            }

            sb.append(consentType.name());
            sb.append("=");

            Boolean value = settings.get(consentType);
            sb.append(value == null ? "uninitialized" : value ? "granted" : "denied");
        }

        return sb.toString();
    }
}
