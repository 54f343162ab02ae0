package ads;

public final class UnitAdRequest {

    @java.lang.Override
    public final boolean equals(java.lang.Object that) {
        if (this == that) {
            return true;
        } else {
            // With no fields, any two instances are equal.
            if (that instanceof UnitAdRequest) {
                return true;
            } else {
                return false;
            }
        }
    }

    @java.lang.Override
    public final int hashCode() {
        // One constant for every instance keeps hashCode consistent with equals.
        return 294565639;
    }

    @java.lang.Override
    public final java.lang.String toString() {
        return "UnitAdRequest(unitId=ca-app-pub-0000000000000000/0000000000)";
    }
}
