package store;

import query.Target;

/** An allocated target. */
public record TargetData(Target target, int targetId, long sequenceNumber, QueryPurpose purpose) {
}
