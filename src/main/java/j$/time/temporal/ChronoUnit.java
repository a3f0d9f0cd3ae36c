/*
 * Defines the fixed set of time units, from nanoseconds up to an unbounded FOREVER. Each unit is
 * classed as time-based or date-based purely by its declaration order relative to DAYS. Adding and
 * measuring amounts are delegated to the Temporal passed in, with this unit as the argument.
 */
package j$.time.temporal;

import j$.time.Duration;

public enum ChronoUnit implements TemporalUnit {
    NANOS("Nanos", Duration.ofNanos(1)),
    MICROS("Micros", Duration.ofNanos(1000)),
    MILLIS("Millis", Duration.ofNanos(1000000)),
    SECONDS("Seconds", Duration.ofSeconds(1)),
    MINUTES("Minutes", Duration.ofSeconds(60)),
    HOURS("Hours", Duration.ofSeconds(3600)),
    HALF_DAYS("HalfDays", Duration.ofSeconds(43200)),
    DAYS("Days", Duration.ofSeconds(86400)),
    WEEKS("Weeks", Duration.ofSeconds(604800)),
    MONTHS("Months", Duration.ofSeconds(2629746)),
    YEARS("Years", Duration.ofSeconds(31556952)),
    DECADES("Decades", Duration.ofSeconds(315569520)),
    CENTURIES("Centuries", Duration.ofSeconds(3155695200L)),
    MILLENNIA("Millennia", Duration.ofSeconds(31556952000L)),
    ERAS("Eras", Duration.ofSeconds(31556952000000000L)),
    FOREVER("Forever", Duration.ofSeconds(Long.MAX_VALUE, 999999999));
    
    /**
     * Display text returned by toString, for example "HalfDays" for HALF_DAYS, which differs from
     * the constant name returned by Enum.name().
     */
    private final String name;

    ChronoUnit(String str, Duration duration) {
        this.name = str;
    }

    @Override // j$.time.temporal.TemporalUnit
    public boolean isTimeBased() {
        // Relies on ordinal order: NANOS through HALF_DAYS come before DAYS, so HOURS (ordinal 5
        // against 7) is time-based while DAYS is not. Reordering the constants changes this
        // result.
        return compareTo(DAYS) < 0;
    }

    @Override // j$.time.temporal.TemporalUnit
    public boolean isDateBased() {
        // DAYS through ERAS are date-based. FOREVER is excluded here and also fails isTimeBased,
        // so it is neither time-based nor date-based.
        return compareTo(DAYS) >= 0 && this != FOREVER;
    }

    @Override // j$.time.temporal.TemporalUnit
    public Temporal addTo(Temporal temporal, long amount) {
        return temporal.plus(amount, this);
    }

    @Override // java.lang.Enum, j$.time.temporal.TemporalUnit
    public String toString() {
        return this.name;
    }

    @Override // j$.time.temporal.TemporalUnit
    public long between(Temporal temporal, Temporal temporal2) {
        return temporal.until(temporal2, this);
    }
}
