/*
 * A stateless value type whose instances all compare equal, so hashCode and toString return
 * constants.
 */
package ads;

public final class UnitAdRequest {

    @Override
    public final boolean equals(Object that) {
        if (this == that) {
            return true;
        } else {
            // With no fields to compare, any UnitAdRequest matches, while null fails instanceof
            // and returns false.
            if (that instanceof UnitAdRequest) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final int hashCode() {
        return 294565639;
    }

    @Override
    public final String toString() {
        return "UnitAdRequest(unitId=ca-app-pub-0000000000000000/0000000000)";
    }
}
