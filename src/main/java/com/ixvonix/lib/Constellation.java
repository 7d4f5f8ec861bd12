package com.ixvonix.lib;

/**
 * The twelve constellations of the constellations event, in the order of the event screen's
 * views (constellation_view_1..12 and constellation_task_1..12 follow the ordinal). The label the
 * reward overlay shows is name().
 */
public enum Constellation {
    ARIES,
    TAURUS,
    GEMINI,
    CANCER,
    LEO,
    VIRGO,
    LIBRA,
    SCORPIO,
    SAGITTARIUS,
    CAPRICORN,
    AQUARIUS,
    PISCES
}
